// Small stand-in for MPAndroidChart, which is not served: only what the app calls.
package com.github.mikephil.charting.components;

/** A vertical axis (left or right); not drawn by the stand-in. */
public class YAxis extends AxisBase {
}
