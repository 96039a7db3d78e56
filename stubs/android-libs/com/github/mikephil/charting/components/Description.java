// Stand-in for MPAndroidChart 3.0.x's components.Description: the app only switches it off, and this
// stand-in never draws a description text, so the switch has nothing to do.
package com.github.mikephil.charting.components;

public class Description {
    public void setEnabled(boolean enabled) {
    }
}
