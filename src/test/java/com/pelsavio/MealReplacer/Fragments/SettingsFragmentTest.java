/*
 * Checks the Settings screen inside MainActivity against what it stores, through a second
 * DBHandler on the same context and the "MyPref" preferences. Plan buttons, week fields committed
 * with Done and taps on the reminder seek bar are driven like user input, each followed by idling
 * the main looper. Results are read back from the views, the database and the preferences, and one
 * test also checks that a plan change reaches the overview list.
 */
package com.pelsavio.MealReplacer.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.pelsavio.MealReplacer.DBHandler;
import com.pelsavio.MealReplacer.MainActivity;
import com.pelsavio.MealReplacer.OverviewDriver;
import com.pelsavio.MealReplacer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The Settings screen as the drawer opens it inside MainActivity: the plan choice and its weeks,
 * the week minimums, and the reminder interval behind its purchase lock.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A handler of its own, used only to read back what the screen saved.
     */
    private final DBHandler db = new DBHandler(context);
    private MainActivity activity;

    @Test
    public void aChosenPlanIsSavedWithItsWeeksAndListedByTheOverview() {
        open();
        // Position 2 selects 4MR2. Weeks are kept per plan, so the 14 burn weeks set here leave
        // Standard at 12.
        plan(2);
        assertEquals("4MR2", db.getCurrentPlan());
        assertFalse(field(R.id.settings_Transition_Weeks_TextField).isEnabled());
        enter(R.id.settings_Burn_Weeks_TextField, "14");
        assertEquals(14, db.getWeeks("4MR2").getWeeksBurn());
        assertEquals(12, db.getWeeks("Standard").getWeeksBurn());

        OverviewDriver.navigate(activity, R.id.nav_overview);
        RecyclerView list = activity.findViewById(R.id.fragment_overview);
        // The overview lists 15 items after the 4MR2 choice with 14 burn weeks, and its plan line
        // names the plan and phase.
        assertEquals(15, list.getAdapter().getItemCount());
        assertTrue(shows(list, "PLAN: 4MR2 - BURN PHASE"));

        OverviewDriver.navigate(activity, R.id.nav_settings);
        SegmentedButtonGroup group = activity.findViewById(R.id.segmentedButtonGroup);
        // Reopening Settings restores the saved plan and its burn weeks from storage.
        assertTrue(group.getChildAt(2).isSelected());
        assertEquals("14", text(R.id.settings_Burn_Weeks_TextField));
        // Going back to Standard (position 0) loads that plan's own weeks and enables the
        // transition field again.
        plan(0);
        assertEquals("Standard", db.getCurrentPlan());
        assertEquals("12", text(R.id.settings_Burn_Weeks_TextField));
        assertEquals("6", text(R.id.settings_Transition_Weeks_TextField));
        assertTrue(field(R.id.settings_Transition_Weeks_TextField).isEnabled());
    }

    @Test
    public void weekCountsBelowTheMinimumAreRefusedWithTheToast() {
        open();
        // 11 is below the burn minimum of 12 and 5 below the transition minimum of 6. Each is
        // refused with a toast and the field shows the stored value again. Toast texts are
        // compared exactly, and the two messages differ in their leading spaces.
        enter(R.id.settings_Burn_Weeks_TextField, "11");
        assertEquals("             Error!!!\nMust be 12 or greater", ShadowToast.getTextOfLatestToast());
        assertEquals("12", text(R.id.settings_Burn_Weeks_TextField));
        enter(R.id.settings_Transition_Weeks_TextField, "5");
        assertEquals("            Error!!!\nMust be 6 or greater", ShadowToast.getTextOfLatestToast());
        assertEquals("6", text(R.id.settings_Transition_Weeks_TextField));
        // 8 is accepted and becomes the stored transition count that the later resets fall back
        // to.
        enter(R.id.settings_Transition_Weeks_TextField, "8");
        // Counting from here shows that empty and oversized entries are reset without a toast.
        int toasts = ShadowToast.shownToastCount();
        enter(R.id.settings_Burn_Weeks_TextField, "");
        enter(R.id.settings_Transition_Weeks_TextField, "");
        // Too many digits for an int: the stored counts come back, as for an empty field.
        enter(R.id.settings_Burn_Weeks_TextField, "99999999999");
        enter(R.id.settings_Transition_Weeks_TextField, "99999999999");
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals("12", text(R.id.settings_Burn_Weeks_TextField));
        assertEquals("8", text(R.id.settings_Transition_Weeks_TextField));
        assertEquals(12, db.getWeeks("Standard").getWeeksBurn());
        assertEquals(8, db.getWeeks("Standard").getWeeksTransition());
    }

    @Test
    public void theReminderIntervalIsLockedUnlessTheCustomAlarmIsBought() {
        open();
        SeekBar seekBar = activity.findViewById(R.id.settings_SeekBar);
        assertFalse(seekBar.isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.alarm_Lock_ImageView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.alarm_Translucent_TextView).getVisibility());
        tap(seekBar, 3);
        assertFalse(prefs().contains("customalarm"));

        // commit() writes at once, so the purchase flag is in place before Settings opens again
        // and reads it.
        prefs().edit().putBoolean("inapp_customalarm", true).commit();
        OverviewDriver.navigate(activity, R.id.nav_settings);
        seekBar = activity.findViewById(R.id.settings_SeekBar);
        assertTrue(seekBar.isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.alarm_Lock_ImageView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.alarm_Translucent_TextView).getVisibility());
        // Before any tap the interval shows 2 hours 30 minutes.
        assertEquals("2", text(R.id.settings_Hours_TextView));
        assertEquals("30", text(R.id.settings_Minutes_TextView));
        tap(seekBar, 3);
        // The interval is stored in seconds: step 3 gives 3600, shown as 1 hour 0 minutes.
        assertEquals(3600, prefs().getInt("customalarm", 0));
        assertEquals("1", text(R.id.settings_Hours_TextView));
        assertEquals("0", text(R.id.settings_Minutes_TextView));
    }

    private void open() {
        activity = new OverviewDriver().main.get();
        OverviewDriver.navigate(activity, R.id.nav_settings);
    }

    private void plan(int position) {
        SegmentedButtonGroup group = activity.findViewById(R.id.segmentedButtonGroup);
        group.getChildAt(position).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void enter(int id, String value) {
        field(id).setText(value);
        field(id).onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
    }

    /** A tap on the seek bar where the given step sits. */
    private void tap(SeekBar seekBar, int step) {
        // x sits step/max of the way across the track between the paddings. For example, with
        // width 100, paddings 10 and max 6, step 3 gives 10 + 80 * 3 / 6 = 50.
        float x = seekBar.getPaddingLeft()
                + (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) * step / (float) seekBar.getMax();
        // The vertical middle. A down and an up at one point, 50 ms apart, form a tap rather than
        // a drag.
        float y = seekBar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the string exactly,
     * spans ignored by contentEquals.
     */
    private boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private SharedPreferences prefs() {
        // The preferences file holding the purchase flag and the reminder interval.
        return context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }
}
