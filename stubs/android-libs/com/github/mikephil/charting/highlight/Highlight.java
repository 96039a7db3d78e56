// Stand-in for MPAndroidChart 3.0.x's highlight.Highlight: which entry is selected (for a pie, x is the
// slice index and y its value).
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;
    private final float y;

    public Highlight(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
