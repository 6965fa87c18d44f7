/*
 * Opens each Standard plan entry screen the way the Overview does, by tapping a day's water bar
 * through OverviewDriver.openDay, which also checks the screen class that the adapter's Intent
 * names. enterTickWaterWeight carries the shared flow. It ticks a meal replacement, sets water
 * cups, commits a weight with Done and leaves through OverviewDriver.leave so MainActivity
 * resumes. It then reads the Overview row's bars and weight, and rebuilds the screen from its own
 * Intent to see the saved values. Ids are looked up by name, so one helper serves screens whose
 * ids differ only by prefix; the water ids use a lower-case prefix of their own.
 */
package com.pelsavio.MealReplacer.MealInputs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelsavio.MealReplacer.OverviewDriver;

import net.igenius.customcheckbox.CustomCheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The Standard plan's day entry screens, each opened from its Overview row: a meal replacement
 * tick, water cups and weight are saved, come back on reopening and show on the row.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryScreensTest {
    /** Fresh Standard plan rows: header 0, burn weeks 1-12, header 13, transition week W at 13 + W. */
    private static final int TRANSITION_HEADER = 13;

    @Test
    public void standardBurnDaySavesTicksWaterWeightAndDescription() {
        OverviewDriver overview = new OverviewDriver();
        // Row 2 is burn week 2 and 3 is the day, which the title below repeats.
        ActivityController<MealInputStandard> entry = overview.openDay(2, 3, MealInputStandard.class);
        assertEquals("Standard - Week 2 - Day 3", entry.get().getTitle().toString());
        EditText description = view(entry.get(), "MealStandard_TextView_ProteinAndVeggieMeal");
        description.setText("chicken and broccoli");
        // Done commits the text; the screen rebuilt below from the same Intent must show it again.
        description.onEditorAction(EditorInfo.IME_ACTION_DONE);
        enterTickWaterWeight(overview, entry, "MealStandard", "mealStandard", 2);

        // A second activity built from the same Intent has only what was saved to show.
        Activity again = Robolectric.buildActivity(MealInputStandard.class, entry.get().getIntent()).setup().get();
        assertEquals("chicken and broccoli", this.<TextView>view(again, "MealStandard_TextView_ProteinAndVeggieMeal").getText().toString());
    }

    @Test
    public void transitionWeek1DayIsSavedAndShown() {
        OverviewDriver overview = new OverviewDriver();
        // Row 14 is transition week 1, the first row after the header at 13.
        enterTickWaterWeight(overview, overview.openDay(TRANSITION_HEADER + 1, 3, MealInputTransition1.class),
                "MealTransition1", "mealTransition1", TRANSITION_HEADER + 1);
    }

    @Test
    public void transitionWeek2DayIsSavedAndShown() {
        OverviewDriver overview = new OverviewDriver();
        enterTickWaterWeight(overview, overview.openDay(TRANSITION_HEADER + 2, 3, MealInputTransition2.class),
                "MealTransition2", "mealTransition2", TRANSITION_HEADER + 2);
    }

    @Test
    public void transitionWeek3DayIsSavedAndShown() {
        OverviewDriver overview = new OverviewDriver();
        enterTickWaterWeight(overview, overview.openDay(TRANSITION_HEADER + 3, 3, MealInputTransition3.class),
                "MealTransition3", "mealTransition3", TRANSITION_HEADER + 3);
    }

    @Test
    public void transitionWeek5DayOpensTheFourthScreenAndIsSavedAndShown() {
        OverviewDriver overview = new OverviewDriver();
        // Row 18, transition week 5, opens MealInputTransition4, the same screen class that the
        // remove-ads test reaches from week 4 at row 17.
        enterTickWaterWeight(overview, overview.openDay(TRANSITION_HEADER + 5, 3, MealInputTransition4.class),
                "MealTransition4", "mealTransition4", TRANSITION_HEADER + 5);
    }

    @Test
    public void onlyOneOfLeanestLeanerLeanStaysTicked() {
        OverviewDriver overview = new OverviewDriver();
        // Each entry holds the Overview position, the screen class and the id prefix; day 1 of
        // each is opened.
        Object[][] screens = {
                {2, MealInputStandard.class, "MealStandard"},
                {TRANSITION_HEADER + 1, MealInputTransition1.class, "MealTransition1"},
                {TRANSITION_HEADER + 2, MealInputTransition2.class, "MealTransition2"},
                {TRANSITION_HEADER + 3, MealInputTransition3.class, "MealTransition3"}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) screen[1];
            String prefix = (String) screen[2];
            ActivityController<? extends Activity> entry = overview.openDay((Integer) screen[0], 1, type);
            Activity a = entry.get();
            // Ticking Leaner must untick Leanest, and ticking Lean must untick Leaner, so only the
            // last tick survives.
            box(a, prefix + "_Checkbox_Leanest").performClick();
            box(a, prefix + "_Checkbox_Leaner").performClick();
            assertFalse(prefix, box(a, prefix + "_Checkbox_Leanest").isChecked());
            box(a, prefix + "_Checkbox_Lean").performClick();
            assertFalse(prefix, box(a, prefix + "_Checkbox_Leaner").isChecked());
            // Leaving saves the day, and the rebuilt screen must show only Lean ticked.
            overview.leave(entry);

            Activity again = Robolectric.buildActivity(type, a.getIntent()).setup().get();
            assertFalse(prefix, box(again, prefix + "_Checkbox_Leanest").isChecked());
            assertFalse(prefix, box(again, prefix + "_Checkbox_Leaner").isChecked());
            assertTrue(prefix, box(again, prefix + "_Checkbox_Lean").isChecked());
        }
    }

    @Test
    public void removeAdsShowsSixteenCupsAndTheOverviewCountsToSixteen() {
        // This is set before the driver exists, so MainActivity and the entry screens start with
        // the ad-free cup count.
        OverviewDriver.setPurchase("inapp_removeads");
        OverviewDriver overview = new OverviewDriver();
        ActivityController<MealInputStandard> entry = overview.openDay(1, 1, MealInputStandard.class);
        // Cup 16 exists only on the ad-free screen.
        View cup16 = view(entry.get(), "mealStandard_Button_Water_16");
        cup16.performClick();
        cup16.performClick();
        cup16.performClick();
        view(entry.get(), "mealStandard_Button_Water_9").performClick();
        overview.leave(entry);
        // Two cups of a goal of 16.
        assertEquals(12, overview.<ProgressBar>view(overview.row(1), "overviewProgressBar_Water_1").getProgress());

        Class<?>[] transitions = {MealInputTransition1.class, MealInputTransition2.class,
                MealInputTransition3.class, MealInputTransition4.class};
        // Weeks 1 to 4 sit at rows 14 to 17. Each transition screen must also have a 16th cup that
        // fills on a tap.
        for (int week = 1; week <= 4; week++) {
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> transition = overview.openDay(TRANSITION_HEADER + week, 1,
                    (Class<? extends Activity>) transitions[week - 1]);
            view(transition.get(), "mealTransition" + week + "_Button_Water_16").performClick();
            assertEquals("filled", view(transition.get(), "mealTransition" + week + "_Button_Water_16").getTag());
            overview.leave(transition);
        }
    }

    /**
     * Ticks meal replacement 1, fills cups 1-3 then empties cup 3, enters 80.5 kg, leaves, and
     * checks the Overview row and the reopened screen.
     */
    private void enterTickWaterWeight(OverviewDriver overview, ActivityController<? extends Activity> entry,
                                      String prefix, String waterPrefix, int position) {
        Activity a = entry.get();
        box(a, prefix + "_Checkbox_MealReplacement_1").performClick();
        // Cup 3 is tapped twice: the second tap empties it, leaving cups 1 and 2 filled, as the
        // reopened screen checks.
        for (int cup : new int[]{1, 2, 3, 3}) {
            view(a, waterPrefix + "_Button_Water_" + cup).performClick();
        }
        EditText weight = view(a, prefix + "_TextView_Weight");
        weight.setText("80.5");
        weight.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Leaving resumes MainActivity, so the row below is bound again from what was saved.
        overview.leave(entry);

        View row = overview.row(position);
        // 16 matches 1 meal replacement of 6 and 25 matches 2 cups of 8, each as a whole per cent.
        assertEquals(16, overview.<ProgressBar>view(row, "overviewProgressBar_Food_3").getProgress());
        assertEquals(25, overview.<ProgressBar>view(row, "overviewProgressBar_Water_3").getProgress());
        // The weight shows with two decimals, so 80.5 reads back as "80.50".
        assertEquals("80.50", overview.<TextView>view(row, "overview_TextView_Day_3_Weight").getText().toString());

        // Rebuilt from the entry screen's own Intent, so it loads the same day.
        Activity again = Robolectric.buildActivity(a.getClass(), a.getIntent()).setup().get();
        assertTrue(box(again, prefix + "_Checkbox_MealReplacement_1").isChecked());
        assertFalse(box(again, prefix + "_Checkbox_MealReplacement_2").isChecked());
        assertEquals("filled", view(again, waterPrefix + "_Button_Water_2").getTag());
        assertEquals("empty", view(again, waterPrefix + "_Button_Water_3").getTag());
        assertEquals("80.50", this.<TextView>view(again, prefix + "_TextView_Weight").getText().toString());
        // This runs last because it leaves the weight saved as 79.5 instead of 80.5.
        OverviewDriver.enterWeightsInACommaLocale(a, view(a, prefix + "_TextView_Weight").getId());
    }

    private CustomCheckBox box(Activity activity, String idName) {
        // Narrows view() to the checkbox type that the tick assertions need.
        return view(activity, idName);
    }

    private <T extends View> T view(Activity activity, String idName) {
        // getIdentifier gives 0 for a name with no id resource, so a misspelled name finds no
        // view.
        return activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }
}
