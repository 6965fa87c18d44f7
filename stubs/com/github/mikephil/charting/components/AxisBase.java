// Small stand-in for MPAndroidChart, which is not served: only what the app calls.
package com.github.mikephil.charting.components;

/** Looks of an axis. The stand-in draws no axis, so these settings change nothing. */
public abstract class AxisBase {

    public void setDrawLabels(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }
}
