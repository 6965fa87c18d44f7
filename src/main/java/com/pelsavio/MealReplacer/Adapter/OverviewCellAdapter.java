/*
 * Feeds a RecyclerView with section header rows and one cell per plan week, each cell showing
 * seven days of animated food and water progress bars and a weight label colored against the day
 * before. Three lists read at the same adapter position give each row its title or SPACE marker,
 * its week number and its phase. getItemViewType turns the marker and the graph purchase flag into
 * a header, bar-only or chart layout code, and onCreateViewHolder inflates that layout and keeps
 * the parent's Context. onBindViewHolder uses that Context to open a DBHandler and read the week's
 * meal and water rows for the plan and session. Tapping a day's water bar starts the meal entry
 * screen for the plan and phase, with the row's details passed as Intent extras.
 */
package com.pelsavio.MealReplacer.Adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.pelsavio.MealReplacer.DBHandler;
import com.pelsavio.MealReplacer.Meal4MR2;
import com.pelsavio.MealReplacer.Meal5MR2;
import com.pelsavio.MealReplacer.MealInputs.MealInput4MR2;
import com.pelsavio.MealReplacer.MealInputs.MealInput5MR2;
import com.pelsavio.MealReplacer.MealInputs.MealInputNursing;
import com.pelsavio.MealReplacer.MealInputs.MealInputStandard;
import com.pelsavio.MealReplacer.MealInputs.MealInputTransition1;
import com.pelsavio.MealReplacer.MealInputs.MealInputTransition2;
import com.pelsavio.MealReplacer.MealInputs.MealInputTransition3;
import com.pelsavio.MealReplacer.MealInputs.MealInputTransition4;
import com.pelsavio.MealReplacer.MealNursing;
import com.pelsavio.MealReplacer.MealStandard;
import com.pelsavio.MealReplacer.MealTransition1;
import com.pelsavio.MealReplacer.MealTransition2;
import com.pelsavio.MealReplacer.MealTransition3;
import com.pelsavio.MealReplacer.MealTransition4;
import com.pelsavio.MealReplacer.R;

import java.util.ArrayList;
import java.util.List;

public class OverviewCellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced at the start of every onBindViewHolder call with a new instance built from the
     * Context kept by onCreateViewHolder. Every meal, water and previous-week lookup made during
     * one bind goes through the instance created for that bind.
     */
    private DBHandler mDBHandler;
    /**
     * One entry per list row. The exact string SPACE makes the row a section header, and any other
     * string is shown as the week cell's title. Its size is the item count, so the week-number and
     * phase lists must hold an entry at every index this list has, header rows included.
     */
    private List<String> overview_CellTypeArray;
    /**
     * Set only in onCreateViewHolder, from the parent RecyclerView. Binding uses it for colors,
     * drawables, the database helper, Intents and startActivity, so a bind depends on at least one
     * holder having been created first, which RecyclerView ensures.
     */
    private Context overview_Context;
    /**
     * Week number per row. It is turned into a string for every database query and for picking the
     * transition branch ("1", "2", "3", "4" and later). The entry one position above a week cell
     * is read as that cell's previous week.
     */
    private List<Integer> overview_WeekNumberArray;
    /**
     * Phase per row. The bind code only tells "Burn" apart from everything else, and any phase
     * other than "Burn" is handled as a transition week.
     */
    private List<String> overview_WeekPhaseArray;
    /**
     * Plan name, compared exactly against "Standard", "Nursing", "4MR2" and "5MR2". It selects the
     * meal table, the food-bar scale, the water goal and the entry screen, and it goes into every
     * database query along with session.
     */
    private String plan;
    /**
     * Passed unchanged to every database query and to the entry-screen Intent, so every row this
     * adapter shows is read for one session.
     */
    private String session;
    /**
     * Unboxed when the water goal is chosen, so it must be non-null by the time a week cell is
     * bound. It is also forwarded to the entry screen as an Intent extra.
     */
    private Boolean isRemoveAdPurchased;
    /**
     * Only forwarded to the entry screen as an Intent extra. Nothing shown by this adapter depends
     * on it.
     */
    private Boolean isCustomAlarmPurchased;
    /**
     * Unboxed in getItemViewType to choose between the bar-only and the chart layout, so it must
     * be non-null. Nothing here reassigns it, so every week cell of one adapter gets the same
     * layout.
     */
    private Boolean isGraphViewPurchased;
    private Meal4MR2 currentMeal4MR2;
    private MealStandard currentMealStandard;
    private MealNursing currentMealNursing;
    private Meal5MR2 currentMeal5MR2;
    private MealTransition1 currentMealTransition1;
    private MealTransition2 currentMealTransition2;
    private MealTransition3 currentMealTransition3;
    private MealTransition4 currentMealTransition4;

    /**
     * Keeps the given list references as they are, so later changes the caller makes to those
     * lists appear on the next bind. The purchase flags arrive in the order custom alarm, graph
     * view, remove ads, which differs from the field order. Swapping two of them at a call site
     * would change the cell layout or the water goal without any error. Context and DBHandler stay
     * unset here and are filled in during view creation and binding.
     */
    public OverviewCellAdapter(List<String> overview_CellTypeArray, List<Integer> overview_WeekNumberArray, List<String> overview_WeekPhaseArray, String plan, String session,
                               Boolean isCustomAlarmPurchased, Boolean isGraphViewPurchased,
                               Boolean isRemoveAdPurchased) {
        this.overview_CellTypeArray = overview_CellTypeArray;
        this.overview_WeekNumberArray = overview_WeekNumberArray;
        this.overview_WeekPhaseArray = overview_WeekPhaseArray;
        this.plan = plan;
        this.session = session;
        this.isCustomAlarmPurchased = isCustomAlarmPurchased;
        this.isGraphViewPurchased = isGraphViewPurchased;
        this.isRemoveAdPurchased = isRemoveAdPurchased;
    }

    /**
     * Maps a row to a layout code: 0 for a SPACE header, otherwise 2 when the graph view was
     * purchased and 1 when it was not. For example, with cell types SPACE followed by any two
     * other strings and no graph purchase, positions 0, 1 and 2 return 0, 1 and 1.
     * onCreateViewHolder and onBindViewHolder both branch on these same three codes.
     */
    @Override
    public int getItemViewType(int position) {
        if (overview_CellTypeArray.get(position).equals("SPACE")) {
            return 0;
        } else {
            if (isGraphViewPurchased) {
                return 2;
            } else {
                return 1;
            }
        }
    }

    /**
     * Inflates the layout for the code returned by getItemViewType and wraps it in the matching
     * holder class. Any code other than 0 or 1 falls through to the chart layout. onBindViewHolder
     * later casts the holder back using the same code, so the codes, layouts and holder classes
     * must stay paired.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept in a field because onBindViewHolder has no other way to reach a Context. It is
        // overwritten with the parent's context each time a holder is created.
        overview_Context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(overview_Context);

        if (viewType == 0) { //SpaceCell Template
            // Header layout. The last argument is false so that RecyclerView, not the inflater,
            // attaches the view to the parent.
            View view = inflater.inflate(R.layout.layout_overview_cell_space, parent, false);
            return new Overview_SpaceCellViewHolder(view);
        }
        else if (viewType == 1) { //RegularCell Template (Bar Graphs)
            // Bar-only week layout, used when the graph view has not been purchased.
            View view = inflater.inflate(R.layout.layout_overview_cell_regular, parent, false);
            return new Overview_RegularCellViewHolder(view);
        } else { //GraphCell Template (Line Graph)
            // Chart week layout. It has the same bars and labels as the bar-only layout plus a
            // line chart view.
            View view = inflater.inflate(R.layout.layout_overview_cell_graph, parent, false);
            return new Overview_GraphCellViewHolder(view);
        }
    }

    /**
     * Fills one recycled holder for the row at this position. Header rows only get a title. Week
     * cells load the week's rows from the database and walk days 1 to 7 to set the food bar, the
     * weight text and its color, and the water bar. Chart cells also build the line chart. Finally
     * one click listener is attached to each water bar. The lists are indexed by position, and the
     * per-day arrays by day index 0 to 6.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        //Prepare DB for later work.
        mDBHandler = new DBHandler(overview_Context);

        // Header rows read nothing from the database; they only set a title. The cast holds
        // because onCreateViewHolder built this holder for code 0.
        if (holder.getItemViewType() == 0) { //SpaceCell Template
            Overview_SpaceCellViewHolder spaceCellViewHolder = (Overview_SpaceCellViewHolder) holder;
            // The row at position 0 is the plan header; for example, plan "Nursing" gives PLAN:
            // NURSING - BURN PHASE. Every other header row reads TRANSITION. toUpperCase uses the
            // device's default locale.
            if (position == 0) {
                spaceCellViewHolder.sectionHeaderTitle.setText("PLAN: " + plan.toUpperCase() + " - BURN PHASE");
            } else {
                spaceCellViewHolder.sectionHeaderTitle.setText("TRANSITION");
            }
        } else if (holder.getItemViewType() == 1) { //RegularCell Template (Bar Graphs)
            // Bar-only week cell. The holder is final so the click listeners created further down
            // can capture it.
            final Overview_RegularCellViewHolder cellHolder = (Overview_RegularCellViewHolder) holder;
            cellHolder.weekTitle.setText(overview_CellTypeArray.get(position));

            // Week numbers become strings because every query and branch test below compares text;
            // for example, week 2 becomes "2".
            String phase = overview_WeekPhaseArray.get(position);
            String week = overview_WeekNumberArray.get(position).toString();
            // The previous week is read from the row above. A week cell at position 0 would read
            // index -1 and throw, so the list is expected to start with the header row.
            String prevWeek = overview_WeekNumberArray.get(position - 1).toString();

            // Standard-plan rows for this week, read by the Standard Burn branch. The other
            // branches fetch their own plan's table. Days are indexed 0 to 6, so any array that is
            // read must hold at least seven rows.
            MealStandard[] standardObjs = mDBHandler.getMealStandardForTheWeek(plan, session, phase, week);
            // One string per day. Each is parsed with Double.valueOf when the water bar is set, so
            // all seven entries must hold numeric text; anything else throws NumberFormatException
            // during the bind.
            String[] waterArray = mDBHandler.getWaterForWeek(plan, session, phase, week);

            // Starting baseline for the first day's color. It is 0 for weeks 0 and 1, which have
            // no earlier week; otherwise it is the weight on the previous week's last Standard
            // row. Every branch except the transition week-1 branch recomputes it from its own
            // table before the first day is colored.
            double prevWeekLastDayWeight = 0;
            if (week.equals("0") || week.equals("1")) {
                prevWeekLastDayWeight = 0;
            } else {
                MealStandard[] prevStandardObjs = mDBHandler.getMealStandardForTheWeek(plan, session, phase, prevWeek);
                // The last element is taken as the previous week's final day. An empty result
                // array would throw ArrayIndexOutOfBoundsException here.
                MealStandard prevLastDayObj = prevStandardObjs[prevStandardObjs.length - 1];
                prevWeekLastDayWeight = prevLastDayObj.getWeight();
            }

            // The holder exposes seven separately named views of each kind. Copying them into
            // arrays lets the day loop reach day i+1 at index i.
            final ProgressBar[] foodBarArray = new ProgressBar[7];
            final ProgressBar[] waterBarArray = new ProgressBar[7];
            TextView[] weightDataArray = new TextView[7];

            foodBarArray[0] = cellHolder.food1;
            foodBarArray[1] = cellHolder.food2;
            foodBarArray[2] = cellHolder.food3;
            foodBarArray[3] = cellHolder.food4;
            foodBarArray[4] = cellHolder.food5;
            foodBarArray[5] = cellHolder.food6;
            foodBarArray[6] = cellHolder.food7;
            waterBarArray[0] = cellHolder.water1;
            waterBarArray[1] = cellHolder.water2;
            waterBarArray[2] = cellHolder.water3;
            waterBarArray[3] = cellHolder.water4;
            waterBarArray[4] = cellHolder.water5;
            waterBarArray[5] = cellHolder.water6;
            waterBarArray[6] = cellHolder.water7;
            weightDataArray[0] = cellHolder.weight1;
            weightDataArray[1] = cellHolder.weight2;
            weightDataArray[2] = cellHolder.weight3;
            weightDataArray[3] = cellHolder.weight4;
            weightDataArray[4] = cellHolder.weight5;
            weightDataArray[5] = cellHolder.weight6;
            weightDataArray[6] = cellHolder.weight7;

            // prevLastWeek is the baseline for the first day, and prevDayWeight the baseline for
            // every later day. Each branch updates prevDayWeight at the end of its pass, so day i
            // is compared with day i-1's raw stored weight, including 0 when that day had no
            // reading.
            double prevLastWeek = prevWeekLastDayWeight;
            double prevDayWeight = 0;
            // One pass per day, index 0 to 6. At most one of the eight branches below runs, chosen
            // by phase, plan and week. A Burn phase whose plan is none of the four known names
            // matches no branch, so only that row's water bar is set. The water bar is set after
            // the branch on every pass.
            for (int i = 0; i < weightDataArray.length; i++) {
                String whatIsToday = String.valueOf(i + 1);

                //START///////////////////////STANDARD
                if (phase.equals("Burn") && plan.equals("Standard")) {
                    //Get weight of previous week's last day. This will be compared to the first day of the current week.

                    if (week.equals("0") || week.equals("1")) {
                        // Weeks 0 and 1 have no earlier Burn week, so the first-day baseline is 0,
                        // which the color rules treat as a missing reading.
                        prevLastWeek = 0;
                    } else {
                        // The previous week is queried again on each day pass and yields the same
                        // last-day weight every time. Only the pass with i equal to 0 reads it.
                        MealStandard[] prevStandardObjs = mDBHandler.getMealStandardForTheWeek(plan, session, phase, prevWeek);
                        MealStandard prevLastDayObj = prevStandardObjs[prevStandardObjs.length - 1];
                        prevLastWeek = prevLastDayObj.getWeight();
                    }

                    //Food bar selection
                    double progressValue = 0;
                    // Counts how many of the six meal-replacement checkboxes are ticked for day i,
                    // giving a value from 0 to 6.
                    if (standardObjs[i].getMealReplacementCheckbox1()) {
                        progressValue++;
                    }
                    if (standardObjs[i].getMealReplacementCheckbox2()) {
                        progressValue++;
                    }
                    if (standardObjs[i].getMealReplacementCheckbox3()) {
                        progressValue++;
                    }
                    if (standardObjs[i].getMealReplacementCheckbox4()) {
                        progressValue++;
                    }
                    if (standardObjs[i].getMealReplacementCheckbox5()) {
                        progressValue++;
                    }
                    if (standardObjs[i].getMealReplacementCheckbox6()) {
                        progressValue++;
                    }
                    // Scales the count to a percentage of six items. For example, 4 ticked gives 4
                    // × 0.1667 × 100 ≈ 66.67, which the int cast below truncates to 66, and 1
                    // ticked shows 16.
                    progressValue = progressValue * 0.1666666666666666667 * 100;
                    // Animates the bar's progress property from 0 to the computed value.
                    // ObjectAnimator calls setProgress by name, and ProgressBar clamps values
                    // outside its range. Because the start value is 0, every bind refills the bar
                    // from empty.
                    ObjectAnimator foodProgressAnimator = ObjectAnimator.ofInt(foodBarArray[i], "progress", 0, (int)progressValue);
                    // All food and water bars use the same 1500 ms duration and start within the
                    // same bind, so a cell's bars fill together.
                    foodProgressAnimator.setDuration(1500);
                    foodProgressAnimator.start();

                    //Weight data selection
                    double d1 = standardObjs[i].getWeight();
                    double d2 = 0.0;
                    // Only a strictly positive weight is printed. Zero, negative values and -0.0,
                    // which Double.compare puts below 0.0, all show "--". NaN compares above zero
                    // and would be printed. The "--" text is read back below when choosing a
                    // color, so the placeholder must be the same string in both places.
                    int floatCompare1 = Double.compare(d1, d2);
                    if (floatCompare1 > 0) {
                        // Writes a trace line to standard output. The weight is then shown to two
                        // decimals, so 182.456 becomes 182.46. String.format uses the default
                        // locale, so the decimal separator can be a comma.
                        System.out.println("d1 is greater than d2");
                        weightDataArray[i].setText(String.format("%.2f", standardObjs[i].getWeight()));
                    } else if (floatCompare1 < 0) {
                        System.out.println("d1 is less than d2");
                        weightDataArray[i].setText("--");
                    } else {
                        System.out.println("d1 is equal to d2");
                        weightDataArray[i].setText("--");
                    }

                    //Color the weight against the previous day, or against last week's last day on the first day
                    double d3 = standardObjs[i].getWeight();
                    double d4 = 0.0;
                    // Day 1 of week 1 is always grey. Day 1 of any other week is compared with the
                    // previous week's last day, and days 2 to 7 with the day before. Grey marks an
                    // unchanged or missing reading, green a lower weight and rose a higher one.
                    if (i == 0 && week.equals("1")) {
                        weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                    } else if (i == 0 && !week.equals("1")) {
                        // Double.compare returns a negative, zero or positive int, stored here as
                        // a double and only tested for its sign. For example, last week's final
                        // day 180.0 and today 178.5 compare negative, so the text turns green.
                        // Week 0 also reaches this path, and its zero baseline makes the text
                        // grey.
                        double floatCompare = Double.compare(d3, prevLastWeek);
                        double zeroCompare = Double.compare(prevLastWeek, d4);
                        // Grey when the weight is unchanged, when last week's last day has no
                        // reading (0) or when today has none ("--"). Otherwise lower is green and
                        // higher is rose.
                        if (floatCompare == 0 || zeroCompare == 0 || weightDataArray[i].getText().equals("--")) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    } else {
                        // Days 2 to 7 compare with yesterday's raw weight. If yesterday was 0, the
                        // text stays grey even when today has a value (0 then 179.0 is grey). If
                        // yesterday was 180.0 and today is 179.2, the text turns green.
                        double floatCompare = Double.compare(d3, prevDayWeight);
                        double zeroCompare = Double.compare(prevDayWeight, d4);
                        if (floatCompare == 0 || zeroCompare == 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            // A missing reading is stored as 0, which compares below any positive
                            // yesterday. This check keeps such a "--" grey instead of green.
                            if (weightDataArray[i].getText().equals("--")) {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                            } else {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                            }
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    }
                    // Today's raw value, not the displayed text, becomes the next day's baseline.
                    // That is why a missing day makes the following day grey.
                    prevDayWeight = d3;
                    //END///////////////////////STANDARD

                    //START///////////////////////NURSING
                } else if (phase.equals("Burn") && plan.equals("Nursing")) {
                    //Get weight of previous week's last day. This will be compared to the first day of the current week.
                    if (week.equals("0") || week.equals("1")) {
                        // Same baseline rule as the Standard branch, but the previous week is read
                        // from the nursing table.
                        prevLastWeek = 0;
                    } else {
                        // The previous nursing week is fetched on each day pass. Its last row
                        // gives the baseline for the first day.
                        MealNursing[] prevNursingObjs = mDBHandler.getMealNursingForTheWeek(plan, session, phase, prevWeek);
                        MealNursing prevLastDayObj = prevNursingObjs[prevNursingObjs.length - 1];
                        prevLastWeek = prevLastDayObj.getWeight();
                    }
                    // This week's nursing rows, fetched again on every pass and indexed by day i.
                    // The query must return at least seven rows.
                    MealNursing[] nursingObjs = mDBHandler.getMealNursingForTheWeek(plan, session, phase, week);

                    //Food bar selection
                    double progressValue = 0;
                    // A nursing day tallies twenty-one checkboxes: three meal replacements, six
                    // vegetables, six fruits, and two each of protein, dairy and grain.
                    if (nursingObjs[i].getMealReplacementCheckbox1()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getMealReplacementCheckbox2()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getMealReplacementCheckbox3()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getVeggiesCheckbox1()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getVeggiesCheckbox2()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getVeggiesCheckbox3()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getVeggiesCheckbox4()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getVeggiesCheckbox5()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getVeggiesCheckbox6()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getFruitCheckbox1()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getFruitCheckbox2()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getFruitCheckbox3()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getFruitCheckbox4()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getFruitCheckbox5()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getFruitCheckbox6()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getProteinCheckbox1()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getProteinCheckbox2()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getDairyCheckbox1()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getDairyCheckbox2()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getGrainCheckbox1()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getGrainCheckbox2()) {
                        progressValue++;
                    }
                    // 0.047619 is one twenty-first, so the bar shows the share of the twenty-one
                    // items ticked. For example, 10 ticked gives about 47.6, which the int cast
                    // truncates to 47.
                    progressValue = progressValue * 0.0476190476190476190476 * 100;
                    ObjectAnimator foodProgressAnimator = ObjectAnimator.ofInt(foodBarArray[i], "progress", 0, (int)progressValue);
                    foodProgressAnimator.setDuration(1500);
                    foodProgressAnimator.start();

                    //Weight data selection
                    double d1 = nursingObjs[i].getWeight();
                    double d2 = 0.0;
                    // Same display rule as the Standard branch: only a positive weight is printed
                    // to two decimals, and anything else shows "--".
                    int floatCompare1 = Double.compare(d1, d2);
                    if (floatCompare1 > 0) {
                        System.out.println("d1 is greater than d2");
                        weightDataArray[i].setText(String.format("%.2f", nursingObjs[i].getWeight()));
                    } else if (floatCompare1 < 0) {
                        System.out.println("d1 is less than d2");
                        weightDataArray[i].setText("--");
                    } else {
                        System.out.println("d1 is equal to d2");
                        weightDataArray[i].setText("--");
                    }

                    //Color the weight against the previous day, or against last week's last day on the first day
                    double d3 = nursingObjs[i].getWeight();
                    double d4 = 0.0;
                    // Same color rules as Standard. For weeks after 1, prevLastWeek comes from the
                    // last nursing row of the previous week.
                    if (i == 0 && week.equals("1")) {
                        weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                    } else if (i == 0 && !week.equals("1")) {
                        double floatCompare = Double.compare(d3, prevLastWeek);
                        double zeroCompare = Double.compare(prevLastWeek, d4);
                        if (floatCompare == 0 || zeroCompare == 0 || weightDataArray[i].getText().equals("--")) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    } else {
                        double floatCompare = Double.compare(d3, prevDayWeight);
                        double zeroCompare = Double.compare(prevDayWeight, d4);
                        if (floatCompare == 0 || zeroCompare == 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            if (weightDataArray[i].getText().equals("--")) {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                            } else {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                            }
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    }
                    // Today's raw nursing weight becomes the baseline for the next day.
                    prevDayWeight = d3;
                    //END///////////////////////NURSING

                    //START///////////////////////4MR2
                } else if (phase.equals("Burn") && plan.equals("4MR2")) {
                    //Get weight of previous week's last day. This will be compared to the first day of the current week.
                    if (week.equals("0") || week.equals("1")) {
                        // 4MR2 Burn weeks follow the Standard pattern against the 4MR2 table. The
                        // baseline is 0 for weeks 0 and 1, and otherwise the last row of the
                        // previous 4MR2 week.
                        prevLastWeek = 0;
                    } else {
                        Meal4MR2[] prev4MR2Objs = mDBHandler.getMeal4MR2ForTheWeek(plan, session, phase, prevWeek);
                        Meal4MR2 prevLastDayObj = prev4MR2Objs[prev4MR2Objs.length - 1];
                        prevLastWeek = prevLastDayObj.getWeight();
                    }
                    // Fetched on each pass and indexed by i. The name regularObjs is reused in
                    // several branches for different row types.
                    Meal4MR2[] regularObjs = mDBHandler.getMeal4MR2ForTheWeek(plan, session, phase, week);

                    //Food bar selection
                    double progressValue = 0;
                    if (regularObjs[i].getMealReplacementCheckbox1()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox2()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox3()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox4()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox5()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox6()) {
                        progressValue++;
                    }
                    // Same six-item scale as Standard: 2 ticked gives about 33.3, shown as 33.
                    progressValue = progressValue * 0.1666666666666666667 * 100;
                    ObjectAnimator foodProgressAnimator = ObjectAnimator.ofInt(foodBarArray[i], "progress", 0, (int)progressValue);
                    foodProgressAnimator.setDuration(1500);
                    foodProgressAnimator.start();

                    //Weight data selection
                    double d1 = regularObjs[i].getWeight();
                    double d2 = 0.0;
                    int floatCompare1 = Double.compare(d1, d2);
                    if (floatCompare1 > 0) {
                        System.out.println("d1 is greater than d2");
                        // Positive weights are printed to two decimals; zero or below becomes
                        // "--", which the color step reads back.
                        weightDataArray[i].setText(String.format("%.2f", regularObjs[i].getWeight()));
                    } else if (floatCompare1 < 0) {
                        System.out.println("d1 is less than d2");
                        weightDataArray[i].setText("--");
                    } else {
                        System.out.println("d1 is equal to d2");
                        weightDataArray[i].setText("--");
                    }

                    //Color the weight against the previous day, or against last week's last day on the first day
                    double d3 = regularObjs[i].getWeight();
                    double d4 = 0.0;
                    if (i == 0 && week.equals("1")) {
                        weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                    } else if (i == 0 && !week.equals("1")) {
                        // First day of a later 4MR2 week: compared with the last 4MR2 row of the
                        // previous week. A zero baseline or a "--" today keeps the text grey.
                        double floatCompare = Double.compare(d3, prevLastWeek);
                        double zeroCompare = Double.compare(prevLastWeek, d4);
                        if (floatCompare == 0 || zeroCompare == 0 || weightDataArray[i].getText().equals("--")) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    } else {
                        double floatCompare = Double.compare(d3, prevDayWeight);
                        double zeroCompare = Double.compare(prevDayWeight, d4);
                        if (floatCompare == 0 || zeroCompare == 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            if (weightDataArray[i].getText().equals("--")) {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                            } else {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                            }
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    }
                    // The 4MR2 weight is carried forward as the next day's baseline.
                    prevDayWeight = d3;
                    //END///////////////////////4MR2

                    //START///////////////////////5MR2
                }
                else if (phase.equals("Burn") && plan.equals("5MR2")) {
                    //Get weight of previous week's last day. This will be compared to the first day of the current week.
                    if (week.equals("0") || week.equals("1")) {
                        prevLastWeek = 0;
                    } else {
                        // Previous-week baseline from the 5MR2 table, re-read on each pass. An
                        // empty result would fail at the last-element index.
                        Meal5MR2[] prev5MR2Objs = mDBHandler.getMeal5MR2ForTheWeek(plan, session, phase, prevWeek);
                        Meal5MR2 prevLastDayObj = prev5MR2Objs[prev5MR2Objs.length - 1];
                        prevLastWeek = prevLastDayObj.getWeight();
                    }
                    // This week's 5MR2 rows, indexed by day i. At least seven rows are needed.
                    Meal5MR2[] regularObjs = mDBHandler.getMeal5MR2ForTheWeek(plan, session, phase, week);

                    //Food bar selection
                    double progressValue = 0;
                    if (regularObjs[i].getMealReplacementCheckbox1()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox2()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox3()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox4()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox5()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox6()) {
                        progressValue++;
                    }
                    // 5MR2 adds a seventh meal-replacement checkbox, so the count runs from 0 to
                    // 7.
                    if (regularObjs[i].getMealReplacementCheckbox7()) {
                        progressValue++;
                    }
                    // One seventh per item: 5 ticked gives about 71.4, which is truncated to 71.
                    progressValue = progressValue * 0.1428571428571428571 * 100;
                    ObjectAnimator foodProgressAnimator = ObjectAnimator.ofInt(foodBarArray[i], "progress", 0, (int)progressValue);
                    foodProgressAnimator.setDuration(1500);
                    foodProgressAnimator.start();

                    //Weight data selection
                    double d1 = regularObjs[i].getWeight();
                    double d2 = 0.0;
                    int floatCompare1 = Double.compare(d1, d2);
                    if (floatCompare1 > 0) {
                        System.out.println("d1 is greater than d2");
                        weightDataArray[i].setText(String.format("%.2f", regularObjs[i].getWeight()));
                    } else if (floatCompare1 < 0) {
                        System.out.println("d1 is less than d2");
                        weightDataArray[i].setText("--");
                    } else {
                        System.out.println("d1 is equal to d2");
                        weightDataArray[i].setText("--");
                    }

                    //Color the weight against the previous day, or against last week's last day on the first day
                    double d3 = regularObjs[i].getWeight();
                    double d4 = 0.0;
                    if (i == 0 && week.equals("1")) {
                        weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                    } else if (i == 0 && !week.equals("1")) {
                        // The first day of a later 5MR2 week is compared with the last day of the
                        // previous 5MR2 week. Lower is green and higher is rose.
                        double floatCompare = Double.compare(d3, prevLastWeek);
                        double zeroCompare = Double.compare(prevLastWeek, d4);
                        if (floatCompare == 0 || zeroCompare == 0 || weightDataArray[i].getText().equals("--")) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    } else {
                        double floatCompare = Double.compare(d3, prevDayWeight);
                        double zeroCompare = Double.compare(prevDayWeight, d4);
                        if (floatCompare == 0 || zeroCompare == 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            if (weightDataArray[i].getText().equals("--")) {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                            } else {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                            }
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    }
                    prevDayWeight = d3;
                    //END///////////////////////5MR2

                    //START///////////////////////TRANSITION 1st week bars and weight data
                } else if (!phase.equals("Burn") && week.equals("1")) {
                    // Transition week 1 reads the Transition1 table for any plan. This branch
                    // leaves prevLastWeek at its starting value; the first day is grey anyway
                    // because week is "1".
                    MealTransition1[] regularObjs = mDBHandler.getMealTransition1ForTheWeek(plan, session, phase, week);

                    //Food bar selection
                    double progressValue = 0;
                    if (regularObjs[i].getMealReplacementCheckbox1()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox2()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox3()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox4()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox5()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox6()) {
                        progressValue++;
                    }
                    // Six transition checkboxes use the same one-sixth scale as Standard: 4 ticked
                    // shows 66.
                    progressValue = progressValue * 0.1666666666666666667 * 100;
                    ObjectAnimator foodProgressAnimator = ObjectAnimator.ofInt(foodBarArray[i], "progress", 0, (int)progressValue);
                    foodProgressAnimator.setDuration(1500);
                    foodProgressAnimator.start();

                    //Weight data selection
                    double d1 = regularObjs[i].getWeight();
                    double d2 = 0.0;
                    int floatCompare1 = Double.compare(d1, d2);
                    if (floatCompare1 > 0) {
                        System.out.println("d1 is greater than d2");
                        weightDataArray[i].setText(String.format("%.2f", regularObjs[i].getWeight()));
                    } else if (floatCompare1 < 0) {
                        System.out.println("d1 is less than d2");
                        weightDataArray[i].setText("--");
                    } else {
                        System.out.println("d1 is equal to d2");
                        weightDataArray[i].setText("--");
                    }

                    //Color the weight against the previous day, or against last week's last day on the first day
                    double d3 = regularObjs[i].getWeight();
                    double d4 = 0.0;
                    // Inside this branch week is always "1", so the first day always takes this
                    // grey path. The comparisons that follow only apply to days 2 to 7.
                    if (i == 0 && week.equals("1")) {
                        weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                    } else if (i == 0 && !week.equals("1")) {
                        double floatCompare = Double.compare(d3, prevLastWeek);
                        double zeroCompare = Double.compare(prevLastWeek, d4);
                        if (floatCompare == 0 || zeroCompare == 0 || weightDataArray[i].getText().equals("--")) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    } else {
                        double floatCompare = Double.compare(d3, prevDayWeight);
                        double zeroCompare = Double.compare(prevDayWeight, d4);
                        if (floatCompare == 0 || zeroCompare == 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            if (weightDataArray[i].getText().equals("--")) {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                            } else {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                            }
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    }
                    prevDayWeight = d3;
                    //END///////////////////////TRANSITION 1st week bars and weight data

                    //START///////////////////////TRANSITION 2nd week bars and weight data
                } else if (!phase.equals("Burn") && week.equals("2")) {
                    // Transition week 2 reads the Transition2 table for its own days and, just
                    // below, the Transition1 table for the previous week's last day.
                    MealTransition2[] regularObjs = mDBHandler.getMealTransition2ForTheWeek(plan, session, phase, week);

                    //Get weight of previous week's last day. This will be compared to the first day of the current week.
                    if (week.equals("0") || week.equals("1")) {
                        prevLastWeek = 0;
                    } else {
                        // The first day of transition week 2 is compared with the last day of
                        // transition week 1 from that table, not with the final Burn week.
                        MealTransition1[] prevWeekObjs = mDBHandler.getMealTransition1ForTheWeek(plan, session, phase, prevWeek);
                        MealTransition1 prevLastDayObj = prevWeekObjs[prevWeekObjs.length - 1];
                        prevLastWeek = prevLastDayObj.getWeight();
                    }

                    //Food bar selection
                    double progressValue = 0;
                    if (regularObjs[i].getMealReplacementCheckbox1()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox2()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox3()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox4()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox5()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox6()) {
                        progressValue++;
                    }
                    progressValue = progressValue * 0.1666666666666666667 * 100;
                    ObjectAnimator foodProgressAnimator = ObjectAnimator.ofInt(foodBarArray[i], "progress", 0, (int)progressValue);
                    foodProgressAnimator.setDuration(1500);
                    foodProgressAnimator.start();

                    //Weight data selection
                    double d1 = regularObjs[i].getWeight();
                    double d2 = 0.0;
                    int floatCompare1 = Double.compare(d1, d2);
                    if (floatCompare1 > 0) {
                        System.out.println("d1 is greater than d2");
                        weightDataArray[i].setText(String.format("%.2f", regularObjs[i].getWeight()));
                    } else if (floatCompare1 < 0) {
                        System.out.println("d1 is less than d2");
                        weightDataArray[i].setText("--");
                    } else {
                        System.out.println("d1 is equal to d2");
                        weightDataArray[i].setText("--");
                    }

                    //Color the weight against the previous day, or against last week's last day on the first day
                    double d3 = regularObjs[i].getWeight();
                    double d4 = 0.0;
                    if (i == 0 && week.equals("1")) {
                        weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                    } else if (i == 0 && !week.equals("1")) {
                        // In this branch week is "2", so the first day always compares with the
                        // last Transition1 weight. A zero there or a "--" today keeps the text
                        // grey.
                        double floatCompare = Double.compare(d3, prevLastWeek);
                        double zeroCompare = Double.compare(prevLastWeek, d4);
                        if (floatCompare == 0 || zeroCompare == 0 || weightDataArray[i].getText().equals("--")) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    } else {
                        double floatCompare = Double.compare(d3, prevDayWeight);
                        double zeroCompare = Double.compare(prevDayWeight, d4);
                        if (floatCompare == 0 || zeroCompare == 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            if (weightDataArray[i].getText().equals("--")) {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                            } else {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                            }
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    }
                    prevDayWeight = d3;
                    //END///////////////////////TRANSITION 2nd week bars and weight data

                    //START///////////////////////TRANSITION 3rd week bars and weight data
                } else if (!phase.equals("Burn") && week.equals("3")) {
                    // Transition week 3 reads the Transition3 rows and takes its first-day
                    // baseline from the last Transition2 row.
                    MealTransition3[] regularObjs = mDBHandler.getMealTransition3ForTheWeek(plan, session, phase, week);

                    //Get weight of previous week's last day. This will be compared to the first day of the current week.
                    if (week.equals("0") || week.equals("1")) {
                        prevLastWeek = 0;
                    } else {
                        // The previous week's last day comes from the Transition2 table, and only
                        // that value feeds the first day's color.
                        MealTransition2[] prevWeekObjs = mDBHandler.getMealTransition2ForTheWeek(plan, session, phase, prevWeek);
                        MealTransition2 prevLastDayObj = prevWeekObjs[prevWeekObjs.length - 1];
                        prevLastWeek = prevLastDayObj.getWeight();
                    }

                    //Food bar selection
                    double progressValue = 0;
                    if (regularObjs[i].getMealReplacementCheckbox1()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox2()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox3()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox4()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox5()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox6()) {
                        progressValue++;
                    }
                    progressValue = progressValue * 0.1666666666666666667 * 100;
                    ObjectAnimator foodProgressAnimator = ObjectAnimator.ofInt(foodBarArray[i], "progress", 0, (int)progressValue);
                    foodProgressAnimator.setDuration(1500);
                    foodProgressAnimator.start();

                    //Weight data selection
                    double d1 = regularObjs[i].getWeight();
                    double d2 = 0.0;
                    int floatCompare1 = Double.compare(d1, d2);
                    if (floatCompare1 > 0) {
                        System.out.println("d1 is greater than d2");
                        weightDataArray[i].setText(String.format("%.2f", regularObjs[i].getWeight()));
                    } else if (floatCompare1 < 0) {
                        System.out.println("d1 is less than d2");
                        weightDataArray[i].setText("--");
                    } else {
                        System.out.println("d1 is equal to d2");
                        weightDataArray[i].setText("--");
                    }

                    //Color the weight against the previous day, or against last week's last day on the first day
                    double d3 = regularObjs[i].getWeight();
                    double d4 = 0.0;
                    if (i == 0 && week.equals("1")) {
                        weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                    } else if (i == 0 && !week.equals("1")) {
                        // The first day of transition week 3: for example, a last Transition2
                        // weight of 175.0 and today's 175.0 compare equal, so the text stays grey.
                        double floatCompare = Double.compare(d3, prevLastWeek);
                        double zeroCompare = Double.compare(prevLastWeek, d4);
                        if (floatCompare == 0 || zeroCompare == 0 || weightDataArray[i].getText().equals("--")) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    } else {
                        double floatCompare = Double.compare(d3, prevDayWeight);
                        double zeroCompare = Double.compare(prevDayWeight, d4);
                        if (floatCompare == 0 || zeroCompare == 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            if (weightDataArray[i].getText().equals("--")) {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                            } else {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                            }
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    }
                    prevDayWeight = d3;
                    //END///////////////////////TRANSITION 3rd week bars and weight data

                    //START///////////////////////TRANSITION 4th week onward bars and weight data
                } else if (!phase.equals("Burn")) {
                    //Get weight of previous week's last day. This will be compared to the first day of the current week.
                    if (week.equals("4")) {
                        // Week 4 follows week 3, so its baseline comes from the Transition3 table.
                        // Any later week follows another Transition4 week. This branch sets no
                        // zero baseline, so prevWeek must name a stored week whose rows are not
                        // empty.
                        MealTransition3[] prevWeekObjs = mDBHandler.getMealTransition3ForTheWeek(plan, session, phase, prevWeek);
                        MealTransition3 prevLastDayObj = prevWeekObjs[prevWeekObjs.length - 1];
                        prevLastWeek = prevLastDayObj.getWeight();
                    } else {
                        MealTransition4[] prevWeekObjs = mDBHandler.getMealTransition4ForTheWeek(plan, session, phase, prevWeek);
                        MealTransition4 prevLastDayObj = prevWeekObjs[prevWeekObjs.length - 1];
                        prevLastWeek = prevLastDayObj.getWeight();
                    }
                    // All transition weeks from 4 on share the Transition4 table, and the week
                    // string is the only thing that separates week 5, week 6 and later.
                    MealTransition4[] regularObjs = mDBHandler.getMealTransition4ForTheWeek(plan, session, phase, week);

                    //Food bar selection
                    double progressValue = 0;
                    if (regularObjs[i].getMealReplacementCheckbox1()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox2()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox3()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox4()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox5()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox6()) {
                        progressValue++;
                    }
                    progressValue = progressValue * 0.1666666666666666667 * 100;
                    ObjectAnimator foodProgressAnimator = ObjectAnimator.ofInt(foodBarArray[i], "progress", 0, (int)progressValue);
                    foodProgressAnimator.setDuration(1500);
                    foodProgressAnimator.start();

                    //Weight data selection
                    double d1 = regularObjs[i].getWeight();
                    double d2 = 0.0;
                    int floatCompare1 = Double.compare(d1, d2);
                    if (floatCompare1 > 0) {
                        System.out.println("d1 is greater than d2");
                        weightDataArray[i].setText(String.format("%.2f", regularObjs[i].getWeight()));
                    } else if (floatCompare1 < 0) {
                        System.out.println("d1 is less than d2");
                        weightDataArray[i].setText("--");
                    } else {
                        System.out.println("d1 is equal to d2");
                        weightDataArray[i].setText("--");
                    }

                    //Color the weight against the previous day, or against last week's last day on the first day
                    double d3 = regularObjs[i].getWeight();
                    double d4 = 0.0;
                    if (i == 0 && week.equals("1")) {
                        weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                    } else if (i == 0 && !week.equals("1")) {
                        // For weeks 4 and later, the first day compares with the last Transition3
                        // or Transition4 weight chosen above.
                        double floatCompare = Double.compare(d3, prevLastWeek);
                        double zeroCompare = Double.compare(prevLastWeek, d4);
                        if (floatCompare == 0 || zeroCompare == 0 || weightDataArray[i].getText().equals("--")) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    } else {
                        double floatCompare = Double.compare(d3, prevDayWeight);
                        double zeroCompare = Double.compare(prevDayWeight, d4);
                        if (floatCompare == 0 || zeroCompare == 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            if (weightDataArray[i].getText().equals("--")) {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                            } else {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                            }
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    }
                    // The last branch stores its raw weight as the baseline for the next day, just
                    // like the others.
                    prevDayWeight = d3;

                    //END///////////////////////TRANSITION 4th week onward bars and weight data
                }

                //The water goal depends on the plan and on whether ads were removed.
                double progressValue = 0;
                // Standard, 4MR2 and 5MR2 share one pair of water goals; every other plan name,
                // Nursing included, uses the other pair. Each multiplier is the reciprocal of the
                // goal, so the bar shows the day's water as a share of that goal.
                if (plan.equals("Standard") || plan.equals("4MR2") || plan.equals("5MR2")) {
                    //Goal is 16 with ads removed, 8 otherwise
                    if (isRemoveAdPurchased) {
                        // Double.valueOf parses the stored text. For example, 10 against a goal of
                        // 16 gives 10 × 0.0625 × 100 = 62.5, shown as 62.
                        progressValue = Double.valueOf(waterArray[i]);
                        progressValue = progressValue * 0.0625 * 100;
                    } else {
                        progressValue = Double.valueOf(waterArray[i]);
                        // Goal of 8: a value of 4 gives 50. A value past the goal, such as 10
                        // giving 125, is clamped by ProgressBar if it exceeds the bar's maximum.
                        progressValue = progressValue * 0.125 * 100;
                    }
                } else {
                    //Nursing and other plans: goal is 18 with ads removed, 12 otherwise
                    if (isRemoveAdPurchased) {
                        progressValue = Double.valueOf(waterArray[i]);
                        // Goal of 18: a value of 6 gives about 33.3, shown as 33.
                        progressValue = progressValue * 0.0555555555555555556 * 100;
                    } else {
                        progressValue = Double.valueOf(waterArray[i]);
                        // Goal of 12: a value of 4 gives about 33.3, shown as 33.
                        progressValue = progressValue * 0.083333333333333333333 * 100;
                    }
                }
                // The water bar animates like the food bar, from 0 to the truncated percentage on
                // every bind.
                ObjectAnimator waterProgressAnimator = ObjectAnimator.ofInt(waterBarArray[i], "progress", 0, (int)progressValue);
                waterProgressAnimator.setDuration(1500);
                waterProgressAnimator.start();
            }

            //When the user taps a day's water bar, take them to the entry screen based on plan/phase.
            Intent clickIntent = new Intent();
            // Picks one entry screen for the whole cell. For Standard, the phase and week choose
            // between the Burn screen and the four transition screens. Nursing, 4MR2 and 5MR2
            // always open their own screen, whatever the phase.
            if (plan.equals("Standard")) {
                if (phase.equals("Burn")) {
                    clickIntent = new Intent(overview_Context, MealInputStandard.class);
                } else if (week.equals("1")) {
                    clickIntent = new Intent(overview_Context, MealInputTransition1.class);
                } else if (week.equals("2")) {
                    clickIntent = new Intent(overview_Context, MealInputTransition2.class);
                } else if (week.equals("3")) {
                    clickIntent = new Intent(overview_Context, MealInputTransition3.class);
                } else { //WEEK 4 and later
                    clickIntent = new Intent(overview_Context, MealInputTransition4.class);
                }
            } else if (plan.equals("Nursing")) {
                // A Nursing cell opens the nursing entry screen even in transition phases, while
                // its bars above were read from the transition tables.
                clickIntent = new Intent(overview_Context, MealInputNursing.class);
            } else if (plan.equals("4MR2")) {
                clickIntent = new Intent(overview_Context, MealInput4MR2.class);
            } else if (plan.equals("5MR2")) {
                clickIntent = new Intent(overview_Context, MealInput5MR2.class);
            }

            //Water bar 1 was clicked.
            final Intent finalClickIntent = clickIntent;
            // Final copies let the anonymous listeners capture the holder and the Intent. All
            // seven listeners share one Intent object.
            final Overview_RegularCellViewHolder finalCellHolder = cellHolder;
            // On tap, all eight extras are written into the shared Intent and the entry screen is
            // started. Every listener writes every key, so values left by an earlier tap on
            // another day are overwritten. position is the value captured when this bind ran.
            cellHolder.water1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalClickIntent.putExtra("plan", plan);
                    finalClickIntent.putExtra("session", session);
                    // Week and phase are read from the lists again at tap time, using the captured
                    // position, so they reflect whatever the lists hold at that moment.
                    finalClickIntent.putExtra("week", overview_WeekNumberArray.get(position).toString());
                    finalClickIntent.putExtra("phase", overview_WeekPhaseArray.get(position));
                    // The day extra is the text shown in the holder's day1 view, passed as a
                    // CharSequence rather than a number.
                    finalClickIntent.putExtra("day", finalCellHolder.day1.getText());
                    // clickedCell carries this row's adapter position to the entry screen.
                    finalClickIntent.putExtra("clickedCell", position);
                    finalClickIntent.putExtra("isRemoveAdPurchased", isRemoveAdPurchased);
                    finalClickIntent.putExtra("isCustomAlarmPurchased", isCustomAlarmPurchased);
                    // Starts the screen with the Context kept by onCreateViewHolder.
                    overview_Context.startActivity(finalClickIntent);
                }
            });

            //Water bar 2 was clicked.
            cellHolder.water2.setOnClickListener(new View.OnClickListener() {
                // Same eight extras as the first bar. Only the day comes from day2, so the entry
                // screen gets the second day's label.
                @Override
                public void onClick(View v) {
                    finalClickIntent.putExtra("plan", plan);
                    finalClickIntent.putExtra("session", session);
                    finalClickIntent.putExtra("week", overview_WeekNumberArray.get(position).toString());
                    finalClickIntent.putExtra("phase", overview_WeekPhaseArray.get(position));
                    finalClickIntent.putExtra("day", finalCellHolder.day2.getText());
                    finalClickIntent.putExtra("clickedCell", position);
                    finalClickIntent.putExtra("isRemoveAdPurchased", isRemoveAdPurchased);
                    finalClickIntent.putExtra("isCustomAlarmPurchased", isCustomAlarmPurchased);
                    overview_Context.startActivity(finalClickIntent);
                }
            });

            //Water bar 3 was clicked.
            cellHolder.water3.setOnClickListener(new View.OnClickListener() {
                // Third bar: same Intent and extras, with the day taken from day3's text.
                @Override
                public void onClick(View v) {
                    finalClickIntent.putExtra("plan", plan);
                    finalClickIntent.putExtra("session", session);
                    finalClickIntent.putExtra("week", overview_WeekNumberArray.get(position).toString());
                    finalClickIntent.putExtra("phase", overview_WeekPhaseArray.get(position));
                    finalClickIntent.putExtra("day", finalCellHolder.day3.getText());
                    finalClickIntent.putExtra("clickedCell", position);
                    finalClickIntent.putExtra("isRemoveAdPurchased", isRemoveAdPurchased);
                    finalClickIntent.putExtra("isCustomAlarmPurchased", isCustomAlarmPurchased);
                    overview_Context.startActivity(finalClickIntent);
                }
            });

            //Water bar 4 was clicked.
            cellHolder.water4.setOnClickListener(new View.OnClickListener() {
                // Fourth bar: the day extra comes from day4's text; the other extras are written
                // exactly as for the first bar.
                @Override
                public void onClick(View v) {
                    finalClickIntent.putExtra("plan", plan);
                    finalClickIntent.putExtra("session", session);
                    finalClickIntent.putExtra("week", overview_WeekNumberArray.get(position).toString());
                    finalClickIntent.putExtra("phase", overview_WeekPhaseArray.get(position));
                    finalClickIntent.putExtra("day", finalCellHolder.day4.getText());
                    finalClickIntent.putExtra("clickedCell", position);
                    finalClickIntent.putExtra("isRemoveAdPurchased", isRemoveAdPurchased);
                    finalClickIntent.putExtra("isCustomAlarmPurchased", isCustomAlarmPurchased);
                    overview_Context.startActivity(finalClickIntent);
                }
            });

            //Water bar 5 was clicked.
            cellHolder.water5.setOnClickListener(new View.OnClickListener() {
                // Fifth bar, using day5's text as the day. Writing every key again keeps the
                // shared Intent consistent.
                @Override
                public void onClick(View v) {
                    finalClickIntent.putExtra("plan", plan);
                    finalClickIntent.putExtra("session", session);
                    finalClickIntent.putExtra("week", overview_WeekNumberArray.get(position).toString());
                    finalClickIntent.putExtra("phase", overview_WeekPhaseArray.get(position));
                    finalClickIntent.putExtra("day", finalCellHolder.day5.getText());
                    finalClickIntent.putExtra("clickedCell", position);
                    finalClickIntent.putExtra("isRemoveAdPurchased", isRemoveAdPurchased);
                    finalClickIntent.putExtra("isCustomAlarmPurchased", isCustomAlarmPurchased);
                    overview_Context.startActivity(finalClickIntent);
                }
            });

            //Water bar 6 was clicked.
            cellHolder.water6.setOnClickListener(new View.OnClickListener() {
                // Sixth bar, using day6's text as the day. Plan, session, week and phase are the
                // same for all seven bars of this cell.
                @Override
                public void onClick(View v) {
                    finalClickIntent.putExtra("plan", plan);
                    finalClickIntent.putExtra("session", session);
                    finalClickIntent.putExtra("week", overview_WeekNumberArray.get(position).toString());
                    finalClickIntent.putExtra("phase", overview_WeekPhaseArray.get(position));
                    finalClickIntent.putExtra("day", finalCellHolder.day6.getText());
                    finalClickIntent.putExtra("clickedCell", position);
                    finalClickIntent.putExtra("isRemoveAdPurchased", isRemoveAdPurchased);
                    finalClickIntent.putExtra("isCustomAlarmPurchased", isCustomAlarmPurchased);
                    overview_Context.startActivity(finalClickIntent);
                }
            });

            //Water bar 7 was clicked.
            cellHolder.water7.setOnClickListener(new View.OnClickListener() {
                // Seventh bar, using day7's text. After this, each of the seven water bars has its
                // own listener that shares the one Intent.
                @Override
                public void onClick(View v) {
                    finalClickIntent.putExtra("plan", plan);
                    finalClickIntent.putExtra("session", session);
                    finalClickIntent.putExtra("week", overview_WeekNumberArray.get(position).toString());
                    finalClickIntent.putExtra("phase", overview_WeekPhaseArray.get(position));
                    finalClickIntent.putExtra("day", finalCellHolder.day7.getText());
                    finalClickIntent.putExtra("clickedCell", position);
                    finalClickIntent.putExtra("isRemoveAdPurchased", isRemoveAdPurchased);
                    finalClickIntent.putExtra("isCustomAlarmPurchased", isCustomAlarmPurchased);
                    overview_Context.startActivity(finalClickIntent);
                }
            });
            //END///////////////////////////////////////Regular Cell Template (Bar Graphs)

        } else if (holder.getItemViewType() == 2) { //GraphCell Template (Line Graph)
            // Chart week cell. It repeats the bar-only logic for bars, weights and colors, and the
            // day loop also records each day's weight and day number for the line chart.
            final Overview_GraphCellViewHolder cellHolder = (Overview_GraphCellViewHolder) holder;
            cellHolder.weekTitle.setText(overview_CellTypeArray.get(position));

            String phase = overview_WeekPhaseArray.get(position);
            String week = overview_WeekNumberArray.get(position).toString();
            // Also reads the row above as the previous week, so this cell likewise needs a row
            // before it.
            String prevWeek = overview_WeekNumberArray.get(position - 1).toString();

            // Standard rows for this week, read by the Standard Burn branch of the loop. Days are
            // indexed 0 to 6.
            MealStandard[] standardObjs = mDBHandler.getMealStandardForTheWeek(plan, session, phase, week);
            String[] waterArray = mDBHandler.getWaterForWeek(plan, session, phase, week);

            // Same starting baseline as the bar-only cell: 0 for weeks 0 and 1, otherwise the last
            // Standard row of the previous week.
            double prevWeekLastDayWeight = 0;
            if (week.equals("0") || week.equals("1")) {
                prevWeekLastDayWeight = 0;
            } else {
                MealStandard[] prevStandardObjs = mDBHandler.getMealStandardForTheWeek(plan, session, phase, prevWeek);
                MealStandard prevLastDayObj = prevStandardObjs[prevStandardObjs.length - 1];
                prevWeekLastDayWeight = prevLastDayObj.getWeight();
            }

            final ProgressBar[] foodBarArray = new ProgressBar[7];
            final ProgressBar[] waterBarArray = new ProgressBar[7];
            TextView[] weightDataArray = new TextView[7];

            foodBarArray[0] = cellHolder.food1;
            foodBarArray[1] = cellHolder.food2;
            foodBarArray[2] = cellHolder.food3;
            foodBarArray[3] = cellHolder.food4;
            foodBarArray[4] = cellHolder.food5;
            foodBarArray[5] = cellHolder.food6;
            foodBarArray[6] = cellHolder.food7;
            waterBarArray[0] = cellHolder.water1;
            waterBarArray[1] = cellHolder.water2;
            waterBarArray[2] = cellHolder.water3;
            waterBarArray[3] = cellHolder.water4;
            waterBarArray[4] = cellHolder.water5;
            waterBarArray[5] = cellHolder.water6;
            waterBarArray[6] = cellHolder.water7;
            weightDataArray[0] = cellHolder.weight1;
            weightDataArray[1] = cellHolder.weight2;
            weightDataArray[2] = cellHolder.weight3;
            weightDataArray[3] = cellHolder.weight4;
            weightDataArray[4] = cellHolder.weight5;
            weightDataArray[5] = cellHolder.weight6;
            weightDataArray[6] = cellHolder.weight7;

            // Untyped lists filled together by the day loop. graphWeights holds each day's stored
            // weight as a Double, and graphDays the matching day number from 1 to 7 as an Integer.
            // Each branch adds to both at once, so they keep the same length; a Burn week with an
            // unknown plan leaves both empty.
            ArrayList graphWeights = new ArrayList();
            ArrayList graphDays = new ArrayList();

            // Same two baselines as the bar-only cell: prevLastWeek for the first day, and
            // prevDayWeight for each later day.
            double prevLastWeek = prevWeekLastDayWeight;
            double prevDayWeight = 0;
            for (int i = 0; i < weightDataArray.length; i++) {
                String whatIsToday = String.valueOf(i + 1);

                //START///////////////////////STANDARD
                if (phase.equals("Burn") && plan.equals("Standard")) {
                    //Get weight of previous week's last day. This will be compared to the first day of the current week.

                    if (week.equals("0") || week.equals("1")) {
                        prevLastWeek = 0;
                    } else {
                        MealStandard[] prevStandardObjs = mDBHandler.getMealStandardForTheWeek(plan, session, phase, prevWeek);
                        MealStandard prevLastDayObj = prevStandardObjs[prevStandardObjs.length - 1];
                        prevLastWeek = prevLastDayObj.getWeight();
                    }

                    //Food bar selection
                    double progressValue = 0;
                    if (standardObjs[i].getMealReplacementCheckbox1()) {
                        progressValue++;
                    }
                    if (standardObjs[i].getMealReplacementCheckbox2()) {
                        progressValue++;
                    }
                    if (standardObjs[i].getMealReplacementCheckbox3()) {
                        progressValue++;
                    }
                    if (standardObjs[i].getMealReplacementCheckbox4()) {
                        progressValue++;
                    }
                    if (standardObjs[i].getMealReplacementCheckbox5()) {
                        progressValue++;
                    }
                    if (standardObjs[i].getMealReplacementCheckbox6()) {
                        progressValue++;
                    }
                    progressValue = progressValue * 0.1666666666666666667 * 100;
                    ObjectAnimator foodProgressAnimator = ObjectAnimator.ofInt(foodBarArray[i], "progress", 0, (int)progressValue);
                    foodProgressAnimator.setDuration(1500);
                    foodProgressAnimator.start();

                    //Weight data selection
                    double d1 = standardObjs[i].getWeight();
                    // The raw weight, zero included, goes into the chart list before the display
                    // check. Zero days are replaced after the loop.
                    graphWeights.add(standardObjs[i].getWeight());
                    // The x value for this point is the day number, i+1.
                    graphDays.add(i + 1);
                    double d2 = 0.0;
                    int floatCompare1 = Double.compare(d1, d2);
                    if (floatCompare1 > 0) {
                        System.out.println("d1 is greater than d2");
                        weightDataArray[i].setText(String.format("%.2f", standardObjs[i].getWeight()));
                    } else if (floatCompare1 < 0) {
                        System.out.println("d1 is less than d2");
                        weightDataArray[i].setText("--");
                    } else {
                        System.out.println("d1 is equal to d2");
                        weightDataArray[i].setText("--");
                    }

                    //Color the weight against the previous day, or against last week's last day on the first day
                    double d3 = standardObjs[i].getWeight();
                    double d4 = 0.0;
                    if (i == 0 && week.equals("1")) {
                        weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                    } else if (i == 0 && !week.equals("1")) {
                        double floatCompare = Double.compare(d3, prevLastWeek);
                        double zeroCompare = Double.compare(prevLastWeek, d4);
                        // First day of a later Standard week: grey for an equal weight, a zero
                        // baseline or "--", otherwise green when lower and rose when higher.
                        if (floatCompare == 0 || zeroCompare == 0 || weightDataArray[i].getText().equals("--")) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    } else {
                        double floatCompare = Double.compare(d3, prevDayWeight);
                        double zeroCompare = Double.compare(prevDayWeight, d4);
                        if (floatCompare == 0 || zeroCompare == 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            if (weightDataArray[i].getText().equals("--")) {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                            } else {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                            }
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    }
                    prevDayWeight = d3;
                    //END///////////////////////STANDARD

                    //START///////////////////////NURSING
                } else if (phase.equals("Burn") && plan.equals("Nursing")) {
                    //Get weight of previous week's last day. This will be compared to the first day of the current week.
                    if (week.equals("0") || week.equals("1")) {
                        prevLastWeek = 0;
                    } else {
                        MealNursing[] prevNursingObjs = mDBHandler.getMealNursingForTheWeek(plan, session, phase, prevWeek);
                        MealNursing prevLastDayObj = prevNursingObjs[prevNursingObjs.length - 1];
                        prevLastWeek = prevLastDayObj.getWeight();
                    }
                    MealNursing[] nursingObjs = mDBHandler.getMealNursingForTheWeek(plan, session, phase, week);

                    //Food bar selection
                    double progressValue = 0;
                    if (nursingObjs[i].getMealReplacementCheckbox1()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getMealReplacementCheckbox2()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getMealReplacementCheckbox3()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getVeggiesCheckbox1()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getVeggiesCheckbox2()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getVeggiesCheckbox3()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getVeggiesCheckbox4()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getVeggiesCheckbox5()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getVeggiesCheckbox6()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getFruitCheckbox1()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getFruitCheckbox2()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getFruitCheckbox3()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getFruitCheckbox4()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getFruitCheckbox5()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getFruitCheckbox6()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getProteinCheckbox1()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getProteinCheckbox2()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getDairyCheckbox1()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getDairyCheckbox2()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getGrainCheckbox1()) {
                        progressValue++;
                    }
                    if (nursingObjs[i].getGrainCheckbox2()) {
                        progressValue++;
                    }
                    progressValue = progressValue * 0.0476190476190476190476 * 100;
                    ObjectAnimator foodProgressAnimator = ObjectAnimator.ofInt(foodBarArray[i], "progress", 0, (int)progressValue);
                    foodProgressAnimator.setDuration(1500);
                    foodProgressAnimator.start();

                    //Weight data selection
                    double d1 = nursingObjs[i].getWeight();
                    // The nursing weight goes into the chart list unchanged, with zeros replaced
                    // after the loop.
                    graphWeights.add(nursingObjs[i].getWeight());
                    graphDays.add(i + 1);
                    double d2 = 0.0;
                    int floatCompare1 = Double.compare(d1, d2);
                    if (floatCompare1 > 0) {
                        System.out.println("d1 is greater than d2");
                        weightDataArray[i].setText(String.format("%.2f", nursingObjs[i].getWeight()));
                    } else if (floatCompare1 < 0) {
                        System.out.println("d1 is less than d2");
                        weightDataArray[i].setText("--");
                    } else {
                        System.out.println("d1 is equal to d2");
                        weightDataArray[i].setText("--");
                    }

                    //Color the weight against the previous day, or against last week's last day on the first day
                    double d3 = nursingObjs[i].getWeight();
                    double d4 = 0.0;
                    if (i == 0 && week.equals("1")) {
                        weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                    } else if (i == 0 && !week.equals("1")) {
                        double floatCompare = Double.compare(d3, prevLastWeek);
                        double zeroCompare = Double.compare(prevLastWeek, d4);
                        if (floatCompare == 0 || zeroCompare == 0 || weightDataArray[i].getText().equals("--")) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    } else {
                        double floatCompare = Double.compare(d3, prevDayWeight);
                        double zeroCompare = Double.compare(prevDayWeight, d4);
                        if (floatCompare == 0 || zeroCompare == 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            if (weightDataArray[i].getText().equals("--")) {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                            } else {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                            }
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    }
                    prevDayWeight = d3;
                    //END///////////////////////NURSING

                    //START///////////////////////4MR2
                } else if (phase.equals("Burn") && plan.equals("4MR2")) {
                    //Get weight of previous week's last day. This will be compared to the first day of the current week.
                    if (week.equals("0") || week.equals("1")) {
                        prevLastWeek = 0;
                    } else {
                        Meal4MR2[] prev4MR2Objs = mDBHandler.getMeal4MR2ForTheWeek(plan, session, phase, prevWeek);
                        Meal4MR2 prevLastDayObj = prev4MR2Objs[prev4MR2Objs.length - 1];
                        prevLastWeek = prevLastDayObj.getWeight();
                    }
                    Meal4MR2[] regularObjs = mDBHandler.getMeal4MR2ForTheWeek(plan, session, phase, week);

                    //Food bar selection
                    double progressValue = 0;
                    if (regularObjs[i].getMealReplacementCheckbox1()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox2()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox3()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox4()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox5()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox6()) {
                        progressValue++;
                    }
                    progressValue = progressValue * 0.1666666666666666667 * 100;
                    ObjectAnimator foodProgressAnimator = ObjectAnimator.ofInt(foodBarArray[i], "progress", 0, (int)progressValue);
                    foodProgressAnimator.setDuration(1500);
                    foodProgressAnimator.start();

                    //Weight data selection
                    double d1 = regularObjs[i].getWeight();
                    // The 4MR2 day weight and its day number are recorded in step for the chart.
                    graphWeights.add(regularObjs[i].getWeight());
                    graphDays.add(i + 1);
                    double d2 = 0.0;
                    int floatCompare1 = Double.compare(d1, d2);
                    if (floatCompare1 > 0) {
                        System.out.println("d1 is greater than d2");
                        weightDataArray[i].setText(String.format("%.2f", regularObjs[i].getWeight()));
                    } else if (floatCompare1 < 0) {
                        System.out.println("d1 is less than d2");
                        weightDataArray[i].setText("--");
                    } else {
                        System.out.println("d1 is equal to d2");
                        weightDataArray[i].setText("--");
                    }

                    //Color the weight against the previous day, or against last week's last day on the first day
                    double d3 = regularObjs[i].getWeight();
                    double d4 = 0.0;
                    if (i == 0 && week.equals("1")) {
                        weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                    } else if (i == 0 && !week.equals("1")) {
                        double floatCompare = Double.compare(d3, prevLastWeek);
                        double zeroCompare = Double.compare(prevLastWeek, d4);
                        if (floatCompare == 0 || zeroCompare == 0 || weightDataArray[i].getText().equals("--")) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    } else {
                        double floatCompare = Double.compare(d3, prevDayWeight);
                        double zeroCompare = Double.compare(prevDayWeight, d4);
                        if (floatCompare == 0 || zeroCompare == 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            if (weightDataArray[i].getText().equals("--")) {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                            } else {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                            }
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    }
                    prevDayWeight = d3;
                    //END///////////////////////4MR2

                    //START///////////////////////5MR2
                }
                else if (phase.equals("Burn") && plan.equals("5MR2")) {
                    //Get weight of previous week's last day. This will be compared to the first day of the current week.
                    if (week.equals("0") || week.equals("1")) {
                        prevLastWeek = 0;
                    } else {
                        Meal5MR2[] prev5MR2Objs = mDBHandler.getMeal5MR2ForTheWeek(plan, session, phase, prevWeek);
                        Meal5MR2 prevLastDayObj = prev5MR2Objs[prev5MR2Objs.length - 1];
                        prevLastWeek = prevLastDayObj.getWeight();
                    }
                    Meal5MR2[] regularObjs = mDBHandler.getMeal5MR2ForTheWeek(plan, session, phase, week);

                    //Food bar selection
                    double progressValue = 0;
                    if (regularObjs[i].getMealReplacementCheckbox1()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox2()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox3()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox4()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox5()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox6()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox7()) {
                        progressValue++;
                    }
                    progressValue = progressValue * 0.1428571428571428571 * 100;
                    ObjectAnimator foodProgressAnimator = ObjectAnimator.ofInt(foodBarArray[i], "progress", 0, (int)progressValue);
                    foodProgressAnimator.setDuration(1500);
                    foodProgressAnimator.start();

                    //Weight data selection
                    double d1 = regularObjs[i].getWeight();
                    // The 5MR2 day weight and its day number are added together so the two lists
                    // stay aligned.
                    graphWeights.add(regularObjs[i].getWeight());
                    graphDays.add(i + 1);
                    double d2 = 0.0;
                    int floatCompare1 = Double.compare(d1, d2);
                    if (floatCompare1 > 0) {
                        System.out.println("d1 is greater than d2");
                        weightDataArray[i].setText(String.format("%.2f", regularObjs[i].getWeight()));
                    } else if (floatCompare1 < 0) {
                        System.out.println("d1 is less than d2");
                        weightDataArray[i].setText("--");
                    } else {
                        System.out.println("d1 is equal to d2");
                        weightDataArray[i].setText("--");
                    }

                    //Color the weight against the previous day, or against last week's last day on the first day
                    double d3 = regularObjs[i].getWeight();
                    double d4 = 0.0;
                    if (i == 0 && week.equals("1")) {
                        weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                    } else if (i == 0 && !week.equals("1")) {
                        double floatCompare = Double.compare(d3, prevLastWeek);
                        double zeroCompare = Double.compare(prevLastWeek, d4);
                        if (floatCompare == 0 || zeroCompare == 0 || weightDataArray[i].getText().equals("--")) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    } else {
                        double floatCompare = Double.compare(d3, prevDayWeight);
                        double zeroCompare = Double.compare(prevDayWeight, d4);
                        if (floatCompare == 0 || zeroCompare == 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            if (weightDataArray[i].getText().equals("--")) {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                            } else {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                            }
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    }
                    prevDayWeight = d3;
                    //END///////////////////////5MR2

                    //START///////////////////////TRANSITION 1st week bars and weight data
                } else if (!phase.equals("Burn") && week.equals("1")) {
                    // Transition week 1 in the chart cell. It reads Transition1 rows and leaves
                    // prevLastWeek at its starting value, as in the bar-only cell.
                    MealTransition1[] regularObjs = mDBHandler.getMealTransition1ForTheWeek(plan, session, phase, week);

                    //Food bar selection
                    double progressValue = 0;
                    if (regularObjs[i].getMealReplacementCheckbox1()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox2()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox3()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox4()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox5()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox6()) {
                        progressValue++;
                    }
                    progressValue = progressValue * 0.1666666666666666667 * 100;
                    ObjectAnimator foodProgressAnimator = ObjectAnimator.ofInt(foodBarArray[i], "progress", 0, (int)progressValue);
                    foodProgressAnimator.setDuration(1500);
                    foodProgressAnimator.start();

                    //Weight data selection
                    double d1 = regularObjs[i].getWeight();
                    // The weight and day number for transition week 1 are recorded for the chart.
                    graphWeights.add(regularObjs[i].getWeight());
                    graphDays.add(i + 1);
                    double d2 = 0.0;
                    int floatCompare1 = Double.compare(d1, d2);
                    if (floatCompare1 > 0) {
                        System.out.println("d1 is greater than d2");
                        weightDataArray[i].setText(String.format("%.2f", regularObjs[i].getWeight()));
                    } else if (floatCompare1 < 0) {
                        System.out.println("d1 is less than d2");
                        weightDataArray[i].setText("--");
                    } else {
                        System.out.println("d1 is equal to d2");
                        weightDataArray[i].setText("--");
                    }

                    //Color the weight against the previous day, or against last week's last day on the first day
                    double d3 = regularObjs[i].getWeight();
                    double d4 = 0.0;
                    if (i == 0 && week.equals("1")) {
                        weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                    } else if (i == 0 && !week.equals("1")) {
                        double floatCompare = Double.compare(d3, prevLastWeek);
                        double zeroCompare = Double.compare(prevLastWeek, d4);
                        if (floatCompare == 0 || zeroCompare == 0 || weightDataArray[i].getText().equals("--")) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    } else {
                        double floatCompare = Double.compare(d3, prevDayWeight);
                        double zeroCompare = Double.compare(prevDayWeight, d4);
                        if (floatCompare == 0 || zeroCompare == 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            if (weightDataArray[i].getText().equals("--")) {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                            } else {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                            }
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    }
                    prevDayWeight = d3;
                    //END///////////////////////TRANSITION 1st week bars and weight data

                    //START///////////////////////TRANSITION 2nd week bars and weight data
                } else if (!phase.equals("Burn") && week.equals("2")) {
                    MealTransition2[] regularObjs = mDBHandler.getMealTransition2ForTheWeek(plan, session, phase, week);

                    //Get weight of previous week's last day. This will be compared to the first day of the current week.
                    if (week.equals("0") || week.equals("1")) {
                        prevLastWeek = 0;
                    } else {
                        MealTransition1[] prevWeekObjs = mDBHandler.getMealTransition1ForTheWeek(plan, session, phase, prevWeek);
                        MealTransition1 prevLastDayObj = prevWeekObjs[prevWeekObjs.length - 1];
                        prevLastWeek = prevLastDayObj.getWeight();
                    }

                    //Food bar selection
                    double progressValue = 0;
                    if (regularObjs[i].getMealReplacementCheckbox1()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox2()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox3()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox4()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox5()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox6()) {
                        progressValue++;
                    }
                    progressValue = progressValue * 0.1666666666666666667 * 100;
                    ObjectAnimator foodProgressAnimator = ObjectAnimator.ofInt(foodBarArray[i], "progress", 0, (int)progressValue);
                    foodProgressAnimator.setDuration(1500);
                    foodProgressAnimator.start();

                    //Weight data selection
                    double d1 = regularObjs[i].getWeight();
                    // Transition week 2 weights feed the chart the same way.
                    graphWeights.add(regularObjs[i].getWeight());
                    graphDays.add(i + 1);
                    double d2 = 0.0;
                    int floatCompare1 = Double.compare(d1, d2);
                    if (floatCompare1 > 0) {
                        System.out.println("d1 is greater than d2");
                        weightDataArray[i].setText(String.format("%.2f", regularObjs[i].getWeight()));
                    } else if (floatCompare1 < 0) {
                        System.out.println("d1 is less than d2");
                        weightDataArray[i].setText("--");
                    } else {
                        System.out.println("d1 is equal to d2");
                        weightDataArray[i].setText("--");
                    }

                    //Color the weight against the previous day, or against last week's last day on the first day
                    double d3 = regularObjs[i].getWeight();
                    double d4 = 0.0;
                    if (i == 0 && week.equals("1")) {
                        weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                    } else if (i == 0 && !week.equals("1")) {
                        double floatCompare = Double.compare(d3, prevLastWeek);
                        double zeroCompare = Double.compare(prevLastWeek, d4);
                        if (floatCompare == 0 || zeroCompare == 0 || weightDataArray[i].getText().equals("--")) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    } else {
                        double floatCompare = Double.compare(d3, prevDayWeight);
                        double zeroCompare = Double.compare(prevDayWeight, d4);
                        if (floatCompare == 0 || zeroCompare == 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            if (weightDataArray[i].getText().equals("--")) {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                            } else {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                            }
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    }
                    prevDayWeight = d3;
                    //END///////////////////////TRANSITION 2nd week bars and weight data

                    //START///////////////////////TRANSITION 3rd week bars and weight data
                } else if (!phase.equals("Burn") && week.equals("3")) {
                    MealTransition3[] regularObjs = mDBHandler.getMealTransition3ForTheWeek(plan, session, phase, week);

                    //Get weight of previous week's last day. This will be compared to the first day of the current week.
                    if (week.equals("0") || week.equals("1")) {
                        prevLastWeek = 0;
                    } else {
                        MealTransition2[] prevWeekObjs = mDBHandler.getMealTransition2ForTheWeek(plan, session, phase, prevWeek);
                        MealTransition2 prevLastDayObj = prevWeekObjs[prevWeekObjs.length - 1];
                        prevLastWeek = prevLastDayObj.getWeight();
                    }

                    //Food bar selection
                    double progressValue = 0;
                    if (regularObjs[i].getMealReplacementCheckbox1()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox2()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox3()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox4()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox5()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox6()) {
                        progressValue++;
                    }
                    progressValue = progressValue * 0.1666666666666666667 * 100;
                    ObjectAnimator foodProgressAnimator = ObjectAnimator.ofInt(foodBarArray[i], "progress", 0, (int)progressValue);
                    foodProgressAnimator.setDuration(1500);
                    foodProgressAnimator.start();

                    //Weight data selection
                    double d1 = regularObjs[i].getWeight();
                    // Transition week 3 weights feed the chart the same way.
                    graphWeights.add(regularObjs[i].getWeight());
                    graphDays.add(i + 1);
                    double d2 = 0.0;
                    int floatCompare1 = Double.compare(d1, d2);
                    if (floatCompare1 > 0) {
                        System.out.println("d1 is greater than d2");
                        weightDataArray[i].setText(String.format("%.2f", regularObjs[i].getWeight()));
                    } else if (floatCompare1 < 0) {
                        System.out.println("d1 is less than d2");
                        weightDataArray[i].setText("--");
                    } else {
                        System.out.println("d1 is equal to d2");
                        weightDataArray[i].setText("--");
                    }

                    //Color the weight against the previous day, or against last week's last day on the first day
                    double d3 = regularObjs[i].getWeight();
                    double d4 = 0.0;
                    if (i == 0 && week.equals("1")) {
                        weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                    } else if (i == 0 && !week.equals("1")) {
                        double floatCompare = Double.compare(d3, prevLastWeek);
                        double zeroCompare = Double.compare(prevLastWeek, d4);
                        if (floatCompare == 0 || zeroCompare == 0 || weightDataArray[i].getText().equals("--")) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    } else {
                        double floatCompare = Double.compare(d3, prevDayWeight);
                        double zeroCompare = Double.compare(prevDayWeight, d4);
                        if (floatCompare == 0 || zeroCompare == 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            if (weightDataArray[i].getText().equals("--")) {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                            } else {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                            }
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    }
                    prevDayWeight = d3;
                    //END///////////////////////TRANSITION 3rd week bars and weight data

                    //START///////////////////////TRANSITION 4th week onward bars and weight data
                } else if (!phase.equals("Burn")) {
                    //Get weight of previous week's last day. This will be compared to the first day of the current week.
                    if (week.equals("4")) {
                        MealTransition3[] prevWeekObjs = mDBHandler.getMealTransition3ForTheWeek(plan, session, phase, prevWeek);
                        MealTransition3 prevLastDayObj = prevWeekObjs[prevWeekObjs.length - 1];
                        prevLastWeek = prevLastDayObj.getWeight();
                    } else {
                        MealTransition4[] prevWeekObjs = mDBHandler.getMealTransition4ForTheWeek(plan, session, phase, prevWeek);
                        MealTransition4 prevLastDayObj = prevWeekObjs[prevWeekObjs.length - 1];
                        prevLastWeek = prevLastDayObj.getWeight();
                    }
                    MealTransition4[] regularObjs = mDBHandler.getMealTransition4ForTheWeek(plan, session, phase, week);

                    //Food bar selection
                    double progressValue = 0;
                    if (regularObjs[i].getMealReplacementCheckbox1()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox2()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox3()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox4()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox5()) {
                        progressValue++;
                    }
                    if (regularObjs[i].getMealReplacementCheckbox6()) {
                        progressValue++;
                    }
                    progressValue = progressValue * 0.1666666666666666667 * 100;
                    ObjectAnimator foodProgressAnimator = ObjectAnimator.ofInt(foodBarArray[i], "progress", 0, (int)progressValue);
                    foodProgressAnimator.setDuration(1500);
                    foodProgressAnimator.start();

                    //Weight data selection
                    double d1 = regularObjs[i].getWeight();
                    // Weights for week 4 and later come from the Transition4 rows read above.
                    graphWeights.add(regularObjs[i].getWeight());
                    graphDays.add(i + 1);
                    double d2 = 0.0;
                    int floatCompare1 = Double.compare(d1, d2);
                    if (floatCompare1 > 0) {
                        System.out.println("d1 is greater than d2");
                        weightDataArray[i].setText(String.format("%.2f", regularObjs[i].getWeight()));
                    } else if (floatCompare1 < 0) {
                        System.out.println("d1 is less than d2");
                        weightDataArray[i].setText("--");
                    } else {
                        System.out.println("d1 is equal to d2");
                        weightDataArray[i].setText("--");
                    }

                    //Color the weight against the previous day, or against last week's last day on the first day
                    double d3 = regularObjs[i].getWeight();
                    double d4 = 0.0;
                    if (i == 0 && week.equals("1")) {
                        weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                    } else if (i == 0 && !week.equals("1")) {
                        double floatCompare = Double.compare(d3, prevLastWeek);
                        double zeroCompare = Double.compare(prevLastWeek, d4);
                        if (floatCompare == 0 || zeroCompare == 0 || weightDataArray[i].getText().equals("--")) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    } else {
                        double floatCompare = Double.compare(d3, prevDayWeight);
                        double zeroCompare = Double.compare(prevDayWeight, d4);
                        if (floatCompare == 0 || zeroCompare == 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                        } else if (floatCompare < 0) {
                            if (weightDataArray[i].getText().equals("--")) {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.settingsLabelGrey));
                            } else {
                                weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorGreen));
                            }
                        } else if (floatCompare > 0) {
                            weightDataArray[i].setTextColor(ContextCompat.getColor(overview_Context, R.color.colorRose));
                        }
                    }
                    prevDayWeight = d3;

                    //END///////////////////////TRANSITION 4th week onward bars and weight data
                }

                //The water goal depends on the plan and on whether ads were removed.
                double progressValue = 0;
                // Same water goals as the bar-only cell: 16 or 8 for Standard, 4MR2 and 5MR2, and
                // 18 or 12 for other plans, depending on the ad-removal flag.
                if (plan.equals("Standard") || plan.equals("4MR2") || plan.equals("5MR2")) {
                    //Goal is 16 with ads removed, 8 otherwise
                    if (isRemoveAdPurchased) {
                        progressValue = Double.valueOf(waterArray[i]);
                        progressValue = progressValue * 0.0625 * 100;
                    } else {
                        progressValue = Double.valueOf(waterArray[i]);
                        progressValue = progressValue * 0.125 * 100;
                    }
                } else {
                    //Nursing and other plans: goal is 18 with ads removed, 12 otherwise
                    if (isRemoveAdPurchased) {
                        progressValue = Double.valueOf(waterArray[i]);
                        progressValue = progressValue * 0.0555555555555555556 * 100;
                    } else {
                        progressValue = Double.valueOf(waterArray[i]);
                        progressValue = progressValue * 0.083333333333333333333 * 100;
                    }
                }
                // The water bar animates from 0 on each bind, like the food bar.
                ObjectAnimator waterProgressAnimator = ObjectAnimator.ofInt(waterBarArray[i], "progress", 0, (int)progressValue);
                waterProgressAnimator.setDuration(1500);
                waterProgressAnimator.start();
            }



            //Replace 0's with a value 5 below the lowest recorded weight (or 0 when there is none)
            double lowestDoubleValue = 10000;
            for (int i = 0; i < graphWeights.size(); i++) {
                double graphWeight = (Double) graphWeights.get(i);
                if (graphWeight < lowestDoubleValue && graphWeight != 0) {
                    lowestDoubleValue = graphWeight;
                }
            }

            // Each zero day is drawn 5 below that minimum, so in the example above both empty days
            // plot at 175.2, below the real readings, instead of pulling the line down to 0.
            for (int i = 0; i < graphWeights.size(); i++) {
                if ((Double) graphWeights.get(i) == 0) {
                    double blankDayWeight = lowestDoubleValue - 5;
                    // If every day was 0, the minimum stayed at 10000 and the fill would be 9995;
                    // if the minimum is under 5, the fill would be negative. In both cases the
                    // empty days are plotted at 0 instead.
                    if (blankDayWeight < 0 || blankDayWeight == 9995) {
                        blankDayWeight = 0;
                    }
                    graphWeights.set(i, blankDayWeight);
                }
            }
            // One Entry per day in day order, with x the day number and y the weight.
            ArrayList<Entry> lineEntriesArray = new ArrayList<>();
            for (int i = 0; i < graphWeights.size(); i++) {
                // The stored Double is unboxed and narrowed to float, because Entry takes float
                // coordinates.
                float chartWeight = (float) (double) graphWeights.get(i);
                // graphDays holds Integer values. The cast unboxes them to int, which Java then
                // widens to the float x coordinate.
                lineEntriesArray.add(new Entry((int)graphDays.get(i), chartWeight));
            }
            // A single dataset with no label; the legend that would show a label is disabled
            // below.
            LineDataSet dataSet = new LineDataSet(lineEntriesArray, null);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);
            // The dataset is wrapped in LineData and attached to the chart. The styling calls that
            // follow change these same dataset and data objects.
            LineData data = new LineData(dataSets);
            cellHolder.mpLineChart.setData(data);
            // Hides the number that would otherwise be drawn above each point.
            data.setDrawValues(false);

            //Set up dataset color info
            dataSet.setColors(ContextCompat.getColor(overview_Context, R.color.colorPurple));
            // The line, the circles and the circle holes all use the purple color, so each point
            // shows as a solid dot of radius 4.
            dataSet.setCircleColor(ContextCompat.getColor(overview_Context, R.color.colorPurple));
            dataSet.setCircleHoleColor(ContextCompat.getColor(overview_Context, R.color.colorPurple));
            dataSet.setCircleRadius(4f);

            //Set up gradient under dataset
            dataSet.setDrawFilled(true);
            // Fills the area under the line with the graph_gradient drawable.
            dataSet.setFillDrawable(ContextCompat.getDrawable(overview_Context, R.drawable.graph_gradient));

            //Hide description, labels, legend, grid and axis lines
            cellHolder.mpLineChart.getDescription().setEnabled(false);
            // Together with the lines around it, this removes the description, the axis labels on
            // every axis, the legend, the grid background, the grid lines and the axis lines. Only
            // the line and its fill remain.
            cellHolder.mpLineChart.getXAxis().setDrawLabels(false);
            cellHolder.mpLineChart.getAxisLeft().setDrawLabels(false);
            cellHolder.mpLineChart.getAxisRight().setDrawLabels(false);
            cellHolder.mpLineChart.getLegend().setEnabled(false);
            cellHolder.mpLineChart.setDrawGridBackground(false);
            cellHolder.mpLineChart.getXAxis().setDrawGridLines(false);
            cellHolder.mpLineChart.getXAxis().setDrawAxisLine(false);
            cellHolder.mpLineChart.getAxisLeft().setDrawGridLines(false);
            cellHolder.mpLineChart.getAxisLeft().setDrawAxisLine(false);
            cellHolder.mpLineChart.getAxisRight().setDrawGridLines(false);
            cellHolder.mpLineChart.getAxisRight().setDrawAxisLine(false);

            //When the user taps a day's water bar, take them to the entry screen based on plan/phase.
            Intent clickIntent = new Intent();
            // The same entry-screen choice as the bar-only cell: Standard picks by phase and week,
            // and the other three plans open one screen each.
            if (plan.equals("Standard")) {
                if (phase.equals("Burn")) {
                    clickIntent = new Intent(overview_Context, MealInputStandard.class);
                } else if (week.equals("1")) {
                    clickIntent = new Intent(overview_Context, MealInputTransition1.class);
                } else if (week.equals("2")) {
                    clickIntent = new Intent(overview_Context, MealInputTransition2.class);
                } else if (week.equals("3")) {
                    clickIntent = new Intent(overview_Context, MealInputTransition3.class);
                } else { //WEEK 4 and later
                    clickIntent = new Intent(overview_Context, MealInputTransition4.class);
                }
            } else if (plan.equals("Nursing")) {
                clickIntent = new Intent(overview_Context, MealInputNursing.class);
            } else if (plan.equals("4MR2")) {
                clickIntent = new Intent(overview_Context, MealInput4MR2.class);
            } else if (plan.equals("5MR2")) {
                clickIntent = new Intent(overview_Context, MealInput5MR2.class);
            }

            //Water bar 1 was clicked.
            final Intent finalClickIntent = clickIntent;
            // Final copies of the chart holder and the Intent for the listeners. All seven
            // listeners share one Intent.
            final Overview_GraphCellViewHolder finalCellHolder = cellHolder;
            // Chart cell, first bar: writes all eight extras, taking the day from day1, then
            // starts the screen. Earlier values in the shared Intent are overwritten.
            cellHolder.water1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalClickIntent.putExtra("plan", plan);
                    finalClickIntent.putExtra("session", session);
                    finalClickIntent.putExtra("week", overview_WeekNumberArray.get(position).toString());
                    finalClickIntent.putExtra("phase", overview_WeekPhaseArray.get(position));
                    // The day label is read from the view at tap time, not stored when the cell
                    // was bound.
                    finalClickIntent.putExtra("day", finalCellHolder.day1.getText());
                    finalClickIntent.putExtra("clickedCell", position);
                    finalClickIntent.putExtra("isRemoveAdPurchased", isRemoveAdPurchased);
                    finalClickIntent.putExtra("isCustomAlarmPurchased", isCustomAlarmPurchased);
                    overview_Context.startActivity(finalClickIntent);
                }
            });

            //Water bar 2 was clicked.
            cellHolder.water2.setOnClickListener(new View.OnClickListener() {
                // Second bar of the chart cell: the same extras, with the day from day2.
                @Override
                public void onClick(View v) {
                    finalClickIntent.putExtra("plan", plan);
                    finalClickIntent.putExtra("session", session);
                    finalClickIntent.putExtra("week", overview_WeekNumberArray.get(position).toString());
                    finalClickIntent.putExtra("phase", overview_WeekPhaseArray.get(position));
                    finalClickIntent.putExtra("day", finalCellHolder.day2.getText());
                    finalClickIntent.putExtra("clickedCell", position);
                    finalClickIntent.putExtra("isRemoveAdPurchased", isRemoveAdPurchased);
                    finalClickIntent.putExtra("isCustomAlarmPurchased", isCustomAlarmPurchased);
                    overview_Context.startActivity(finalClickIntent);
                }
            });

            //Water bar 3 was clicked.
            cellHolder.water3.setOnClickListener(new View.OnClickListener() {
                // Third bar of the chart cell: the day comes from day3's text.
                @Override
                public void onClick(View v) {
                    finalClickIntent.putExtra("plan", plan);
                    finalClickIntent.putExtra("session", session);
                    finalClickIntent.putExtra("week", overview_WeekNumberArray.get(position).toString());
                    finalClickIntent.putExtra("phase", overview_WeekPhaseArray.get(position));
                    finalClickIntent.putExtra("day", finalCellHolder.day3.getText());
                    finalClickIntent.putExtra("clickedCell", position);
                    finalClickIntent.putExtra("isRemoveAdPurchased", isRemoveAdPurchased);
                    finalClickIntent.putExtra("isCustomAlarmPurchased", isCustomAlarmPurchased);
                    overview_Context.startActivity(finalClickIntent);
                }
            });

            //Water bar 4 was clicked.
            cellHolder.water4.setOnClickListener(new View.OnClickListener() {
                // Fourth bar: the day comes from day4. Week and phase are read from the lists
                // again at tap time.
                @Override
                public void onClick(View v) {
                    finalClickIntent.putExtra("plan", plan);
                    finalClickIntent.putExtra("session", session);
                    finalClickIntent.putExtra("week", overview_WeekNumberArray.get(position).toString());
                    finalClickIntent.putExtra("phase", overview_WeekPhaseArray.get(position));
                    finalClickIntent.putExtra("day", finalCellHolder.day4.getText());
                    finalClickIntent.putExtra("clickedCell", position);
                    finalClickIntent.putExtra("isRemoveAdPurchased", isRemoveAdPurchased);
                    finalClickIntent.putExtra("isCustomAlarmPurchased", isCustomAlarmPurchased);
                    overview_Context.startActivity(finalClickIntent);
                }
            });

            //Water bar 5 was clicked.
            cellHolder.water5.setOnClickListener(new View.OnClickListener() {
                // Fifth bar: the day comes from day5. clickedCell is the position captured during
                // this bind.
                @Override
                public void onClick(View v) {
                    finalClickIntent.putExtra("plan", plan);
                    finalClickIntent.putExtra("session", session);
                    finalClickIntent.putExtra("week", overview_WeekNumberArray.get(position).toString());
                    finalClickIntent.putExtra("phase", overview_WeekPhaseArray.get(position));
                    finalClickIntent.putExtra("day", finalCellHolder.day5.getText());
                    finalClickIntent.putExtra("clickedCell", position);
                    finalClickIntent.putExtra("isRemoveAdPurchased", isRemoveAdPurchased);
                    finalClickIntent.putExtra("isCustomAlarmPurchased", isCustomAlarmPurchased);
                    overview_Context.startActivity(finalClickIntent);
                }
            });

            //Water bar 6 was clicked.
            cellHolder.water6.setOnClickListener(new View.OnClickListener() {
                // Sixth bar: the day comes from day6. The flags are forwarded unchanged.
                @Override
                public void onClick(View v) {
                    finalClickIntent.putExtra("plan", plan);
                    finalClickIntent.putExtra("session", session);
                    finalClickIntent.putExtra("week", overview_WeekNumberArray.get(position).toString());
                    finalClickIntent.putExtra("phase", overview_WeekPhaseArray.get(position));
                    finalClickIntent.putExtra("day", finalCellHolder.day6.getText());
                    finalClickIntent.putExtra("clickedCell", position);
                    finalClickIntent.putExtra("isRemoveAdPurchased", isRemoveAdPurchased);
                    finalClickIntent.putExtra("isCustomAlarmPurchased", isCustomAlarmPurchased);
                    overview_Context.startActivity(finalClickIntent);
                }
            });

            //Water bar 7 was clicked.
            cellHolder.water7.setOnClickListener(new View.OnClickListener() {
                // Seventh bar: the day comes from day7. All seven chart-cell listeners launch
                // through the same Context.
                @Override
                public void onClick(View v) {
                    finalClickIntent.putExtra("plan", plan);
                    finalClickIntent.putExtra("session", session);
                    finalClickIntent.putExtra("week", overview_WeekNumberArray.get(position).toString());
                    finalClickIntent.putExtra("phase", overview_WeekPhaseArray.get(position));
                    finalClickIntent.putExtra("day", finalCellHolder.day7.getText());
                    finalClickIntent.putExtra("clickedCell", position);
                    finalClickIntent.putExtra("isRemoveAdPurchased", isRemoveAdPurchased);
                    finalClickIntent.putExtra("isCustomAlarmPurchased", isCustomAlarmPurchased);
                    overview_Context.startActivity(finalClickIntent);
                }
            });
            //END///////////////////////////////////////GraphCell Template (Line Graph)

        }
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the cell-type list. The week-number and phase lists are
        // read at the same positions, so they must be at least as long.
        return overview_CellTypeArray.size();
    }
}
