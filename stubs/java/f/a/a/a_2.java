// Stand-in for the colour picker library (f.a.a): one colour of the palette and whether it is selected.
package f.a.a;

public class a_2 {
    public int a;
    public boolean b;

    public a_2(int color, boolean selected) {
        a = color;
        b = selected;
    }
}
