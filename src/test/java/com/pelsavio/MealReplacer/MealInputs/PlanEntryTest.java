package com.pelsavio.MealReplacer.MealInputs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelsavio.MealReplacer.DBHandler;
import com.pelsavio.MealReplacer.OverviewDriver;
import com.pelsavio.MealReplacer.R;

import net.igenius.customcheckbox.CustomCheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Day entry for the Nursing, 4MR2 and 5MR2 plans, as a user reaches it: the plan chosen as the
 * Settings screen does, the day's water bar tapped on the Overview, a meal ticked, cups filled and
 * emptied, the weight entered, and the screen left; the Overview row then shows it and the screen
 * brings it back.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanEntryTest {
    private OverviewDriver overview;

    @Test
    public void nursingDayWithoutAdsHas18CupsAndShowsOnTheOverview() {
        ActivityController<MealInputNursing> entry = openDayThreeOfWeekOne("Nursing", true, MealInputNursing.class);
        assertNotNull(entry.get().findViewById(R.id.mealNursing_Button_Water_18));
        enterDay(entry, R.id.MealNursing_Checkbox_MealReplacement_1, R.id.MealNursing_TextView_Weight,
                R.id.mealNursing_Button_Water_1, R.id.mealNursing_Button_Water_2, R.id.mealNursing_Button_Water_3);
        // 2 of 18 cups and 1 of Nursing's 21 counted boxes.
        assertRowShows(11, 4);
        assertDayComesBack(Robolectric.buildActivity(MealInputNursing.class, entry.get().getIntent()).setup().get(),
                R.id.MealNursing_Checkbox_MealReplacement_1, R.id.MealNursing_TextView_Weight,
                R.id.mealNursing_Button_Water_2, R.id.mealNursing_Button_Water_3);
    }

    @Test
    public void fourMr2DayWithAdsHas8CupsAndShowsOnTheOverview() {
        ActivityController<MealInput4MR2> entry = openDayThreeOfWeekOne("4MR2", false, MealInput4MR2.class);
        assertNotNull(entry.get().findViewById(R.id.meal4MR2_Button_Water_8));
        assertNull(entry.get().findViewById(R.id.meal4MR2_Button_Water_9));
        enterDay(entry, R.id.Meal4MR2_Checkbox_MealReplacement_1, R.id.Meal4MR2_TextView_Weight,
                R.id.meal4MR2_Button_Water_1, R.id.meal4MR2_Button_Water_2, R.id.meal4MR2_Button_Water_3);
        // 2 of 8 cups and 1 of 6 meal replacements.
        assertRowShows(25, 16);
        assertDayComesBack(Robolectric.buildActivity(MealInput4MR2.class, entry.get().getIntent()).setup().get(),
                R.id.Meal4MR2_Checkbox_MealReplacement_1, R.id.Meal4MR2_TextView_Weight,
                R.id.meal4MR2_Button_Water_2, R.id.meal4MR2_Button_Water_3);
    }

    @Test
    public void fiveMr2DayWithoutAdsHas16CupsAndShowsOnTheOverview() {
        ActivityController<MealInput5MR2> entry = openDayThreeOfWeekOne("5MR2", true, MealInput5MR2.class);
        assertNotNull(entry.get().findViewById(R.id.meal5MR2_Button_Water_16));
        enterDay(entry, R.id.Meal5MR2_Checkbox_MealReplacement_1, R.id.Meal5MR2_TextView_Weight,
                R.id.meal5MR2_Button_Water_1, R.id.meal5MR2_Button_Water_2, R.id.meal5MR2_Button_Water_3);
        // 2 of 16 cups and 1 of 7 meal replacements.
        assertRowShows(12, 14);
        assertDayComesBack(Robolectric.buildActivity(MealInput5MR2.class, entry.get().getIntent()).setup().get(),
                R.id.Meal5MR2_Checkbox_MealReplacement_1, R.id.Meal5MR2_TextView_Weight,
                R.id.meal5MR2_Button_Water_2, R.id.meal5MR2_Button_Water_3);
    }

    /** Chooses the plan as Settings does, starts the app on the Overview and opens day 3 of week 1. */
    private <T extends Activity> ActivityController<T> openDayThreeOfWeekOne(String plan, boolean removeAds, Class<T> screen) {
        if (removeAds) {
            OverviewDriver.setPurchase("inapp_removeads");
        }
        OverviewDriver.choosePlan(plan);
        overview = new OverviewDriver();
        // Row 0 is the plan's header, row 1 is week 1; the Overview lists the plan's burn weeks.
        assertEquals(new DBHandler(overview.context).getWeeks(plan).getWeeksBurn() + 1, overview.list().getAdapter().getItemCount());
        return overview.openDay(1, 3, screen);
    }

    /** Ticks a meal, fills three cups and empties the third, enters the weight, and leaves. */
    private void enterDay(ActivityController<? extends Activity> controller, int checkBoxId, int weightId, int cup1, int cup2, int cup3) {
        Activity entry = controller.get();
        ((CustomCheckBox) entry.findViewById(checkBoxId)).performClick();
        entry.findViewById(cup1).performClick();
        entry.findViewById(cup2).performClick();
        entry.findViewById(cup3).performClick();
        entry.findViewById(cup3).performClick();
        EditText weight = entry.findViewById(weightId);
        weight.setText("80.5");
        weight.onEditorAction(EditorInfo.IME_ACTION_DONE);
        overview.leave(controller);
    }

    private void assertRowShows(int waterProgress, int foodProgress) {
        View row = overview.row(1);
        assertEquals("80.50", ((TextView) row.findViewById(R.id.overview_TextView_Day_3_Weight)).getText().toString());
        assertEquals(waterProgress, ((ProgressBar) row.findViewById(R.id.overviewProgressBar_Water_3)).getProgress());
        assertEquals(foodProgress, ((ProgressBar) row.findViewById(R.id.overviewProgressBar_Food_3)).getProgress());
    }

    private void assertDayComesBack(Activity entry, int checkBoxId, int weightId, int filledCup, int emptyCup) {
        assertTrue(((CustomCheckBox) entry.findViewById(checkBoxId)).isChecked());
        assertEquals("80.50", ((EditText) entry.findViewById(weightId)).getText().toString());
        assertEquals("filled", entry.findViewById(filledCup).getTag());
        assertEquals("empty", entry.findViewById(emptyCup).getTag());
        OverviewDriver.enterWeightsInACommaLocale(entry, weightId);
    }
}
