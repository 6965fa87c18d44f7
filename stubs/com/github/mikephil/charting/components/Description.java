// Small stand-in for MPAndroidChart, which is not served: only what the app calls.
package com.github.mikephil.charting.components;

/** The chart's description text; not drawn by the stand-in. */
public class Description extends ComponentBase {
}
