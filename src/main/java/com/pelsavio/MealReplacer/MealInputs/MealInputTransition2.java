/*
 * Records one day of a transition meal plan. It loads the stored record for the plan, session,
 * phase, week and day passed in the intent, shows it as a weight field, food checkboxes and water
 * cups, and writes each change straight back through DBHandler. The six meal-replacement boxes
 * also drive a single exact alarm: each change recounts the checked boxes, cancels the pending
 * reminder and, while one to five are checked, schedules a reminder for the next meal. The
 * interval comes from shared preferences when the custom-alarm flag is set, where two dialogs let
 * the user view it and override it once; otherwise it is a fixed 9000 seconds.
 */
package com.pelsavio.MealReplacer.MealInputs;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.appodeal.ads.Appodeal;
import com.pelsavio.MealReplacer.AlertReceiver;
import com.pelsavio.MealReplacer.DBHandler;
import com.pelsavio.MealReplacer.Fragments.OverviewFragment;
import com.pelsavio.MealReplacer.MealTransition2;
import com.pelsavio.MealReplacer.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.igenius.customcheckbox.CustomCheckBox;

/**
 * Purchase flags come from the launching intent, not from the preference helpers at the bottom, so
 * the caller decides which layout and which alarm mode apply.
 */
public class MealInputTransition2 extends AppCompatActivity {

    /**
     * Name of the shared-preferences file that every helper in the data-storage section opens in
     * private mode; the keys below are stored in it.
     */
    public static final String PREF_FILE = "MyPref";
    public static final String PURCHASE_KEY_REMOVEADS = "inapp_removeads";
    public static final String PURCHASE_KEY_CUSTOMALARM = "inapp_customalarm";
    public static final String PURCHASE_KEY_OVERVIEWDETAILS = "inapp_overviewdetails";
    /**
     * Key of the repeating reminder interval in seconds; reads fall back to 9000 seconds (2 h 30
     * min) when it has never been written.
     */
    public static final String CUSTOMALARM = "customalarm";
    /**
     * Key of a one-shot interval in seconds written by the second dialog; 0 means none is pending,
     * and finalizeAlarm resets it to 0 after using it once.
     */
    public static final String _1_TIME_CUSTOMALARM = "1timecustomalarm";
    /**
     * Key under which the next reminder time is stored as an "h:mm a" string, written by
     * startAlarm and by the second dialog's save button.
     */
    public static final String OVERVIEW_NEXT_MEAL_TIME_STRING = "overviewnextmealtimestring";

    /**
     * Together these five intent extras identify the day record that every DBHandler read and
     * write in this activity uses.
     */
    String phase, plan, session, week, day;
    /**
     * Cached record; most listeners reload it from the database before changing one field, so this
     * reference is replaced many times.
     */
    MealTransition2 currentMealTransition2;
    DBHandler mDBHandler;

    Toast toast;
    CustomCheckBox mealReplacementCheckbox1, mealReplacementCheckbox2, mealReplacementCheckbox3, mealReplacementCheckbox4, mealReplacementCheckbox5,
            mealReplacementCheckbox6, fruitCheckbox1, fruitCheckbox2, condimentCheckbox1, condimentCheckbox2, condimentCheckbox3, veggiesCheckbox1, veggiesCheckbox2,
            veggiesCheckbox3, veggiesCheckbox4, veggiesCheckbox5, movementCheckbox, optionalSnackCheckbox, fatsCheckbox1,
            fatsCheckbox2, proteinLeanestCheckbox, proteinLeanerCheckbox, proteinLeanCheckbox;

    EditText weightTextField;

    TextView nextMealTime_TextView_Popup1, nextMealTime_TextView_Popup2, hours_TextView, minutes_TextView;
    Button confirm_Button, change_Button, save_Button, cancel_Button;

    Dialog customDialog_Popup_1, customDialog_Popup_2;

    /**
     * Adapter position of the overview row that opened this screen, refreshed in finish; defaults
     * to 0 when the extra is absent.
     */
    int clickedCell_Overview;

    SeekBar seekBar;
    /**
     * Slider choice in seconds, always a multiple of 900 once set; 0 means the slider has not
     * moved since the second dialog opened.
     */
    int progressInSec;

    /**
     * Number of checked meal-replacement boxes as of the last startAlarm call, used to tell
     * whether the latest change added or removed a meal.
     */
    int alarmCount;


    Boolean isRemoveAdPurchased, isCustomAlarmPurchased;
    /**
     * Meal count captured by startAlarm so that saving in the second dialog reschedules the
     * reminder for the same meal.
     */
    int popup2_Int_Alarm_Count;


    /**
     * Guard shared by the three protein listeners; while it holds any value other than None they
     * skip their work.
     */
    String selectedProteinTag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Missing string extras arrive as null and are passed unchanged to the title and to
        // DBHandler; missing flags default to false, which selects the ad layout and the fixed
        // interval.
        Intent intent = getIntent();
        plan = intent.getStringExtra("plan");
        session = intent.getStringExtra("session");
        week = intent.getStringExtra("week");
        phase = intent.getStringExtra("phase");
        day = intent.getStringExtra("day");
        clickedCell_Overview = intent.getIntExtra("clickedCell", 0);
        isRemoveAdPurchased = intent.getBooleanExtra("isRemoveAdPurchased", false);
        isCustomAlarmPurchased = intent.getBooleanExtra("isCustomAlarmPurchased", false);

        setTitle(plan + " - Week " + week + " - Day " + day);

        // The no-ads layout is also the one with 16 water cups, so configureWaterImages picks its
        // id list with the same flag.
        if (isRemoveAdPurchased) {
            setContentView(R.layout.activity_meal_input_transition2_noads);
        } else {
            setContentView(R.layout.activity_meal_input_transition2);

            //Bannerad
            Appodeal.setBannerAnimation(true);
            Appodeal.setSmartBanners(false);
            Appodeal.show(this, Appodeal.BANNER_BOTTOM);
        }

        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        mDBHandler = new DBHandler(MealInputTransition2.this);
        currentMealTransition2 = new MealTransition2();
        // The record returned here replaces the freshly constructed object and is what
        // configureCheckBoxesAndTextBox reads.
        currentMealTransition2 = mDBHandler.getMealTransition2(plan, session, phase, week, day);

        // A blank toast exists from the start so that displayToast can cancel it on its first
        // call.
        toast = Toast.makeText(MealInputTransition2.this, "", Toast.LENGTH_SHORT);

        // Must be None before the listeners are attached, or the protein listeners would ignore
        // every change.
        selectedProteinTag = "None";

        // Views are filled from the record before any listener exists, so the setChecked calls
        // made while loading neither write to the database nor start an alarm.
        configureCheckBoxesAndTextBox();
        configureCheckBoxesOnClickListeners();
        configureWaterImages();

        // Baseline for startAlarm, counted from the boxes just restored: three stored meals give
        // 3, so checking a fourth reads as an addition.
        alarmCount = getNumCheckBoxOn();

        weightTextField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // keyEvent can be null for IME actions, hence the null check before reading its
                // key code.
                if ((keyEvent != null && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) { //user presses enter or done

                    // Commas become dots before parsing, which matches the two-decimal text that
                    // String.format writes in locales with a decimal comma.
                    String weightValue = weightTextField.getText().toString();

                    if (!weightValue.equals("")) {
                        try {
                            currentMealTransition2.setWeight(Double.valueOf(weightValue.replace(',', '.')));
                            // Saved through the same record the checkbox listeners use; "82,5" is
                            // stored as 82.5.
                            mDBHandler.saveMealTransition2(plan, session, phase, week, day, currentMealTransition2);
                        } catch (NumberFormatException e) {
                            // Text that is not a number, such as a lone ".", is not saved.
                        }
                    }
                }

                //saves weight on any editor action
                String weightValue = weightTextField.getText().toString();

                // This part runs for every editor action, including Enter and Done, which the
                // block above has already saved; an empty field leaves the stored weight as it was
                // rather than clearing it.
                if (!weightValue.equals("")) {
                    try {
                        currentMealTransition2.setWeight(Double.valueOf(weightValue.replace(',', '.')));
                        mDBHandler.saveMealTransition2(plan, session, phase, week, day, currentMealTransition2);
                    } catch (NumberFormatException e) {
                        // Text that is not a number, such as a lone ".", is not saved.
                    }
                }
                // Returning false leaves the action unconsumed, so the editor still performs its
                // default handling, such as closing the keyboard on Done.
                return false;
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a request; the runtime decides whether to collect.
        Runtime.getRuntime().gc(); //start garbage collection
    }


    @Override
    public void finish() {
        // Runs every time the activity closes, and hides the banner even when the no-ads layout
        // never showed one.
        super.finish();
        Appodeal.hide(MealInputTransition2.this, Appodeal.BANNER_BOTTOM);
        // Makes the overview list rebind the row that opened this screen so it shows the values
        // just saved; the static list must still exist at this point.
        OverviewFragment.overview_list.getAdapter().notifyItemChanged(clickedCell_Overview);

    }

    @Override
    public void onResume(){
        super.onResume();
    }


    public void waterButtonPressed(View v) {

        // The stored count is a string, and text that is not an integer makes Integer.valueOf
        // throw. Only the count is saved, not which cup was tapped, so after reopening, the first
        // N cups show as filled whichever ones were pressed.
        Integer waterCount = Integer.valueOf(mDBHandler.getWater(plan, session, phase, week, day));

        // configureWaterImages sets these tags; the tag flips with the background, so the next tap
        // on the same cup reverses this one.
        String waterTag = v.getTag().toString();

        // A tag other than these two leaves the count as it was, but it is still saved below.
        if (waterTag == "empty") {

            //plus 1
            waterCount = waterCount + 1;
            v.setBackgroundResource(R.drawable.water_cup_filled);
            v.setTag("filled");
        }
        else if (waterTag == "filled") {

            //minus 1
            waterCount = waterCount -1;
            v.setBackgroundResource(R.drawable.water_cup_empty);
            v.setTag("empty");
        }

        // Example: with a count of 3, tapping an empty cup saves "4" and tapping a filled one
        // saves "2".
        mDBHandler.saveWater(plan, session, phase, week, day, waterCount.toString());
    }

    public void configureCheckBoxesAndTextBox(){
        weightTextField = findViewById(R.id.MealTransition2_TextView_Weight);

        // A stored weight of 0 stands for none entered and shows as an empty field; %.2f rounds in
        // the default locale, so 81.456 shows as 81.46.
        if(currentMealTransition2.getWeight() != 0) {
            weightTextField.setText(String.format("%.2f", currentMealTransition2.getWeight()));
        } else {
            weightTextField.setText("");
        }


        condimentCheckbox1 = findViewById(R.id.MealTransition2_Checkbox_Condiment_1);
        condimentCheckbox2 = findViewById(R.id.MealTransition2_Checkbox_Condiment_2);
        condimentCheckbox3 = findViewById(R.id.MealTransition2_Checkbox_Condiment_3);
        fatsCheckbox1 = findViewById(R.id.MealTransition2_Checkbox_Fats_1);
        fatsCheckbox2 = findViewById(R.id.MealTransition2_Checkbox_Fats_2);
        fruitCheckbox1 = findViewById(R.id.MealTransition2_Checkbox_Fruit_1);
        fruitCheckbox2 = findViewById(R.id.MealTransition2_Checkbox_Fruit_2);
        mealReplacementCheckbox1 = findViewById(R.id.MealTransition2_Checkbox_MealReplacement_1);
        mealReplacementCheckbox2 = findViewById(R.id.MealTransition2_Checkbox_MealReplacement_2);
        mealReplacementCheckbox3 = findViewById(R.id.MealTransition2_Checkbox_MealReplacement_3);
        mealReplacementCheckbox4 = findViewById(R.id.MealTransition2_Checkbox_MealReplacement_4);
        mealReplacementCheckbox5 = findViewById(R.id.MealTransition2_Checkbox_MealReplacement_5);
        mealReplacementCheckbox6 = findViewById(R.id.MealTransition2_Checkbox_MealReplacement_6);
        movementCheckbox = findViewById(R.id.MealTransition2_Checkbox_Movement);
        optionalSnackCheckbox = findViewById(R.id.MealTransition2_Checkbox_OptionalSnack);
        proteinLeanestCheckbox = findViewById(R.id.MealTransition2_Checkbox_Leanest);
        proteinLeanerCheckbox = findViewById(R.id.MealTransition2_Checkbox_Leaner);
        proteinLeanCheckbox = findViewById(R.id.MealTransition2_Checkbox_Lean);
        veggiesCheckbox1 = findViewById(R.id.MealTransition2_Checkbox_Veggies_1);
        veggiesCheckbox2 = findViewById(R.id.MealTransition2_Checkbox_Veggies_2);
        veggiesCheckbox3 = findViewById(R.id.MealTransition2_Checkbox_Veggies_3);
        veggiesCheckbox4 = findViewById(R.id.MealTransition2_Checkbox_Veggies_4);
        veggiesCheckbox5 = findViewById(R.id.MealTransition2_Checkbox_Veggies_5);

        // Listeners are attached later in onCreate, so these calls only restore the stored state.
        condimentCheckbox1.setChecked(currentMealTransition2.getCondimentCheckbox1());
        condimentCheckbox2.setChecked(currentMealTransition2.getCondimentCheckbox2());
        condimentCheckbox3.setChecked(currentMealTransition2.getCondimentCheckbox3());
        fatsCheckbox1.setChecked(currentMealTransition2.getFatsCheckbox1());
        fatsCheckbox2.setChecked(currentMealTransition2.getFatsCheckbox2());
        fruitCheckbox1.setChecked(currentMealTransition2.getFruitsCheckbox1());
        fruitCheckbox2.setChecked(currentMealTransition2.getFruitsCheckbox2());
        mealReplacementCheckbox1.setChecked(currentMealTransition2.getMealReplacementCheckbox1());
        mealReplacementCheckbox2.setChecked(currentMealTransition2.getMealReplacementCheckbox2());
        mealReplacementCheckbox3.setChecked(currentMealTransition2.getMealReplacementCheckbox3());
        mealReplacementCheckbox4.setChecked(currentMealTransition2.getMealReplacementCheckbox4());
        mealReplacementCheckbox5.setChecked(currentMealTransition2.getMealReplacementCheckbox5());
        mealReplacementCheckbox6.setChecked(currentMealTransition2.getMealReplacementCheckbox6());
        movementCheckbox.setChecked(currentMealTransition2.getMovementCheckbox());
        optionalSnackCheckbox.setChecked(currentMealTransition2.getOptionalSnackCheckbox());
        proteinLeanestCheckbox.setChecked(currentMealTransition2.getProteinLeanestCheckbox());
        proteinLeanerCheckbox.setChecked(currentMealTransition2.getProteinLeanerCheckbox());
        proteinLeanCheckbox.setChecked(currentMealTransition2.getProteinLeanCheckbox());
        veggiesCheckbox1.setChecked(currentMealTransition2.getVeggiesCheckbox1());
        veggiesCheckbox2.setChecked(currentMealTransition2.getVeggiesCheckbox2());
        veggiesCheckbox3.setChecked(currentMealTransition2.getVeggiesCheckbox3());
        veggiesCheckbox4.setChecked(currentMealTransition2.getVeggiesCheckbox4());
        veggiesCheckbox5.setChecked(currentMealTransition2.getVeggiesCheckbox5());
    }

    public void configureCheckBoxesOnClickListeners(){

        // Each meal-replacement listener reloads the record, sets its one flag from the view and
        // saves, so a stale cached copy cannot overwrite fields that other listeners changed.
        // startAlarm runs after the save because it recounts the six views and reloads the record.
        mealReplacementCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox1, boolean isChecked) {
                // The lookup by id returns the same box this listener is attached to.
                CustomCheckBox mealReplacement1 = findViewById(R.id.MealTransition2_Checkbox_MealReplacement_1);

                currentMealTransition2 = mDBHandler.getMealTransition2(plan, session, phase, week, day);

                if(mealReplacement1.isChecked()){
                    currentMealTransition2.setMealReplacementCheckbox1(true);
                } else {
                    currentMealTransition2.setMealReplacementCheckbox1(false);
                }

                mDBHandler.saveMealTransition2(plan, session, phase, week, day, currentMealTransition2);
                // Runs on both checking and unchecking; startAlarm compares the new count with
                // alarmCount to tell which.
                startAlarm();
            }
        });

        mealReplacementCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox2, boolean isChecked) {
                CustomCheckBox mealReplacement2 = findViewById(R.id.MealTransition2_Checkbox_MealReplacement_2);

                currentMealTransition2 = mDBHandler.getMealTransition2(plan, session, phase, week, day);

                if(mealReplacement2.isChecked()){
                    currentMealTransition2.setMealReplacementCheckbox2(true);
                } else {
                    currentMealTransition2.setMealReplacementCheckbox2(false);
                }

                mDBHandler.saveMealTransition2(plan, session, phase, week, day, currentMealTransition2);
                startAlarm();
            }
        });

        mealReplacementCheckbox3.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox3, boolean isChecked) {
                CustomCheckBox mealReplacement3 = findViewById(R.id.MealTransition2_Checkbox_MealReplacement_3);

                currentMealTransition2 = mDBHandler.getMealTransition2(plan, session, phase, week, day);

                if(mealReplacement3.isChecked()){
                    currentMealTransition2.setMealReplacementCheckbox3(true);
                } else {
                    currentMealTransition2.setMealReplacementCheckbox3(false);
                }

                mDBHandler.saveMealTransition2(plan, session, phase, week, day, currentMealTransition2);
                startAlarm();
            }
        });

        mealReplacementCheckbox4.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox4, boolean isChecked) {
                CustomCheckBox mealReplacement4 = findViewById(R.id.MealTransition2_Checkbox_MealReplacement_4);

                currentMealTransition2 = mDBHandler.getMealTransition2(plan, session, phase, week, day);

                if(mealReplacement4.isChecked()){
                    currentMealTransition2.setMealReplacementCheckbox4(true);
                } else {
                    currentMealTransition2.setMealReplacementCheckbox4(false);
                }

                mDBHandler.saveMealTransition2(plan, session, phase, week, day, currentMealTransition2);
                startAlarm();
            }
        });

        mealReplacementCheckbox5.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox5, boolean isChecked) {
                CustomCheckBox mealReplacement5 = findViewById(R.id.MealTransition2_Checkbox_MealReplacement_5);

                currentMealTransition2 = mDBHandler.getMealTransition2(plan, session, phase, week, day);

                if(mealReplacement5.isChecked()){
                    currentMealTransition2.setMealReplacementCheckbox5(true);
                } else {
                    currentMealTransition2.setMealReplacementCheckbox5(false);
                }

                mDBHandler.saveMealTransition2(plan, session, phase, week, day, currentMealTransition2);
                startAlarm();
            }
        });

        mealReplacementCheckbox6.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox6, boolean isChecked) {
                CustomCheckBox mealReplacement6 = findViewById(R.id.MealTransition2_Checkbox_MealReplacement_6);

                currentMealTransition2 = mDBHandler.getMealTransition2(plan, session, phase, week, day);

                if(mealReplacement6.isChecked()){
                    currentMealTransition2.setMealReplacementCheckbox6(true);
                } else {
                    currentMealTransition2.setMealReplacementCheckbox6(false);
                }

                mDBHandler.saveMealTransition2(plan, session, phase, week, day, currentMealTransition2);
                startAlarm();
            }
        });

        // The three protein boxes act as one choice: checking one stores it as true and the other
        // two as false, then unchecks the other two views.
        proteinLeanestCheckbox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {

                // While this listener unchecks the other two boxes the tag is not None, so any
                // change callbacks those calls raise return early instead of reloading and saving
                // the record.
                if(selectedProteinTag.equals("None")){

                    CustomCheckBox leanest = findViewById(R.id.MealTransition2_Checkbox_Leanest);

                    currentMealTransition2 = mDBHandler.getMealTransition2(plan, session, phase, week, day);

                    if(leanest.isChecked()){
                        selectedProteinTag = "Leanest";
                        currentMealTransition2.setProteinLeanestCheckbox(true);
                        currentMealTransition2.setProteinLeanerCheckbox(false);
                        currentMealTransition2.setProteinLeanCheckbox(false);
                        // These calls change only the views; the other two flags are already false
                        // on the record above, which is then saved once.
                        proteinLeanerCheckbox.setChecked(false);
                        proteinLeanCheckbox.setChecked(false);
                        // Resetting to None lets all three listeners respond to the next tap.
                        selectedProteinTag = "None";
                    } else {
                        // Unchecking clears only this flag, which leaves all three false.
                        currentMealTransition2.setProteinLeanestCheckbox(false);
                    }

                    mDBHandler.saveMealTransition2(plan, session, phase, week, day, currentMealTransition2);

                }
            }
        });

        // Same exclusive-choice pattern as the leanest box, with this box as the one kept.
        proteinLeanerCheckbox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {

                if(selectedProteinTag.equals("None")){

                    CustomCheckBox leaner = findViewById(R.id.MealTransition2_Checkbox_Leaner);

                    currentMealTransition2 = mDBHandler.getMealTransition2(plan, session, phase, week, day);

                    if(leaner.isChecked()){
                        selectedProteinTag = "Leaner";
                        currentMealTransition2.setProteinLeanerCheckbox(true);
                        currentMealTransition2.setProteinLeanestCheckbox(false);
                        currentMealTransition2.setProteinLeanCheckbox(false);
                        proteinLeanestCheckbox.setChecked(false);
                        proteinLeanCheckbox.setChecked(false);
                        selectedProteinTag = "None";
                    } else {
                        currentMealTransition2.setProteinLeanerCheckbox(false);
                    }

                    mDBHandler.saveMealTransition2(plan, session, phase, week, day, currentMealTransition2);

                }
            }
        });

        // Same pattern again, keeping the lean box and clearing the other two.
        proteinLeanCheckbox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {

                if(selectedProteinTag.equals("None")){

                    CustomCheckBox lean = findViewById(R.id.MealTransition2_Checkbox_Lean);

                    currentMealTransition2 = mDBHandler.getMealTransition2(plan, session, phase, week, day);

                    if(lean.isChecked()){
                        selectedProteinTag = "Lean";
                        currentMealTransition2.setProteinLeanCheckbox(true);
                        currentMealTransition2.setProteinLeanestCheckbox(false);
                        currentMealTransition2.setProteinLeanerCheckbox(false);
                        proteinLeanestCheckbox.setChecked(false);
                        proteinLeanerCheckbox.setChecked(false);
                        selectedProteinTag = "None";
                    } else {
                        currentMealTransition2.setProteinLeanCheckbox(false);
                    }

                    mDBHandler.saveMealTransition2(plan, session, phase, week, day, currentMealTransition2);

                }
            }
        });

        // The remaining boxes follow the meal-replacement pattern but never touch the alarm,
        // because only the six meal boxes are counted.
        veggiesCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox vegg1 = findViewById(R.id.MealTransition2_Checkbox_Veggies_1);

                currentMealTransition2 = mDBHandler.getMealTransition2(plan, session, phase, week, day);

                if(vegg1.isChecked()){
                    currentMealTransition2.setVeggiesCheckbox1(true);
                } else {
                    currentMealTransition2.setVeggiesCheckbox1(false);
                }

                mDBHandler.saveMealTransition2(plan, session, phase, week, day, currentMealTransition2);
            }
        });

        veggiesCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox vegg2 = findViewById(R.id.MealTransition2_Checkbox_Veggies_2);

                currentMealTransition2 = mDBHandler.getMealTransition2(plan, session, phase, week, day);

                if(vegg2.isChecked()){
                    currentMealTransition2.setVeggiesCheckbox2(true);
                } else {
                    currentMealTransition2.setVeggiesCheckbox2(false);
                }

                mDBHandler.saveMealTransition2(plan, session, phase, week, day, currentMealTransition2);
            }
        });

        veggiesCheckbox3.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox vegg3 = findViewById(R.id.MealTransition2_Checkbox_Veggies_3);

                currentMealTransition2 = mDBHandler.getMealTransition2(plan, session, phase, week, day);

                if(vegg3.isChecked()){
                    currentMealTransition2.setVeggiesCheckbox3(true);
                } else {
                    currentMealTransition2.setVeggiesCheckbox3(false);
                }

                mDBHandler.saveMealTransition2(plan, session, phase, week, day, currentMealTransition2);
            }
        });

        veggiesCheckbox4.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox vegg4 = findViewById(R.id.MealTransition2_Checkbox_Veggies_4);

                currentMealTransition2 = mDBHandler.getMealTransition2(plan, session, phase, week, day);

                if(vegg4.isChecked()){
                    currentMealTransition2.setVeggiesCheckbox4(true);
                } else {
                    currentMealTransition2.setVeggiesCheckbox4(false);
                }

                mDBHandler.saveMealTransition2(plan, session, phase, week, day, currentMealTransition2);
            }
        });

        veggiesCheckbox5.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox vegg5 = findViewById(R.id.MealTransition2_Checkbox_Veggies_5);

                currentMealTransition2 = mDBHandler.getMealTransition2(plan, session, phase, week, day);

                if(vegg5.isChecked()){
                    currentMealTransition2.setVeggiesCheckbox5(true);
                } else {
                    currentMealTransition2.setVeggiesCheckbox5(false);
                }

                mDBHandler.saveMealTransition2(plan, session, phase, week, day, currentMealTransition2);
            }
        });

        fatsCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox fats1 = findViewById(R.id.MealTransition2_Checkbox_Fats_1);

                currentMealTransition2 = mDBHandler.getMealTransition2(plan, session, phase, week, day);

                if(fats1.isChecked()){
                    currentMealTransition2.setFatsCheckbox1(true);
                } else {
                    currentMealTransition2.setFatsCheckbox1(false);
                }

                mDBHandler.saveMealTransition2(plan, session, phase, week, day, currentMealTransition2);
            }
        });
        fatsCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox fats2 = findViewById(R.id.MealTransition2_Checkbox_Fats_2);

                currentMealTransition2 = mDBHandler.getMealTransition2(plan, session, phase, week, day);

                if(fats2.isChecked()){
                    currentMealTransition2.setFatsCheckbox2(true);
                } else {
                    currentMealTransition2.setFatsCheckbox2(false);
                }

                mDBHandler.saveMealTransition2(plan, session, phase, week, day, currentMealTransition2);
            }
        });

        fruitCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox fruits1 = findViewById(R.id.MealTransition2_Checkbox_Fruit_1);

                currentMealTransition2 = mDBHandler.getMealTransition2(plan, session, phase, week, day);

                if(fruits1.isChecked()){
                    currentMealTransition2.setFruitsCheckbox1(true);
                } else {
                    currentMealTransition2.setFruitsCheckbox1(false);
                }

                mDBHandler.saveMealTransition2(plan, session, phase, week, day, currentMealTransition2);
            }
        });

        fruitCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox fruits2 = findViewById(R.id.MealTransition2_Checkbox_Fruit_2);

                currentMealTransition2 = mDBHandler.getMealTransition2(plan, session, phase, week, day);

                if(fruits2.isChecked()){
                    currentMealTransition2.setFruitsCheckbox2(true);
                } else {
                    currentMealTransition2.setFruitsCheckbox2(false);
                }

                mDBHandler.saveMealTransition2(plan, session, phase, week, day, currentMealTransition2);
            }
        });

        condimentCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox condiments1 = findViewById(R.id.MealTransition2_Checkbox_Condiment_1);

                currentMealTransition2 = mDBHandler.getMealTransition2(plan, session, phase, week, day);

                if(condiments1.isChecked()){
                    currentMealTransition2.setCondimentCheckbox1(true);
                } else {
                    currentMealTransition2.setCondimentCheckbox1(false);
                }

                mDBHandler.saveMealTransition2(plan, session, phase, week, day, currentMealTransition2);
            }
        });

        condimentCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox condiments2 = findViewById(R.id.MealTransition2_Checkbox_Condiment_2);

                currentMealTransition2 = mDBHandler.getMealTransition2(plan, session, phase, week, day);

                if(condiments2.isChecked()){
                    currentMealTransition2.setCondimentCheckbox2(true);
                } else {
                    currentMealTransition2.setCondimentCheckbox2(false);
                }

                mDBHandler.saveMealTransition2(plan, session, phase, week, day, currentMealTransition2);
            }
        });

        condimentCheckbox3.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox condiments3 = findViewById(R.id.MealTransition2_Checkbox_Condiment_3);

                currentMealTransition2 = mDBHandler.getMealTransition2(plan, session, phase, week, day);

                if(condiments3.isChecked()){
                    currentMealTransition2.setCondimentCheckbox3(true);
                } else {
                    currentMealTransition2.setCondimentCheckbox3(false);
                }

                mDBHandler.saveMealTransition2(plan, session, phase, week, day, currentMealTransition2);
            }
        });

        // Movement and the optional snack are saved the same way and have no effect on the
        // reminder.
        movementCheckbox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox movement = findViewById(R.id.MealTransition2_Checkbox_Movement);

                currentMealTransition2 = mDBHandler.getMealTransition2(plan, session, phase, week, day);

                if(movement.isChecked()){
                    currentMealTransition2.setMovementCheckbox(true);
                } else {
                    currentMealTransition2.setMovementCheckbox(false);
                }

                mDBHandler.saveMealTransition2(plan, session, phase, week, day, currentMealTransition2);
            }
        });

        optionalSnackCheckbox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox optSnack = findViewById(R.id.MealTransition2_Checkbox_OptionalSnack);

                currentMealTransition2 = mDBHandler.getMealTransition2(plan, session, phase, week, day);

                if(optSnack.isChecked()){
                    currentMealTransition2.setOptionalSnackCheckbox(true);
                } else {
                    currentMealTransition2.setOptionalSnackCheckbox(false);
                }

                mDBHandler.saveMealTransition2(plan, session, phase, week, day, currentMealTransition2);
            }
        });
    }

    /**
     * Ties the cup images to the stored count: each cup whose index is below the count is filled.
     * A count of 5 in the 8-cup layout fills cups 1 to 5 and leaves 6 to 8 empty; a count of 8 or
     * more fills them all.
     */
    public void configureWaterImages(){

        //checking if current water count is filled or empty and changes the resource
        Integer waterCount = Integer.valueOf(mDBHandler.getWater(plan, session, phase, week, day));

        int[] buttonIDs;
        // The 16-cup list goes with the no-ads layout chosen in onCreate; each id must exist in
        // the inflated layout, or findViewById returns null.
        if(isRemoveAdPurchased){
            //16 oz
            buttonIDs = new int[]{R.id.mealTransition2_Button_Water_1, R.id.mealTransition2_Button_Water_2, R.id.mealTransition2_Button_Water_3,
                    R.id.mealTransition2_Button_Water_4, R.id.mealTransition2_Button_Water_5, R.id.mealTransition2_Button_Water_6,
                    R.id.mealTransition2_Button_Water_7, R.id.mealTransition2_Button_Water_8, R.id.mealTransition2_Button_Water_9,
                    R.id.mealTransition2_Button_Water_10, R.id.mealTransition2_Button_Water_11, R.id.mealTransition2_Button_Water_12,
                    R.id.mealTransition2_Button_Water_13, R.id.mealTransition2_Button_Water_14, R.id.mealTransition2_Button_Water_15,
                    R.id.mealTransition2_Button_Water_16};

        } else {
            //8 oz
            buttonIDs = new int[]{R.id.mealTransition2_Button_Water_1, R.id.mealTransition2_Button_Water_2, R.id.mealTransition2_Button_Water_3,
                    R.id.mealTransition2_Button_Water_4, R.id.mealTransition2_Button_Water_5, R.id.mealTransition2_Button_Water_6,
                    R.id.mealTransition2_Button_Water_7, R.id.mealTransition2_Button_Water_8};
        }

        Button[] waterButtons = new Button[buttonIDs.length];

        for (int i = 0; i < waterButtons.length; i++) {

            waterButtons[i] = findViewById(buttonIDs[i]);

            if (i < waterCount){
                waterButtons[i].setBackgroundResource(R.drawable.water_cup_filled);
                // waterButtonPressed reads this tag to decide whether a tap adds or removes a cup.
                waterButtons[i].setTag("filled");

            } else {
                waterButtons[i].setBackgroundResource(R.drawable.water_cup_empty);
                waterButtons[i].setTag("empty");
            }
        }
    }

    /***********************************    Alarm Methods    *************************************/

    private void startAlarm() {

        // Reads the six views, not the record, so it must run after the box's new state is
        // visible, as it is inside the change listener.
        int newAlarmCount = getNumCheckBoxOn();

        // User Removed a Checked Box
        if (newAlarmCount < alarmCount) {

            // Example: alarmCount 3 and one box unchecked gives 2, a removal with meals left, so
            // custom-alarm users see the first dialog and others see the Remove Single toast;
            // unchecking the last box gives 0 and the Remove All toast.
            if (newAlarmCount != 0) {
                if (isCustomAlarmPurchased) {
                    showCustomPopup1();
                } else {
                    displayToast("Remove Single");
                }
            } else {
                displayToast("Remove All");
            }

            // User Checked New Box
        } else {
            // An addition that reaches 6 shows Complete, and counts 1 to 5 show the dialog or
            // Next; a count of 0 here means nothing was checked before either, and nothing is
            // shown.
            if (newAlarmCount != 0 && newAlarmCount != 6) {
                if (isCustomAlarmPurchased) {
                    showCustomPopup1();
                } else {
                    displayToast("Next");
                }
            } else if (newAlarmCount == 6) {
                displayToast("Complete");
            }
        }

        // Updated right away, without waiting for any dialog, so the next change is compared with
        // this count.
        alarmCount = newAlarmCount;

        if(isCustomAlarmPurchased) {
            // The stored next-meal time uses the repeating interval; with 9000 seconds at 1:10 PM
            // it stores "3:40 PM".
            saveStringAlarmFormattedValueToPref(OVERVIEW_NEXT_MEAL_TIME_STRING, getFutureDateString(getIntAlarmValueFromPref(CUSTOMALARM)));
        } else {
          saveStringAlarmFormattedValueToPref(OVERVIEW_NEXT_MEAL_TIME_STRING, getFutureDateString(9000));

        }
        // Kept for the second dialog's save button, which runs later and reschedules with this
        // count.
        popup2_Int_Alarm_Count = newAlarmCount;
        // Scheduling happens now, before the user answers any dialog; a save in the second dialog
        // replaces this alarm.
        finalizeAlarm(newAlarmCount);
    }

    private void finalizeAlarm(int mealNum) {

        // Cancelling comes first, so counts of 0 and 6, which return from the switch below, still
        // clear the pending reminder and its notification.
        cancelAlarm();

        String title, message;

        // With mealNum meals checked, the reminder is for meal mealNum + 1: 2 gives "Meal Reminder
        // 3" and "Don't forget to eat meal 3 of 6". A value outside 1 to 5 schedules nothing.
        switch (mealNum) {

            case 1:
                title = "Meal Reminder 2";
                message = "Don't forget to eat meal " + (mealNum + 1) + " of 6";
                break;
            case 2:
                title = "Meal Reminder 3";
                message = "Don't forget to eat meal " + (mealNum + 1) + " of 6";
                break;
            case 3:
                title = "Meal Reminder 4";
                message = "Don't forget to eat meal " + (mealNum + 1) + " of 6";
                break;
            case 4:
                title = "Meal Reminder 5";
                message = "Don't forget to eat meal " + (mealNum + 1) + " of 6";
                break;
            case 5:
                title = "Meal Reminder 6";
                message = "Don't forget to eat meal " + (mealNum + 1) + " of 6";
                break;
            default:
                return;

        }

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent alarmIntent = new Intent(this, AlertReceiver.class);

        alarmIntent.putExtra("title", title);
        alarmIntent.putExtra("message", message);

        // Request code 1 with the same receiver matches the PendingIntent built in cancelAlarm,
        // since extras are ignored when matching; FLAG_UPDATE_CURRENT puts this title and message
        // into it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        long nextTime;

        if(isCustomAlarmPurchased){
            //one-time time chosen in popup 2
            if(getInt1TimeAlarmValueFromPref(_1_TIME_CUSTOMALARM) != 0) {

                // The seconds-to-milliseconds product is computed in int before it is added to the
                // long time, so it stays exact only for values up to 2,147,483 seconds.
                nextTime = System.currentTimeMillis() + (getIntAlarmValueFromPref(_1_TIME_CUSTOMALARM) * 1000);
                saveInt1TimeAlarmValueToPref(_1_TIME_CUSTOMALARM, 0);

            //custom alarm to derive time
            } else {
                nextTime = System.currentTimeMillis() + (getIntAlarmValueFromPref(CUSTOMALARM) * 1000);
            }
        //no purchase - default time
        } else {
            // 9000 seconds is 2 h 30 min, the same as the "2.5 hours" text in displayToast.
            nextTime = System.currentTimeMillis() + 9000 * 1000;
        }

        // RTC_WAKEUP fires at this wall-clock time even if the device is asleep.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, nextTime, pendingIntent);
    }

    // Shows Popup Window to displaying next meal time
    private void showCustomPopup1() {

        // Each call builds a new dialog that back and outside taps cannot dismiss, so it closes
        // only through one of its two buttons.
        customDialog_Popup_1 = new Dialog(this);
        customDialog_Popup_1.setContentView(R.layout.custom_popup_1);
        customDialog_Popup_1.setCancelable(false);

        nextMealTime_TextView_Popup1 = customDialog_Popup_1.findViewById(R.id.custom_Popup_1_NextMealTime_TextView);
        change_Button = customDialog_Popup_1.findViewById(R.id.custom_Popup_1_ChangeTime_Button);
        confirm_Button = customDialog_Popup_1.findViewById(R.id.custom_Popup_1_ConfirmTime_Button);

        // Shows the repeating interval, not a clock time: a stored 9000 reads as 2 hours 30
        // minutes.
        nextMealTime_TextView_Popup1.setText("⏰ " + getHours() + " hours " + getMinutes() + " minutes. ⏰");

        // Show Popup Window 2
        change_Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialog_Popup_1.dismiss();
                // The first dialog closes before the second opens, so only one is on screen at a
                // time.
                showCustomPopup2();
            }
        });

        // Close Popup Window 1
        confirm_Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Confirm only closes the dialog; the alarm that startAlarm scheduled stays as it
                // is.
                customDialog_Popup_1.dismiss();
            }
        });

        customDialog_Popup_1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog_Popup_1.show();
    }

    // Shows popup window to change time for upcoming alarm
    private void showCustomPopup2() {

        customDialog_Popup_2 = new Dialog(this);
        customDialog_Popup_2.setContentView(R.layout.custom_popup_2);
        customDialog_Popup_2.setCancelable(false);

        nextMealTime_TextView_Popup2 = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_NextMealTime_TextView);
        hours_TextView = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_HoursLabel);
        minutes_TextView = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_MinutesLabel);
        seekBar = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_SeekBar);
        cancel_Button = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_Cancel_Button);
        save_Button = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_SaveTime_Button);

        // Opens by showing the clock time the repeating interval would end at if counted from now.
        nextMealTime_TextView_Popup2.setText(getFutureDateString(getIntAlarmValueFromPref(CUSTOMALARM)));

        // The slider is positioned before its listener is attached, so this setProgress leaves
        // progressInSec and the labels alone.
        setupSeekBar();
        // Each opening starts from the stored interval until the slider moves.
        progressInSec = 0;

        // Close Popup Window 2
        cancel_Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialog_Popup_2.dismiss();
            }
        });

        // Close Popup Window 2 and Save New Value For Alarm
        save_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int alarmValueInSec;

                //user dismisses window without setting timer
                if(progressInSec == 0) {
                    // An untouched slider saves the repeating interval, such as 9000 seconds, as
                    // the one-shot value.
                    alarmValueInSec = getIntAlarmValueFromPref(CUSTOMALARM);
                    nextMealTime_TextView_Popup2.setText(getFutureDateString( alarmValueInSec ));
                    //user changes timer
                } else {
                    alarmValueInSec = progressInSec;
                    nextMealTime_TextView_Popup2.setText(getFutureDateString( alarmValueInSec ));
                }

                // The time set just above is the one stored for the overview.
                saveStringAlarmFormattedValueToPref(OVERVIEW_NEXT_MEAL_TIME_STRING, (String) nextMealTime_TextView_Popup2.getText());
                // CUSTOMALARM itself is never changed here; the value is one-shot, and
                // finalizeAlarm, called next, uses it and resets it to 0.
                saveInt1TimeAlarmValueToPref(_1_TIME_CUSTOMALARM, alarmValueInSec);

                // Reschedules for the count captured in startAlarm, replacing the alarm set when
                // the box was ticked.
                finalizeAlarm(popup2_Int_Alarm_Count);
                customDialog_Popup_2.dismiss();
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar sbar, int progress, boolean b) {
                // Each step is 15 minutes, and step 0 already means 15 minutes: progress 0 gives
                // 900 seconds, and progress 9 gives 9000 seconds, shown as 2 hours and 30 minutes.
                progressInSec = (progress + 1) * 60 * 15;
                int totalMinutes = progressInSec / 60;
                int minutes = totalMinutes % 60;
                int hours = totalMinutes / 60;

                hours_TextView.setText(String.valueOf(hours));
                minutes_TextView.setText(String.valueOf(minutes));
                // The preview follows the slider; nothing is stored until Save.
                nextMealTime_TextView_Popup2.setText(getFutureDateString(progressInSec));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        customDialog_Popup_2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog_Popup_2.show();
    }

    private String getFutureDateString(int seconds) {

        // Add the seconds to the current time
        Calendar calendar = Calendar.getInstance();
        // Example: 9000 seconds added at 1:10 PM gives 3:40 PM. seconds * 1000 is int arithmetic,
        // exact up to 2,147,483 seconds.
        calendar.add(Calendar.MILLISECOND, seconds * 1000);

        // Format the date string
        Date futureDate = calendar.getTime();
        // Only hour, minute and AM/PM are kept, so a time past midnight shows no day; the pattern
        // is applied in the default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("h:mm a");

        return dateFormat.format(futureDate);
    }

    private void cancelAlarm() {

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        Intent intent = new Intent(this, AlertReceiver.class);
        // Built without extras, yet it matches the alarm set in finalizeAlarm, because matching
        // ignores extras and both use request code 1 and AlertReceiver.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        alarmManager.cancel(pendingIntent);

        // Also removes any shown notification with id 1.
        NotificationManagerCompat.from(this).cancel(1);

    }

    private int getNumCheckBoxOn() {

        int numCheckBoxOn = 0;

        // Reloads the record as a side effect; the count itself comes only from the six view
        // states.
        currentMealTransition2 = mDBHandler.getMealTransition2(plan, session, phase, week, day);

        if (mealReplacementCheckbox1.isChecked())
            numCheckBoxOn++;
        if (mealReplacementCheckbox2.isChecked())
            numCheckBoxOn++;
        if (mealReplacementCheckbox3.isChecked())
            numCheckBoxOn++;
        if (mealReplacementCheckbox4.isChecked())
            numCheckBoxOn++;
        if (mealReplacementCheckbox5.isChecked())
            numCheckBoxOn++;
        if (mealReplacementCheckbox6.isChecked())
            numCheckBoxOn++;

        // The result ranges from 0 to 6.
        return numCheckBoxOn;
    }

    // Updates user when the alarm is set
    public void displayToast(String message) {

        // Cancelling first keeps quick repeated taps from queuing toasts one after another.
        toast.cancel();

        toast = Toast.makeText(MealInputTransition2.this, "", Toast.LENGTH_SHORT);

        View view = getLayoutInflater().inflate(R.layout.toast_layout, findViewById(R.id.toast_root));

        // Centred on screen, with the custom view in place of the default text.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);

        TextView textView_1 = view.findViewById(R.id.toast_Line_1);
        TextView textView_2 = view.findViewById(R.id.toast_Line_2);

        // Any message other than these three, such as Complete, shows the success text. The fixed
        // "2.5 hours" matches the 9000-second default; custom-alarm users get the dialog instead
        // of the Next and Remove Single toasts.
        if (message.equals("Next")) {
            textView_1.setText("Well Done!!!");
            textView_2.setText("Next meal in 2.5 hours. ⏰");
        } else if (message.equals("Remove Single")) {
            textView_1.setText("Meal Removed");
            textView_2.setText("Next meal in 2.5 hours. ⏰");
        } else if (message.equals("Remove All")) {
            textView_1.setText("All Meals Removed");
            textView_2.setText("No alarms set.");
        } else {
            textView_1.setText("\uD83C\uDF89Success!!!\uD83C\uDF89");
            textView_2.setText("All today's meals have been eaten!");
        }

        toast.show();
    }

    private void setupSeekBar() {

        // Reverses the slider formula: 9000 seconds gives progress 9000 / 900 - 1 = 9. Values that
        // are not a multiple of 900 round down, so 1000 gives progress 0.
        int seekbarStartProgressInSec = getIntAlarmValueFromPref(CUSTOMALARM);

        // Labels start from the stored interval, such as 2 and 30 for 9000 seconds.
        hours_TextView.setText(getHours());
        minutes_TextView.setText(getMinutes());

        //               900 = 15 minutes
        seekBar.setProgress((seekbarStartProgressInSec / 900) - 1);
    }

    /***********************************    Data Storage Methods    *************************************/

    public boolean getPurchaseValueFromPref(String purchase) {

        // Reads from MyPref; an unset key reads as false.
        SharedPreferences preferences = getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return preferences.getBoolean(purchase, false);
    }

    public void saveInt1TimeAlarmValueToPref(String key, int value) {

        SharedPreferences preferences = getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // commit writes before returning; its boolean result is ignored.
        preferences.edit().putInt(key, value).commit();
    }

    public String getStringAlarmFormattedValueFromPref(String value) {

        SharedPreferences preferences = getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // An unset key reads as an empty string.
        return preferences.getString(value, "");
    }

    public void saveStringAlarmFormattedValueToPref(String key, String value) {

        SharedPreferences preferences = getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // Stores whatever text the caller formatted, such as "3:40 PM".
        preferences.edit().putString(key, value).commit();
    }

    public void savePurchaseValueToPref(String key, boolean value) {

        SharedPreferences preferences = getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(key, value).commit();
    }

    public int getIntAlarmValueFromPref(String value) {

        SharedPreferences preferences = getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // Unset keys read as 9000 seconds. finalizeAlarm also reads the one-shot key through this
        // method, but only after getInt1TimeAlarmValueFromPref has found it nonzero.
        return preferences.getInt(value, 9000);
    }

    public int getInt1TimeAlarmValueFromPref(String value) {

        SharedPreferences preferences = getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // An unset key reads as 0, which means no one-shot interval is pending.
        return preferences.getInt(value, 0);
    }

    public String getHours(){

        // Whole hours of the repeating interval: 9000 / 60 / 60 = 2.
        return String.valueOf(getIntAlarmValueFromPref(CUSTOMALARM) / 60 / 60);
    }

    public String getMinutes(){

        // Minutes left after the whole hours: 9000 / 60 = 150, and 150 % 60 = 30.
        return String.valueOf(getIntAlarmValueFromPref(CUSTOMALARM) / 60 % 60);
    }
}
