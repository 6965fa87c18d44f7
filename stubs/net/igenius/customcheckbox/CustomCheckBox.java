// Stand-in for the igenius CustomCheckBox library, which is not served: a plain drawn check box
// without animation.
package net.igenius.customcheckbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A check box drawn as a rounded square: an outline when unchecked, filled with a white tick when
 * checked. A tap toggles it.
 */
public class CustomCheckBox extends View {

    /** Told when the checked state changes. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked);
    }

    private static final int DEFAULT_SIZE_DP = 32;
    private static final int COLOR_CHECKED = 0xFF7B1FA2;
    private static final int COLOR_UNCHECKED = 0xFF9E9E9E;
    private static final int COLOR_TICK = 0xFFFFFFFF;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final Path tick = new Path();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public CustomCheckBox(Context context) {
        this(context, null);
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {
        // The attrs reach only View and no styling attribute is read, so colours and size stay
        // fixed, whereas the library takes its colours from its own XML attributes.
        super(context, attrs);
        tickPaint.setColor(COLOR_TICK);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeJoin(Paint.Join.ROUND);
        setClickable(true);
    }

    /** Returns whether the box is ticked. */
    public boolean isChecked() {
        return checked;
    }

    /** Sets the state; the listener hears of it only if the state changes. */
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /** A tap toggles the state. */
    @Override
    public boolean performClick() {
        setChecked(!checked);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (side <= 0) {
            return;
        }
        float stroke = side / 12f;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - side) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - side) / 2f;
        box.set(left + stroke / 2f, top + stroke / 2f, left + side - stroke / 2f, top + side - stroke / 2f);
        float radius = side / 6f;
        boxPaint.setStrokeWidth(stroke);
        if (checked) {
            boxPaint.setColor(COLOR_CHECKED);
            boxPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawRoundRect(box, radius, radius, boxPaint);
            tickPaint.setStrokeWidth(stroke * 1.5f);
            tick.reset();
            tick.moveTo(left + side * 0.25f, top + side * 0.52f);
            tick.lineTo(left + side * 0.43f, top + side * 0.70f);
            tick.lineTo(left + side * 0.76f, top + side * 0.33f);
            canvas.drawPath(tick, tickPaint);
        } else {
            boxPaint.setColor(COLOR_UNCHECKED);
            boxPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(box, radius, radius, boxPaint);
        }
    }
}
