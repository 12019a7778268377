/*
 * Holds two colours and their red, green and blue channels, and blends between them for a
 * fraction. The constructor fills the channel fields through computeChannels. After startColor or
 * endColor is changed, computeChannels must be called again, or colorAt keeps blending the old
 * channels.
 */
package app.color.gradient;

import android.graphics.Color;

public class ColorGradient {

    public int startColor;
    public int startRed;
    public int startGreen;
    public int startBlue;

    public int endColor;
    public int endRed;
    public int endGreen;
    public int endBlue;

    public ColorGradient(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;

        computeChannels();
    }


    // Interpolates each channel linearly between the start and end colour, rounding to the nearest value.
    public int colorAt(float fraction) {
        // Adding 0.5 before truncation rounds. For example, with startRed 0, endRed 255 and
        // fraction 0.5, the sum is 128.0, giving 128. Color.rgb returns an opaque colour, so the
        // alpha of either input is dropped.
        int red = (int) ((endRed - startRed) * fraction + 0.5 + startRed);
        int green = (int) ((endGreen - startGreen) * fraction + 0.5 + startGreen);
        int blue = (int) ((endBlue - startBlue) * fraction + 0.5 + startBlue);
        return Color.rgb(red, green, blue);
    }

    public final void computeChannels() {
        startRed = Color.red(startColor);
        startBlue = Color.blue(startColor);
        startGreen = Color.green(startColor);
        endRed = Color.red(endColor);
        endBlue = Color.blue(endColor);
        endGreen = Color.green(endColor);
    }



}
