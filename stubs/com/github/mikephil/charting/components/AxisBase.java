// Small stand-in for MPAndroidChart, which is not served: only what the app calls.
package com.github.mikephil.charting.components;

/** Looks of an axis. The stand-in draws no axis, so the setters only store. */
public abstract class AxisBase {
    private boolean drawLabels = true;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }
}
