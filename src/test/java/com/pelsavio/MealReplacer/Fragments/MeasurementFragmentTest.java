/*
 * Runs the Measurements screen inside MainActivity through OverviewDriver: it types into its ten
 * fields, switches the segmented control and reads back what is shown. A value is committed either
 * by the Done action or by moving focus off the field. The tests check that both ways store a
 * value per segment and that position 3 swaps the input layout for the View All layout. They also
 * check that leaving and reopening the screen brings stored values back and that clearing a field
 * does not erase one. Each step idles the main looper so posted UI work runs before assertions.
 */
package com.pelsavio.MealReplacer.Fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.pelsavio.MealReplacer.MainActivity;
import com.pelsavio.MealReplacer.OverviewDriver;
import com.pelsavio.MealReplacer.R;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Measurements screen as the drawer opens it inside MainActivity: each segment keeps its ten
 * values, and View All shows the three side by side.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasurementFragmentTest {
    /**
     * The ten inputs, in the same order as START and END, so index i names the same body part in
     * all three arrays.
     */
    private static final int[] INPUTS = {R.id.measurements_EditText_Neck, R.id.measurements_EditText_Chest,
            R.id.measurements_EditText_Right_Bicep, R.id.measurements_EditText_Left_Bicep,
            R.id.measurements_EditText_Waist, R.id.measurements_EditText_Hips,
            R.id.measurements_EditText_Right_Thigh, R.id.measurements_EditText_Left_Thigh,
            R.id.measurements_EditText_Right_Calf, R.id.measurements_EditText_Left_Calf};
    /**
     * START and END are View All's first and last columns; of the middle column only the neck is
     * checked.
     */
    private static final int[] START = {R.id.measurements_TextView_Start_Neck, R.id.measurements_TextView_Start_Chest,
            R.id.measurements_TextView_Start_Right_Bicep, R.id.measurements_TextView_Start_Left_Bicep,
            R.id.measurements_TextView_Start_Waist, R.id.measurements_TextView_Start_Hips,
            R.id.measurements_TextView_Start_Right_Thigh, R.id.measurements_TextView_Start_Left_Thigh,
            R.id.measurements_TextView_Start_Right_Calf, R.id.measurements_TextView_Start_Left_Calf};
    private static final int[] END = {R.id.measurements_TextView_End_Neck, R.id.measurements_TextView_End_Chest,
            R.id.measurements_TextView_End_Right_Bicep, R.id.measurements_TextView_End_Left_Bicep,
            R.id.measurements_TextView_End_Waist, R.id.measurements_TextView_End_Hips,
            R.id.measurements_TextView_End_Right_Thigh, R.id.measurements_TextView_End_Left_Thigh,
            R.id.measurements_TextView_End_Right_Calf, R.id.measurements_TextView_End_Left_Calf};
    /**
     * Set by openMeasurements at the start of each test.
     */
    private MainActivity activity;

    @Test
    public void eachSegmentKeepsItsValuesAndViewAllShowsThemSideBySide() {
        openMeasurements();
        // Start: even fields by Done, odd ones by leaving them; End the other way round.
        for (int i = 0; i < 10; i++) {
            // Start (position 0) gets "30" to "39". Even indexes commit by Done, odd ones by
            // losing focus.
            enter(INPUTS[i], "3" + i, i % 2 == 0);
        }
        segment(1);
        // Position 1 starts empty, so values typed in Start do not carry over into another
        // segment.
        assertEquals("", text(INPUTS[0]));
        enter(INPUTS[0], "55", true);
        segment(2);
        for (int i = 0; i < 10; i++) {
            // End (position 2) gets "20" to "29", with the two commit ways swapped. Across Start
            // and End each field is thus committed both ways.
            enter(INPUTS[i], "2" + i, i % 2 == 1);
        }
        segment(0);
        assertEquals("30", text(INPUTS[0]));
        assertEquals("39", text(INPUTS[9]));
        // Position 3 is View All. The input layout becomes INVISIBLE rather than GONE, and the
        // view layout becomes VISIBLE.
        segment(3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.measurements_Layout_View).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.measurements_Layout_Input).getVisibility());
        assertEquals("55", text(R.id.measurements_TextView_Middle_Neck));
        for (int i = 0; i < 10; i++) {
            assertEquals("3" + i, text(START[i]));
            assertEquals("2" + i, text(END[i]));
        }

        // After leaving and returning the screen opens on Start, so the values shown must come
        // from what was stored.
        OverviewDriver.navigate(activity, R.id.nav_overview);
        OverviewDriver.navigate(activity, R.id.nav_measurements);
        for (int i = 0; i < 10; i++) {
            assertEquals("3" + i, text(INPUTS[i]));
        }
        segment(1);
        assertEquals("55", text(INPUTS[0]));
        // Only the neck was entered for position 1, so its chest field is still empty.
        assertEquals("", text(INPUTS[1]));
    }

    @Test
    public void anEmptyFieldLeftKeepsTheStoredValue() {
        openMeasurements();
        // Stores 100 by leaving the field. Leaving it again with an empty value must not replace
        // the stored 100.
        enter(R.id.measurements_EditText_Hips, "100", false);
        enter(R.id.measurements_EditText_Hips, "", false);

        OverviewDriver.navigate(activity, R.id.nav_overview);
        OverviewDriver.navigate(activity, R.id.nav_measurements);
        assertEquals("100", text(R.id.measurements_EditText_Hips));
    }

    private void openMeasurements() {
        activity = new OverviewDriver().main.get();
        OverviewDriver.navigate(activity, R.id.nav_measurements);
    }

    /**
     * Positions: 0 Start, 1 Middle, 2 End, 3 View All.
     */
    private void segment(int position) {
        SegmentedButtonGroup group = activity.findViewById(R.id.measurements_segmentedButtonGroup);
        group.getChildAt(position).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types into the field, then presses Done or moves the focus on, as a tap elsewhere does. */
    private void enter(int id, String value, boolean done) {
        EditText field = activity.findViewById(id);
        if (done) {
            field.setText(value);
            field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        } else {
            // Focus must be in the field before its text changes, so that moving focus to the
            // first segment button afterwards counts as leaving it.
            field.requestFocus();
            field.setText(value);
            ((ViewGroup) activity.findViewById(R.id.measurements_segmentedButtonGroup)).getChildAt(0).requestFocus();
        }
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }
}
