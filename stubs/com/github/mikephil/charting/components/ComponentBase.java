// Small stand-in for MPAndroidChart, which is not served: only what the app calls.
package com.github.mikephil.charting.components;

/** A part of the chart that can be turned off. The stand-in draws none of them. */
public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }
}
