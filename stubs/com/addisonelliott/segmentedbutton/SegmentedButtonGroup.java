// Stand-in for the addisonelliott SegmentedButton library, which is not served: a row of plain
// child views of which one is selected, without animation.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A horizontal row whose children (plain Buttons in the layouts) are the segments. Tapping a child
 * selects its position; the selected child is marked selected and drawn in a different colour.
 */
public class SegmentedButtonGroup extends LinearLayout {

    /** Told when another position is selected. */
    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    private static final int COLOR_SELECTED = 0xFF7B1FA2;
    private static final int COLOR_SELECTED_TEXT = 0xFFFFFFFF;
    private static final int COLOR_UNSELECTED = 0xFFE0E0E0;
    private static final int COLOR_UNSELECTED_TEXT = 0xFF424242;

    private int position;
    private OnPositionChangedListener listener;

    public SegmentedButtonGroup(Context context) {
        this(context, null);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Selects a position; the listener hears of it if the position changes. No animation. */
    public void setPosition(int position, boolean animate) {
        if (position < 0 || position >= getChildCount() || position == this.position) {
            return;
        }
        this.position = position;
        updateSegments();
        if (listener != null) {
            listener.onPositionChanged(position);
        }
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPosition(indexOfChild(v), true);
            }
        });
        updateSegments();
    }

    private void updateSegments() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean selected = i == position;
            child.setSelected(selected);
            child.setBackgroundColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(selected ? COLOR_SELECTED_TEXT : COLOR_UNSELECTED_TEXT);
            }
        }
    }
}
