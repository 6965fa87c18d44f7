// Small stand-in for MPAndroidChart, which is not served: only what the app calls.
package com.github.mikephil.charting.components;

/** The chart's legend; not drawn by the stand-in. */
public class Legend extends ComponentBase {
}
