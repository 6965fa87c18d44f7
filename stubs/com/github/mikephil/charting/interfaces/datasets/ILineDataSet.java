// Small stand-in for MPAndroidChart, which is not served: only what the app calls.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/** What LineChart reads from a data set to draw it; sizes are in dp. */
public interface ILineDataSet {
    List<Entry> getEntries();

    int getColor();

    float getLineWidth();

    int getCircleColor();

    int getCircleHoleColor();

    float getCircleRadius();

    boolean isDrawFilledEnabled();

    /** The fill under the line, or null to fill with the line colour made translucent. */
    Drawable getFillDrawable();
}
