/*
 * These Robolectric tests drive the Overview screen through OverviewDriver and check what its list
 * shows. The first test checks the row layout for the Standard plan. It then checks a plan saved
 * as 4MR2, building a second driver after the save so that the new plan is read. The second test
 * sets the overview-details purchase before building the driver, enters a weight on one day and
 * reads that row's chart. The third test writes week 3 and week 4 weights straight into the
 * database, then rebinds one row to read its colour.
 */
package com.pelsavio.MealReplacer.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.pelsavio.MealReplacer.DBHandler;
import com.pelsavio.MealReplacer.MealInputs.MealInputStandard;
import com.pelsavio.MealReplacer.MealTransition3;
import com.pelsavio.MealReplacer.MealTransition4;
import com.pelsavio.MealReplacer.OverviewDriver;
import com.pelsavio.MealReplacer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The Overview list as MainActivity shows it: its header and week rows per plan, the graph cells
 * with the overview-details purchase, and the weight colours.
 */
@RunWith(RobolectricTestRunner.class)
public class OverviewTest {

    @Test
    public void listsBurnThenTransitionWeeksForStandardAndBurnWeeksOnlyForOtherPlans() {
        OverviewDriver overview = new OverviewDriver();
        assertEquals("Overview", overview.main.get().getTitle().toString());
        RecyclerView list = overview.list();
        // One header row, twelve burn weeks, one TRANSITION header and six transition weeks make
        // 20 rows, so row 13 is the second header and row 19 is transition week 6.
        assertEquals(1 + 12 + 1 + 6, list.getAdapter().getItemCount());
        assertEquals("PLAN: STANDARD - BURN PHASE", title(overview, 0, R.id.textView_Cell_Space_Title));
        assertEquals("Week 1", title(overview, 1, R.id.textView_OverviewCell_Title));
        assertEquals("Week 12", title(overview, 12, R.id.textView_OverviewCell_Title));
        assertEquals("TRANSITION", title(overview, 13, R.id.textView_Cell_Space_Title));
        assertEquals("Week 6", title(overview, 19, R.id.textView_OverviewCell_Title));
        // With nothing stored for that day, the weight cell is expected to show --.
        assertEquals("--", title(overview, 19, R.id.overview_TextView_Day_7_Weight));
        // A view made again for the same fragment lists each week once.
        FragmentManager fragments = overview.main.get().getSupportFragmentManager();
        Fragment fragment = fragments.findFragmentById(R.id.fragment_container);
        // Detaching and re-attaching rebuilds the fragment's view but keeps the fragment itself;
        // the count must still be 20 afterwards, so rows are not added twice.
        fragments.beginTransaction().detach(fragment).commitNow();
        fragments.beginTransaction().attach(fragment).commitNow();
        assertEquals(1 + 12 + 1 + 6, overview.list().getAdapter().getItemCount());

        // For this plan the expected list is the header plus twelve burn weeks, with no transition
        // section.
        new DBHandler(overview.context).saveCurrentPlan("4MR2");
        OverviewDriver other = new OverviewDriver();
        assertEquals(1 + 12, other.list().getAdapter().getItemCount());
        assertEquals("PLAN: 4MR2 - BURN PHASE", title(other, 0, R.id.textView_Cell_Space_Title));
        assertEquals("Week 12", title(other, 12, R.id.textView_OverviewCell_Title));
    }

    @Test
    public void overviewDetailsShowsGraphCellsAndTheNextMealTime() {
        // The purchase is set before the driver is built, so the screen is created with it already
        // in place.
        OverviewDriver.setPurchase("inapp_overviewdetails");
        OverviewDriver overview = new OverviewDriver();
        TextView nextMeal = overview.main.get().findViewById(R.id.overviewDetails_NextMealTime);
        assertEquals("No Alarm Set", nextMeal.getText().toString());

        // The checks that follow read row 1 (week 1) and its day-2 cell, where the weight typed in
        // this entry is expected to appear.
        ActivityController<MealInputStandard> entry = overview.openDay(1, 2, MealInputStandard.class);
        overview.view(entry.get().getWindow().getDecorView(), "MealStandard_Checkbox_MealReplacement_1").performClick();
        EditText weight = overview.view(entry.get().getWindow().getDecorView(), "MealStandard_TextView_Weight");
        weight.setText("80");
        // Fires the done action on the field, as the keyboard would, before leaving the entry
        // screen.
        weight.onEditorAction(EditorInfo.IME_ACTION_DONE);
        overview.leave(entry);

        // The pattern needs an hour of one or two digits, a colon, two minute digits and then a
        // non-word character such as a space; for example, "9:05 PM" matches.
        assertTrue(nextMeal.getText().toString().matches("\\d{1,2}:\\d{2}\\W.*"));
        View row = overview.row(1);
        // The weight shows with two decimals, so 80 becomes 80.00.
        assertEquals("80.00", ((TextView) row.findViewById(R.id.overview_TextView_Day_2_Weight)).getText().toString());
        LineChart chart = row.findViewById(R.id.overview_LineChart);
        // The chart's data is read from its field by reflection.
        LineData data = ReflectionHelpers.getField(chart, "data");
        List<Entry> points = data.getDataSets().get(0).getEntries();
        // There is one point per day; point index 1 is day 2, at x = 2.
        assertEquals(7, points.size());
        assertEquals(2, points.get(1).getX(), 0);
        assertEquals(80, points.get(1).getY(), 0);
        // Blank days are drawn 5 below the lowest weight.
        assertEquals(75, points.get(6).getY(), 0);
    }

    @Test
    public void transitionWeek4Day1IsColouredAgainstWeek3sLastDay() {
        OverviewDriver overview = new OverviewDriver();
        DBHandler db = new DBHandler(overview.context);
        // Row 13 is the TRANSITION header, so transition week n sits at row 13 + n; week 4 is row
        // 17.
        int week4 = 13 + 4;
        // Going from 80 to 79 is a loss and expects green; 80 to 81 is a gain and expects rose; a
        // week-3 weight of 0 expects grey even though 81 is set.
        setWeights(db, 80, 79);
        assertEquals(colour(overview, R.color.colorGreen), weightColour(overview, week4));
        setWeights(db, 80, 81);
        assertEquals(colour(overview, R.color.colorRose), weightColour(overview, week4));
        setWeights(db, 0, 81);
        assertEquals(colour(overview, R.color.settingsLabelGrey), weightColour(overview, week4));
    }

    /** Week 3's day 7 and week 4's day 1 weights of the current Standard session. */
    private void setWeights(DBHandler db, double week3Day7, double week4Day1) {
        // Each day record is read, only its weight is changed, and it is saved back under the same
        // plan, session, phase, week and day, so its other fields keep their values.
        MealTransition3 last = db.getMealTransition3("Standard", "1", "Transition", "3", "7");
        last.setWeight(week3Day7);
        db.saveMealTransition3("Standard", "1", "Transition", "3", "7", last);
        MealTransition4 first = db.getMealTransition4("Standard", "1", "Transition", "4", "1");
        first.setWeight(week4Day1);
        db.saveMealTransition4("Standard", "1", "Transition", "4", "1", first);
    }

    private int weightColour(OverviewDriver overview, int position) {
        // notifyItemChanged followed by idle makes the list rebind that row, so the colour comes
        // from the weights just saved.
        overview.list().getAdapter().notifyItemChanged(position);
        OverviewDriver.idle();
        return ((TextView) overview.row(position).findViewById(R.id.overview_TextView_Day_1_Weight)).getCurrentTextColor();
    }

    private int colour(OverviewDriver overview, int id) {
        // Resolves the colour resource to the same int form that getCurrentTextColor returns, so
        // the two can be compared directly.
        return ContextCompat.getColor(overview.context, id);
    }

    private String title(OverviewDriver overview, int position, int id) {
        // Reads the text of one view inside the row at the given list position.
        return ((TextView) overview.row(position).findViewById(id)).getText().toString();
    }
}
