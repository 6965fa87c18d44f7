// Small stand-in for MPAndroidChart, which is not served: only what the app calls.
package com.github.mikephil.charting.components;

/** The horizontal axis; not drawn by the stand-in. */
public class XAxis extends AxisBase {
}
