// Stand-in for the colour picker library: one colour of the palette and whether it is selected.
package petrov.kristiyan.colorpicker;

public class ColorPal {
    public int color;
    public boolean selected;

    public ColorPal(int color, boolean selected) {
        this.color = color;
        this.selected = selected;
    }
}
