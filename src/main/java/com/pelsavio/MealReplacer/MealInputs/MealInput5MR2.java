/*
 * Shows and edits one day's meal record, chosen by the plan, session, phase, week and day extras,
 * and saves every checkbox, weight and water change straight back through DBHandler. onCreate
 * loads the record and fills the views before it attaches any listener, then takes a starting
 * count of the seven meal-replacement boxes. Each meal-replacement toggle goes through startAlarm.
 * It compares the new count with the stored one, shows a toast or the timing popups, writes a
 * formatted next-meal time to shared preferences, and reschedules one exact AlarmManager broadcast
 * to AlertReceiver. With the custom-alarm flag set, the delay comes from preferences and can be
 * changed for one reminder in a second popup with a seek bar; otherwise it is fixed at 9000
 * seconds. The remove-ads flag picks between two layouts and, with them, the number of water cups.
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
import com.pelsavio.MealReplacer.Meal5MR2;
import com.pelsavio.MealReplacer.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.igenius.customcheckbox.CustomCheckBox;

/**
 * Started with the extras read in onCreate. When it finishes, it asks OverviewFragment's list to
 * redraw the cell it came from, so that list and its adapter must be set whenever this screen
 * closes.
 */
public class MealInput5MR2 extends AppCompatActivity {

    /**
     * The day's record. The checkbox listeners and getNumCheckBoxOn replace it with a fresh copy
     * from the database, so a change starts from the last saved values rather than from what was
     * loaded in onCreate.
     */
    Meal5MR2 currentMeal5MR2;
    DBHandler mDBHandler;
    Toast toast;

    /**
     * Number of checked meal-replacement boxes as of onCreate or the last startAlarm call.
     * startAlarm compares the new count against it to tell an added meal from a removed one, then
     * overwrites it.
     */
    int alarmCount;
    /**
     * Checked count saved by startAlarm, so the second popup's save button can reschedule the same
     * reminder later, after the dialogs have been answered.
     */
    int popup2_Int_Alarm_Count;
    Dialog customDialog_Popup_1;
    Dialog customDialog_Popup_2;

    //CHECKBOXES
    CustomCheckBox mealReplacementCheckbox1;
    /**
     * Meal-replacement boxes 1 to 7 are the only ones counted by getNumCheckBoxOn and the only
     * ones whose listeners reschedule the reminder; every other box only saves its own flag.
     */
    CustomCheckBox mealReplacementCheckbox2;
    CustomCheckBox mealReplacementCheckbox3;
    CustomCheckBox mealReplacementCheckbox4;
    CustomCheckBox mealReplacementCheckbox5;
    CustomCheckBox mealReplacementCheckbox6;
    CustomCheckBox mealReplacementCheckbox7;
    CustomCheckBox veggiesCheckbox1;
    CustomCheckBox veggiesCheckbox2;
    CustomCheckBox veggiesCheckbox3;
    CustomCheckBox veggiesCheckbox4;
    CustomCheckBox veggiesCheckbox5;
    CustomCheckBox veggiesCheckbox6;
    CustomCheckBox proteinCheckbox1;
    CustomCheckBox proteinCheckbox2;
    CustomCheckBox fatsCheckbox1;
    CustomCheckBox fatsCheckbox2;
    CustomCheckBox condimentCheckbox1;
    CustomCheckBox condimentCheckbox2;
    CustomCheckBox condimentCheckbox3;
    CustomCheckBox movementCheckbox;
    CustomCheckBox healthySnackCheckbox1;
    CustomCheckBox healthySnackCheckbox2;
    /**
     * Shows the stored weight to two decimals, or nothing when it is 0. Edits reach the database
     * only through the editor-action listener set at the end of onCreate.
     */
    EditText weightTextField;


    //FROM INTENT
    String plan;
    String session;
    String week;
    String day;
    String phase;
    /**
     * Position in OverviewFragment's list, 0 when the extra is absent. finish() asks that item to
     * redraw so the list reflects changes made on this screen.
     */
    int clickedCell_Overview;

    //POPUP1
    TextView nextMealTime_TextView_Popup1;
    Button change_Button;
    Button confirm_Button;

    //POPUP2
    SeekBar seekBar;
    TextView hours_TextView;
    TextView minutes_TextView;
    TextView nextMealTime_TextView_Popup2;
    Button cancel_Button;
    Button save_Button;
    /**
     * Delay in seconds picked on the seek bar of the open second popup, always a multiple of 900
     * once the bar moves. It is 0 when the bar has not moved since the popup opened.
     */
    int progressInSec;


    //CHECK EXISTING PURCHASES
    public static final String PREF_FILE = "MyPref";
    /**
     * Preference key for the standing reminder delay in seconds. Reads through
     * getIntAlarmValueFromPref fall back to 9000 when it has never been written.
     */
    public static final String CUSTOMALARM = "customalarm";
    /**
     * Key for the next reminder's clock time as text, such as "3:30 PM", written by startAlarm and
     * by the second popup's save button.
     */
    public static final String OVERVIEW_NEXT_MEAL_TIME_STRING = "overviewnextmealtimestring";
    /**
     * Key for a delay in seconds that applies to the next scheduled reminder only. finalizeAlarm
     * uses it when it is nonzero and then writes 0 back.
     */
    public static final String _1_TIME_CUSTOMALARM = "1timecustomalarm";
    /**
     * Preference keys for purchase flags, read or written through getPurchaseValueFromPref and
     * savePurchaseValueToPref.
     */
    public static final String PURCHASE_KEY_CUSTOMALARM = "inapp_customalarm";
    public static final String PURCHASE_KEY_OVERVIEWDETAILS = "inapp_overviewdetails";
    public static final String PURCHASE_KEY_REMOVEADS = "inapp_removeads";
    /**
     * Both flags are filled from the launching intent's extras in onCreate, false when absent, not
     * from the preferences.
     */
    Boolean isCustomAlarmPurchased;
    Boolean isRemoveAdPurchased;

    //OVERRIDES
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //GET INTENTS
        Intent intent = getIntent();
        // A missing string extra leaves its field null. The five values together select the record
        // used by every DBHandler call in this activity, so they must stay unchanged for its whole
        // life.
        plan = intent.getStringExtra("plan");
        session = intent.getStringExtra("session");
        week = intent.getStringExtra("week");
        phase = intent.getStringExtra("phase");
        day = intent.getStringExtra("day");
        clickedCell_Overview = intent.getIntExtra("clickedCell",0);
        isRemoveAdPurchased = intent.getBooleanExtra("isRemoveAdPurchased", false);
        isCustomAlarmPurchased = intent.getBooleanExtra("isCustomAlarmPurchased", false);

        setTitle(plan + " - " + "Week " + week + " - " + "Day " + day);

        // configureWaterImages looks up sixteen water-button ids with the no-ads layout and eight
        // with the other, so each layout must contain the ids used for it. Only the ad layout gets
        // a bottom banner.
        if (isRemoveAdPurchased) {
            setContentView(R.layout.activity_meal_input_5mr2_noads);
        } else {
            setContentView(R.layout.activity_meal_input_5mr2);
            Appodeal.setBannerAnimation(true);
            Appodeal.setSmartBanners(false);
            Appodeal.show(this, Appodeal.BANNER_BOTTOM);
        }

        //PREVENT KEYBOARD FROM POPPING UP ON LOAD
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        //DATABASE handler
        mDBHandler = new DBHandler(this);

        //INSTANCES
        currentMeal5MR2 = new Meal5MR2();

        // GET MEAL FROM DB CORRESPONDING TO It's INTENT POSITION
        currentMeal5MR2 = mDBHandler.getMeal5MR2(plan, session, phase, week, day);

        //QUICK TOAST MESSAGE SET UP
        toast = Toast.makeText(MealInput5MR2.this,"",Toast.LENGTH_SHORT);

        //CONFIGURE CHECKBOXES WITH MEAL INFO FROM DATABASE RECORDING TODAYS MEAL
        configureCheckBoxesAndTextBox();

        //set the listeners for all checkboxes
        configureCheckBoxesOnClickListeners();

        //set the listener for the water button images
        configureWaterImages();

        // Taken once the boxes show the stored flags and the listeners are attached. This is the
        // baseline the first meal-replacement toggle compares against. Restoring the boxes fired
        // no listener, because none was attached yet.
        alarmCount = getNumCheckBoxOn();

        // Saves on Enter or Done, and the block after the check also saves on any other editor
        // action. An empty field is skipped. A comma is read as the decimal point, and text that
        // does not parse as a number, such as ".", is not saved.
        weightTextField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    String weight = String.valueOf(weightTextField.getText());

                    if (!weight.equals("")) {
                        try {
                            // The comma swap lets a value that the load step formatted as 72,50 in
                            // a comma-decimal locale parse back as 72.5.
                            currentMeal5MR2.setWeight(Double.valueOf(weight.replace(',', '.')));
                            mDBHandler.saveMeal5MR2(plan, session, phase, week, day, currentMeal5MR2);
                        } catch (NumberFormatException e) {
                            // Text that is not a number, such as a lone ".", is not saved.
                        }
                    }
                }

                String weight = String.valueOf(weightTextField.getText());
                if (!weight.equals("")) {
                    try {
                        currentMeal5MR2.setWeight(Double.valueOf(weight.replace(',', '.')));
                        mDBHandler.saveMeal5MR2(plan, session, phase, week, day, currentMeal5MR2);
                    } catch (NumberFormatException e) {
                        // Text that is not a number, such as a lone ".", is not saved.
                    }
                }

                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // for it, such as closing on Done, still runs.
                return false;
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only requests a collection; the runtime is free to ignore it.
        Runtime.getRuntime().gc();
    }

    @Override
    public void finish() {
        // Runs on every close through finish(), including the default back-button path. The banner
        // is hidden whether or not one was shown.
        super.finish();
        Appodeal.hide(this, Appodeal.BANNER_BOTTOM);
        OverviewFragment.overview_list.getAdapter().notifyItemChanged(clickedCell_Overview);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    //BUTTONS
    public void waterButtonPressed(View view) {
        // Reads the stored count rather than counting filled views, then moves it by one. Cups are
        // drawn by position, so with 2 stored and cup 5 tapped, the count becomes 3 and the next
        // load fills cups 1 to 3.
        Integer numOfFilledCups = Integer.valueOf(mDBHandler.getWater(plan, session, phase, week, day));

        // The tag holds the cup's state, as set by configureWaterImages or by an earlier tap here.
        String state = view.getTag().toString();

        if (state == "empty") {
            numOfFilledCups += 1;
            view.setBackgroundResource(R.drawable.water_cup_filled);
            view.setTag("filled");
        } else if (state == "filled") {
            numOfFilledCups -= 1;
            view.setBackgroundResource(R.drawable.water_cup_empty);
            view.setTag("empty");
        }
        // Saved as a string, the form getWater returns and the next read parses with
        // Integer.valueOf.
        mDBHandler.saveWater(plan, session, phase, week, day, numOfFilledCups.toString());
    }


    //CONFIGURE CHECKBOXES from database
    public void configureCheckBoxesAndTextBox() {
        // A weight of 0 stands for no entry and shows an empty field. Otherwise "%.2f" uses the
        // default locale, so 72.5 shows as 72.50, or as 72,50 where the comma is the decimal mark.
        weightTextField = findViewById(R.id.Meal5MR2_TextView_Weight);
        if(currentMeal5MR2.getWeight()!=0) {
            weightTextField.setText(String.format("%.2f", currentMeal5MR2.getWeight()));
        } else {
            weightTextField.setText("");
        }

        // Each id must exist in whichever layout onCreate chose. The fields set here are what the
        // listeners, getNumCheckBoxOn and the alarm logic read later.
        mealReplacementCheckbox1 = findViewById(R.id.Meal5MR2_Checkbox_MealReplacement_1);
        mealReplacementCheckbox2 = findViewById(R.id.Meal5MR2_Checkbox_MealReplacement_2);
        mealReplacementCheckbox3 = findViewById(R.id.Meal5MR2_Checkbox_MealReplacement_3);
        mealReplacementCheckbox4 = findViewById(R.id.Meal5MR2_Checkbox_MealReplacement_4);
        mealReplacementCheckbox5 = findViewById(R.id.Meal5MR2_Checkbox_MealReplacement_5);
        mealReplacementCheckbox6 = findViewById(R.id.Meal5MR2_Checkbox_MealReplacement_6);
        mealReplacementCheckbox7 = findViewById(R.id.Meal5MR2_Checkbox_MealReplacement_7);
        veggiesCheckbox1 = findViewById(R.id.Meal5MR2_Checkbox_Veggies_1);
        veggiesCheckbox2 = findViewById(R.id.Meal5MR2_Checkbox_Veggies_2);
        veggiesCheckbox3 = findViewById(R.id.Meal5MR2_Checkbox_Veggies_3);
        veggiesCheckbox4 = findViewById(R.id.Meal5MR2_Checkbox_Veggies_4);
        veggiesCheckbox5 = findViewById(R.id.Meal5MR2_Checkbox_Veggies_5);
        veggiesCheckbox6 = findViewById(R.id.Meal5MR2_Checkbox_Veggies_6);
        proteinCheckbox1 = findViewById(R.id.Meal5MR2_Checkbox_Protein_1);
        proteinCheckbox2 = findViewById(R.id.Meal5MR2_Checkbox_Protein_2);
        fatsCheckbox1 = findViewById(R.id.Meal5MR2_Checkbox_Fats_1);
        fatsCheckbox2 = findViewById(R.id.Meal5MR2_Checkbox_Fats_2);
        condimentCheckbox1 = findViewById(R.id.Meal5MR2_Checkbox_Condiment_1);
        condimentCheckbox2 = findViewById(R.id.Meal5MR2_Checkbox_Condiment_2);
        condimentCheckbox3 = findViewById(R.id.Meal5MR2_Checkbox_Condiment_3);
        movementCheckbox = findViewById(R.id.Meal5MR2_Checkbox_Movement);
        healthySnackCheckbox1 = findViewById(R.id.Meal5MR2_Checkbox_HealthySnack_1);
        healthySnackCheckbox2 = findViewById(R.id.Meal5MR2_Checkbox_HealthySnack_2);

        // These boxes are set before configureCheckBoxesOnClickListeners runs, so restoring the
        // stored flags saves nothing and changes no alarm.
        mealReplacementCheckbox1.setChecked(currentMeal5MR2.getMealReplacementCheckbox1());
        mealReplacementCheckbox2.setChecked(currentMeal5MR2.getMealReplacementCheckbox2());
        mealReplacementCheckbox3.setChecked(currentMeal5MR2.getMealReplacementCheckbox3());
        mealReplacementCheckbox4.setChecked(currentMeal5MR2.getMealReplacementCheckbox4());
        mealReplacementCheckbox5.setChecked(currentMeal5MR2.getMealReplacementCheckbox5());
        mealReplacementCheckbox6.setChecked(currentMeal5MR2.getMealReplacementCheckbox6());
        mealReplacementCheckbox7.setChecked(currentMeal5MR2.getMealReplacementCheckbox7());
        veggiesCheckbox1.setChecked(currentMeal5MR2.getVeggiesCheckbox1());
        veggiesCheckbox2.setChecked(currentMeal5MR2.getVeggiesCheckbox2());
        veggiesCheckbox3.setChecked(currentMeal5MR2.getVeggiesCheckbox3());
        veggiesCheckbox4.setChecked(currentMeal5MR2.getVeggiesCheckbox4());
        veggiesCheckbox5.setChecked(currentMeal5MR2.getVeggiesCheckbox5());
        veggiesCheckbox6.setChecked(currentMeal5MR2.getVeggiesCheckbox6());
        proteinCheckbox1.setChecked(currentMeal5MR2.getProteinCheckbox1());
        proteinCheckbox2.setChecked(currentMeal5MR2.getProteinCheckbox2());
        fatsCheckbox1.setChecked(currentMeal5MR2.getFatsCheckbox1());
        fatsCheckbox2.setChecked(currentMeal5MR2.getFatsCheckbox2());
        condimentCheckbox1.setChecked(currentMeal5MR2.getCondimentCheckbox1());
        condimentCheckbox2.setChecked(currentMeal5MR2.getCondimentCheckbox2());
        condimentCheckbox3.setChecked(currentMeal5MR2.getCondimentCheckbox3());
        movementCheckbox.setChecked(currentMeal5MR2.getMovementCheckbox());
        healthySnackCheckbox1.setChecked(currentMeal5MR2.getHealthySnackCheckbox1());
        healthySnackCheckbox2.setChecked(currentMeal5MR2.getHealthySnackCheckbox2());
    }

    //ONCLICKlISTENERS for checkboxes
    public void configureCheckBoxesOnClickListeners() {

        // Each listener re-reads the record, sets one flag to match the box and saves the whole
        // record, so the write starts from the latest saved values of the other fields, such as a
        // weight saved since load. The lookup by id returns the same view as the field.
        mealReplacementCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox mealReplacementCheckbox1 = findViewById(R.id.Meal5MR2_Checkbox_MealReplacement_1);
                currentMeal5MR2 = mDBHandler.getMeal5MR2(plan, session, phase, week, day);

                if (mealReplacementCheckbox1.isChecked()) {
                    currentMeal5MR2.setMealReplacementCheckbox1(true);
                } else {
                    currentMeal5MR2.setMealReplacementCheckbox1(false);
                }
                mDBHandler.saveMeal5MR2(plan, session, phase, week, day, currentMeal5MR2);
                // Only the seven meal-replacement listeners call startAlarm, after the save. The
                // count it takes comes from the boxes on screen, which already show this tap.
                startAlarm();
            }
        });
        mealReplacementCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox mealReplacementCheckbox2 = findViewById(R.id.Meal5MR2_Checkbox_MealReplacement_2);
                currentMeal5MR2 = mDBHandler.getMeal5MR2(plan, session, phase, week, day);

                if (mealReplacementCheckbox2.isChecked()) {
                    currentMeal5MR2.setMealReplacementCheckbox2(true);
                } else {
                    currentMeal5MR2.setMealReplacementCheckbox2(false);
                }
                mDBHandler.saveMeal5MR2(plan, session, phase, week, day, currentMeal5MR2);
                startAlarm();
            }
        });
        mealReplacementCheckbox3.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox mealReplacementCheckbox3 = findViewById(R.id.Meal5MR2_Checkbox_MealReplacement_3);
                currentMeal5MR2 = mDBHandler.getMeal5MR2(plan, session, phase, week, day);

                if (mealReplacementCheckbox3.isChecked()) {
                    currentMeal5MR2.setMealReplacementCheckbox3(true);
                } else {
                    currentMeal5MR2.setMealReplacementCheckbox3(false);
                }
                mDBHandler.saveMeal5MR2(plan, session, phase, week, day, currentMeal5MR2);
                startAlarm();
            }
        });
        mealReplacementCheckbox4.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox mealReplacementCheckbox4 = findViewById(R.id.Meal5MR2_Checkbox_MealReplacement_4);
                currentMeal5MR2 = mDBHandler.getMeal5MR2(plan, session, phase, week, day);

                if (mealReplacementCheckbox4.isChecked()) {
                    currentMeal5MR2.setMealReplacementCheckbox4(true);
                } else {
                    currentMeal5MR2.setMealReplacementCheckbox4(false);
                }
                mDBHandler.saveMeal5MR2(plan, session, phase, week, day, currentMeal5MR2);
                startAlarm();
            }
        });
        mealReplacementCheckbox5.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox mealReplacementCheckbox5 = findViewById(R.id.Meal5MR2_Checkbox_MealReplacement_5);
                currentMeal5MR2 = mDBHandler.getMeal5MR2(plan, session, phase, week, day);

                if (mealReplacementCheckbox5.isChecked()) {
                    currentMeal5MR2.setMealReplacementCheckbox5(true);
                } else {
                    currentMeal5MR2.setMealReplacementCheckbox5(false);
                }
                mDBHandler.saveMeal5MR2(plan, session, phase, week, day, currentMeal5MR2);
                startAlarm();
            }
        });
        mealReplacementCheckbox6.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox mealReplacementCheckbox6 = findViewById(R.id.Meal5MR2_Checkbox_MealReplacement_6);
                currentMeal5MR2 = mDBHandler.getMeal5MR2(plan, session, phase, week, day);

                if (mealReplacementCheckbox6.isChecked()) {
                    currentMeal5MR2.setMealReplacementCheckbox6(true);
                } else {
                    currentMeal5MR2.setMealReplacementCheckbox6(false);
                }
                mDBHandler.saveMeal5MR2(plan, session, phase, week, day, currentMeal5MR2);
                startAlarm();
            }
        });
        mealReplacementCheckbox7.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox mealReplacementCheckbox7 = findViewById(R.id.Meal5MR2_Checkbox_MealReplacement_7);
                currentMeal5MR2 = mDBHandler.getMeal5MR2(plan, session, phase, week, day);

                if (mealReplacementCheckbox7.isChecked()) {
                    currentMeal5MR2.setMealReplacementCheckbox7(true);
                } else {
                    currentMeal5MR2.setMealReplacementCheckbox7(false);
                }
                mDBHandler.saveMeal5MR2(plan, session, phase, week, day, currentMeal5MR2);
                startAlarm();
            }
        });
        // The veggie, protein, fat, condiment, movement and snack listeners only save their flag;
        // they touch no alarm, toast or popup.
        veggiesCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox veggiesCheckbox1 = findViewById(R.id.Meal5MR2_Checkbox_Veggies_1);
                currentMeal5MR2 = mDBHandler.getMeal5MR2(plan, session, phase, week, day);

                if (veggiesCheckbox1.isChecked()) {
                    currentMeal5MR2.setVeggiesCheckbox1(true);
                } else {
                    currentMeal5MR2.setVeggiesCheckbox1(false);
                }
                mDBHandler.saveMeal5MR2(plan, session, phase, week, day, currentMeal5MR2);
            }
        });
        veggiesCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox veggiesCheckbox2 = findViewById(R.id.Meal5MR2_Checkbox_Veggies_2);
                currentMeal5MR2 = mDBHandler.getMeal5MR2(plan, session, phase, week, day);

                if (veggiesCheckbox2.isChecked()) {
                    currentMeal5MR2.setVeggiesCheckbox2(true);
                } else {
                    currentMeal5MR2.setVeggiesCheckbox2(false);
                }
                mDBHandler.saveMeal5MR2(plan, session, phase, week, day, currentMeal5MR2);
            }
        });
        veggiesCheckbox3.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox veggiesCheckbox3 = findViewById(R.id.Meal5MR2_Checkbox_Veggies_3);
                currentMeal5MR2 = mDBHandler.getMeal5MR2(plan, session, phase, week, day);

                if (veggiesCheckbox3.isChecked()) {
                    currentMeal5MR2.setVeggiesCheckbox3(true);
                } else {
                    currentMeal5MR2.setVeggiesCheckbox3(false);
                }
                mDBHandler.saveMeal5MR2(plan, session, phase, week, day, currentMeal5MR2);
            }
        });
        veggiesCheckbox4.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox veggiesCheckbox4 = findViewById(R.id.Meal5MR2_Checkbox_Veggies_4);
                currentMeal5MR2 = mDBHandler.getMeal5MR2(plan, session, phase, week, day);

                if (veggiesCheckbox4.isChecked()) {
                    currentMeal5MR2.setVeggiesCheckbox4(true);
                } else {
                    currentMeal5MR2.setVeggiesCheckbox4(false);
                }
                mDBHandler.saveMeal5MR2(plan, session, phase, week, day, currentMeal5MR2);
            }
        });
        veggiesCheckbox5.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox veggiesCheckbox5 = findViewById(R.id.Meal5MR2_Checkbox_Veggies_5);
                currentMeal5MR2 = mDBHandler.getMeal5MR2(plan, session, phase, week, day);

                if (veggiesCheckbox5.isChecked()) {
                    currentMeal5MR2.setVeggiesCheckbox5(true);
                } else {
                    currentMeal5MR2.setVeggiesCheckbox5(false);
                }
                mDBHandler.saveMeal5MR2(plan, session, phase, week, day, currentMeal5MR2);
            }
        });
        veggiesCheckbox6.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox veggiesCheckbox6 = findViewById(R.id.Meal5MR2_Checkbox_Veggies_6);
                currentMeal5MR2 = mDBHandler.getMeal5MR2(plan, session, phase, week, day);

                if (veggiesCheckbox6.isChecked()) {
                    currentMeal5MR2.setVeggiesCheckbox6(true);
                } else {
                    currentMeal5MR2.setVeggiesCheckbox6(false);
                }
                mDBHandler.saveMeal5MR2(plan, session, phase, week, day, currentMeal5MR2);
            }
        });
        proteinCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox proteinCheckbox1 = findViewById(R.id.Meal5MR2_Checkbox_Protein_1);
                currentMeal5MR2 = mDBHandler.getMeal5MR2(plan, session, phase, week, day);

                if (proteinCheckbox1.isChecked()) {
                    currentMeal5MR2.setProteinCheckbox1(true);
                } else {
                    currentMeal5MR2.setProteinCheckbox1(false);
                }
                mDBHandler.saveMeal5MR2(plan, session, phase, week, day, currentMeal5MR2);
            }
        });
        proteinCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox proteinCheckbox2 = findViewById(R.id.Meal5MR2_Checkbox_Protein_2);
                currentMeal5MR2 = mDBHandler.getMeal5MR2(plan, session, phase, week, day);

                if (proteinCheckbox2.isChecked()) {
                    currentMeal5MR2.setProteinCheckbox2(true);
                } else {
                    currentMeal5MR2.setProteinCheckbox2(false);
                }
                mDBHandler.saveMeal5MR2(plan, session, phase, week, day, currentMeal5MR2);
            }
        });
        fatsCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox fatsCheckbox1 = findViewById(R.id.Meal5MR2_Checkbox_Fats_1);
                currentMeal5MR2 = mDBHandler.getMeal5MR2(plan, session, phase, week, day);

                if (fatsCheckbox1.isChecked()) {
                    currentMeal5MR2.setFatsCheckbox1(true);
                } else {
                    currentMeal5MR2.setFatsCheckbox1(false);
                }
                mDBHandler.saveMeal5MR2(plan, session, phase, week, day, currentMeal5MR2);
            }
        });
        fatsCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox fatsCheckbox2 = findViewById(R.id.Meal5MR2_Checkbox_Fats_2);
                currentMeal5MR2 = mDBHandler.getMeal5MR2(plan, session, phase, week, day);

                if (fatsCheckbox2.isChecked()) {
                    currentMeal5MR2.setFatsCheckbox2(true);
                } else {
                    currentMeal5MR2.setFatsCheckbox2(false);
                }
                mDBHandler.saveMeal5MR2(plan, session, phase, week, day, currentMeal5MR2);
            }
        });
        condimentCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox condimentCheckbox1 = findViewById(R.id.Meal5MR2_Checkbox_Condiment_1);
                currentMeal5MR2 = mDBHandler.getMeal5MR2(plan, session, phase, week, day);

                if (condimentCheckbox1.isChecked()) {
                    currentMeal5MR2.setCondimentCheckbox1(true);
                } else {
                    currentMeal5MR2.setCondimentCheckbox1(false);
                }
                mDBHandler.saveMeal5MR2(plan, session, phase, week, day, currentMeal5MR2);
            }
        });
        condimentCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox condimentCheckbox2 = findViewById(R.id.Meal5MR2_Checkbox_Condiment_2);
                currentMeal5MR2 = mDBHandler.getMeal5MR2(plan, session, phase, week, day);

                if (condimentCheckbox2.isChecked()) {
                    currentMeal5MR2.setCondimentCheckbox2(true);
                } else {
                    currentMeal5MR2.setCondimentCheckbox2(false);
                }
                mDBHandler.saveMeal5MR2(plan, session, phase, week, day, currentMeal5MR2);
            }
        });
        condimentCheckbox3.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox condimentCheckbox3 = findViewById(R.id.Meal5MR2_Checkbox_Condiment_3);
                currentMeal5MR2 = mDBHandler.getMeal5MR2(plan, session, phase, week, day);

                if (condimentCheckbox3.isChecked()) {
                    currentMeal5MR2.setCondimentCheckbox3(true);
                } else {
                    currentMeal5MR2.setCondimentCheckbox3(false);
                }
                mDBHandler.saveMeal5MR2(plan, session, phase, week, day, currentMeal5MR2);
            }
        });
        movementCheckbox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox movementCheckbox = findViewById(R.id.Meal5MR2_Checkbox_Movement);
                currentMeal5MR2 = mDBHandler.getMeal5MR2(plan, session, phase, week, day);

                if (movementCheckbox.isChecked()) {
                    currentMeal5MR2.setMovementCheckbox(true);
                } else {
                    currentMeal5MR2.setMovementCheckbox(false);
                }
                mDBHandler.saveMeal5MR2(plan, session, phase, week, day, currentMeal5MR2);
            }
        });
        healthySnackCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox healthySnackCheckbox1 = findViewById(R.id.Meal5MR2_Checkbox_HealthySnack_1);
                currentMeal5MR2 = mDBHandler.getMeal5MR2(plan, session, phase, week, day);

                if (healthySnackCheckbox1.isChecked()) {
                    currentMeal5MR2.setHealthySnackCheckbox1(true);
                } else {
                    currentMeal5MR2.setHealthySnackCheckbox1(false);
                }
                mDBHandler.saveMeal5MR2(plan, session, phase, week, day, currentMeal5MR2);
            }
        });
        healthySnackCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox healthySnackCheckbox2 = findViewById(R.id.Meal5MR2_Checkbox_HealthySnack_2);
                currentMeal5MR2 = mDBHandler.getMeal5MR2(plan, session, phase, week, day);

                if (healthySnackCheckbox2.isChecked()) {
                    currentMeal5MR2.setHealthySnackCheckbox2(true);
                } else {
                    currentMeal5MR2.setHealthySnackCheckbox2(false);
                }
                mDBHandler.saveMeal5MR2(plan, session, phase, week, day, currentMeal5MR2);
            }
        });
    }

    // WATER IMAGES
    public void configureWaterImages() {
        // getWater returns the count as a string. Integer.valueOf throws on any text that is not a
        // whole number.
        Integer numOfFilledCups = Integer.valueOf(mDBHandler.getWater(plan, session, this.phase, week, day));

        int[] water_Button_Array;
        Button[] water_Button_Array_WithId;

        // Sixteen cups with the no-ads layout and eight with the ad layout; the array of views is
        // sized to match.
        if (isRemoveAdPurchased) {
            water_Button_Array = new int[]{R.id.meal5MR2_Button_Water_1, R.id.meal5MR2_Button_Water_2,
                    R.id.meal5MR2_Button_Water_3, R.id.meal5MR2_Button_Water_4,
                    R.id.meal5MR2_Button_Water_5, R.id.meal5MR2_Button_Water_6,
                    R.id.meal5MR2_Button_Water_7, R.id.meal5MR2_Button_Water_8,
                    R.id.meal5MR2_Button_Water_9, R.id.meal5MR2_Button_Water_10,
                    R.id.meal5MR2_Button_Water_11, R.id.meal5MR2_Button_Water_12,
                    R.id.meal5MR2_Button_Water_13, R.id.meal5MR2_Button_Water_14,
                    R.id.meal5MR2_Button_Water_15, R.id.meal5MR2_Button_Water_16};
            water_Button_Array_WithId = new Button[water_Button_Array.length];
        } else {
            water_Button_Array = new int[]{R.id.meal5MR2_Button_Water_1, R.id.meal5MR2_Button_Water_2,
                    R.id.meal5MR2_Button_Water_3, R.id.meal5MR2_Button_Water_4,
                    R.id.meal5MR2_Button_Water_5, R.id.meal5MR2_Button_Water_6,
                    R.id.meal5MR2_Button_Water_7, R.id.meal5MR2_Button_Water_8};
            water_Button_Array_WithId = new Button[water_Button_Array.length];
        }

        for (int i = 0; i < water_Button_Array.length; i++) {
            water_Button_Array_WithId[i] = findViewById(water_Button_Array[i]);

            // The first numOfFilledCups buttons show filled and the rest empty. For example, 3
            // stored with 8 cups fills indexes 0 to 2, and a stored count above the array length
            // fills every cup.
            if (i < numOfFilledCups) {
                water_Button_Array_WithId[i].setBackgroundResource(R.drawable.water_cup_filled);
                // waterButtonPressed reads this tag to decide whether a tap adds or removes a cup.
                water_Button_Array_WithId[i].setTag("filled");
            } else {
                water_Button_Array_WithId[i].setBackgroundResource(R.drawable.water_cup_empty);
                water_Button_Array_WithId[i].setTag("empty");
            }
        }
    }


    //ALARM
    private void startAlarm() {

        // Called after every meal-replacement toggle. numChecked holds the number of checked
        // meal-replacement boxes, 0 to 7. Comparing it with alarmCount tells whether the tap
        // removed a meal (the count fell) or added one.
        int numChecked = getNumCheckBoxOn();

        // A drop to 1 to 6 shows the popup or the Remove Single toast, and a drop to 0 shows
        // Remove All. Otherwise 7 shows Complete and 1 to 6 shows the popup or Next. For example,
        // with alarmCount 3, unticking one gives numChecked 2, which is below 3 and nonzero, so it
        // takes the popup or Remove Single path.
        if (numChecked < alarmCount) {
            if (numChecked != 0) {
                if (isCustomAlarmPurchased) {
                    showCustomPopup1();
                } else {
                    displayToast("Remove Single");
                }
            } else if (numChecked == 0) {
                displayToast("Remove All");
            }
        } else {
            if (numChecked == 0 || numChecked == 7) {
                if (numChecked == 7) {
                    displayToast("Complete");
                }
            } else {
                if (isCustomAlarmPurchased) {
                    showCustomPopup1();
                } else {
                    displayToast("Next");
                }
            }
        }
        // Updated at once, because the dialogs do not block. The next toggle compares against this
        // value whatever the user picks in the popups.
        alarmCount = numChecked;


        //POPULATE RELEVANT_ALARM_INFO FOR OVERVIEW DETAILS
        if (isCustomAlarmPurchased) {
            // Written on every toggle from the standing delay, even when the count is 0 or 7.
            // Without the purchase it is the clock time 9000 seconds, or 2 h 30 min, from now. A
            // save in the second popup overwrites it with the chosen time.
            saveStringAlarmFormattedValueToPref(OVERVIEW_NEXT_MEAL_TIME_STRING, getFutureDateString(getIntAlarmValueFromPref(CUSTOMALARM)));
        } else {
            saveStringAlarmFormattedValueToPref(OVERVIEW_NEXT_MEAL_TIME_STRING, getFutureDateString(9000));
        }


        //MODIFY VALUE PASSED TO ALARM
        popup2_Int_Alarm_Count = numChecked;
        // Runs right away, before any popup is answered, so the reminder is first set from the
        // standing delay and is replaced only if the second popup is saved.
        finalizeAlarm(numChecked);
    }

    private void finalizeAlarm(int numChecked) {


        // Cancels first, which also removes a shown reminder notification. For a count of 0 or 7
        // the switch below returns, so no reminder stays pending.
        cancelAlarm();


        String title;
        String message;


        // A count of n checked meals sets the reminder for meal n + 1 of 7. For example, 2 checked
        // gives "Meal Reminder 3" and "meal 3 of 7".
        switch (numChecked) {
            case 1:
                title = "Meal Reminder 2";
                message = "Don't forget to eat meal 2 of 7";
                break;
            case 2:
                title = "Meal Reminder 3";
                message = "Don't forget to eat meal 3 of 7";
                break;
            case 3:
                title = "Meal Reminder 4";
                message = "Don't forget to eat meal 4 of 7";
                break;
            case 4:
                title = "Meal Reminder 5";
                message = "Don't forget to eat meal 5 of 7";
                break;
            case 5:
                title = "Meal Reminder 6";
                message = "Don't forget to eat meal 6 of 7";
                break;
            case 6:
                title = "Meal Reminder 7";
                message = "Don't forget to eat meal 7 of 7";
                break;
            default:
                return;

        }

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(this, AlertReceiver.class);
        intent.putExtra("title", title);
        intent.putExtra("message", message);

        // The request code 1 and the AlertReceiver target match the intent built in cancelAlarm;
        // extras are ignored when pending intents are matched, so cancelAlarm finds this one.
        // FLAG_UPDATE_CURRENT puts the new title and message into an existing pending intent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        //CALCULATE THE TRIGGER TIME

        long triggerTime;

        if (isCustomAlarmPurchased) {
            // A nonzero one-time delay, saved by the second popup, is used once and reset to 0, so
            // the following reminder goes back to CUSTOMALARM. For example, a one-time value of
            // 3600 gives now + 3,600,000 ms.
            if (getInt1TimeAlarmValueFromPref(_1_TIME_CUSTOMALARM) != 0) {
                triggerTime = System.currentTimeMillis() + (getIntAlarmValueFromPref(_1_TIME_CUSTOMALARM) * 1000);
                saveInt1TimeAlarmValueToPref(_1_TIME_CUSTOMALARM, 0);
            } else {
                triggerTime = (System.currentTimeMillis() + (getIntAlarmValueFromPref(CUSTOMALARM) * 1000));
            }
        } else {
            //2.5 hours
            triggerTime = System.currentTimeMillis() + 9000000L;
        }
        // RTC_WAKEUP takes a wall-clock time in milliseconds and wakes the device if it is asleep
        // when the alarm fires.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
    }

    private void showCustomPopup1() {

        // Shown only with the custom-alarm flag. It is not cancelable, so the user must press
        // Change or Confirm to close it.
        customDialog_Popup_1 = new Dialog(this);
        customDialog_Popup_1.setContentView(R.layout.custom_popup_1);
        customDialog_Popup_1.setCancelable(false);

        nextMealTime_TextView_Popup1 = customDialog_Popup_1.findViewById(R.id.custom_Popup_1_NextMealTime_TextView);
        change_Button = customDialog_Popup_1.findViewById(R.id.custom_Popup_1_ChangeTime_Button);
        confirm_Button = customDialog_Popup_1.findViewById(R.id.custom_Popup_1_ConfirmTime_Button);


        // Shows the standing delay as a length, not a clock time. For example, 9000 seconds reads
        // as 2 hours 30 minutes.
        nextMealTime_TextView_Popup1.setText("\u23F0 " + getHours() + " hours " + getMinutes() + " minutes. \u23F0");
        change_Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                customDialog_Popup_1.dismiss();
                showCustomPopup2();
            }
        });

        // Confirm only closes the dialog and leaves the reminder that finalizeAlarm already set
        // from the standing delay.
        confirm_Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                customDialog_Popup_1.dismiss();
            }
        });

        customDialog_Popup_1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog_Popup_1.show();
    }

    private void showCustomPopup2() {

        // A new dialog and new view fields are built on every opening, so the listeners below
        // always refer to this opening's views.
        customDialog_Popup_2 = new Dialog(this);
        customDialog_Popup_2.setContentView(R.layout.custom_popup_2);
        customDialog_Popup_2.setCancelable(false);


        nextMealTime_TextView_Popup2 = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_NextMealTime_TextView);
        hours_TextView = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_HoursLabel);
        minutes_TextView = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_MinutesLabel);
        seekBar = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_SeekBar);
        cancel_Button = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_Cancel_Button);
        save_Button = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_SaveTime_Button);

        //TEXTVIEW
        nextMealTime_TextView_Popup2.setText(getFutureDateString(getIntAlarmValueFromPref(CUSTOMALARM)));
        // Called before the seek-bar listener is set, so setting the starting progress does not
        // fire onProgressChanged, and progressInSec starts from 0 at each opening.
        setupSeekBar();
        progressInSec = 0;


        cancel_Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                customDialog_Popup_2.dismiss();
            }
        });

        save_Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                int tempCustomAlarm;

                // progressInSec stays 0 until the seek bar has been moved in this popup, and then
                // the standing delay is reused.
                if (progressInSec == 0) {
                    tempCustomAlarm = getIntAlarmValueFromPref(CUSTOMALARM); //if they didn't actually make a change to the late alarm, don't alter it.
                    nextMealTime_TextView_Popup2.setText(getFutureDateString(tempCustomAlarm));
                } else {
                    tempCustomAlarm = progressInSec;
                    nextMealTime_TextView_Popup2.setText(getFutureDateString(tempCustomAlarm));
                }

                // Reads back the text just set, so the overview string matches what the popup
                // shows.
                //SAVE THE RELEVANT_ALARM_INFO TO PREF FOR OVERVIEW DETAILS
                saveStringAlarmFormattedValueToPref(OVERVIEW_NEXT_MEAL_TIME_STRING, (String) nextMealTime_TextView_Popup2.getText());

                // Saved as the one-time delay, not as CUSTOMALARM, so it applies to this reminder
                // only; finalizeAlarm reads it and resets it to 0. For example, the bar at
                // progress 3 gives (3 + 1) × 900 = 3600 seconds.
                saveInt1TimeAlarmValueToPref(_1_TIME_CUSTOMALARM, tempCustomAlarm);

                // Reschedules with the count startAlarm saved; the cancel inside finalizeAlarm
                // replaces the reminder set when the first popup appeared.
                finalizeAlarm(popup2_Int_Alarm_Count);
                customDialog_Popup_2.dismiss();
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each step is 15 minutes, starting at 15. Progress 0 gives 900 s, and progress 9
                // gives 9000 s, which shows as 2 hours and 30 minutes through the divisions below.
                progressInSec = (progress + 1) * 900;
                int progressInMin = progressInSec / 60;

                int minutes = progressInMin % 60;
                int hours = progressInMin / 60;
                hours_TextView.setText(String.valueOf(hours));
                minutes_TextView.setText(String.valueOf(minutes));
                // The preview is the clock time that far from now, recomputed on every move.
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

    //TIME FORMAT
    private String getFutureDateString(int alarmValue) {
        // Adds the delay to the current time and formats hour, minutes and AM/PM in the default
        // locale and time zone. For example, 9000 at 1:00 PM gives "3:30 PM".
        Calendar calendar = Calendar.getInstance();
        int ms = alarmValue * 1000;
        calendar.add(Calendar.MILLISECOND, ms);
        Date futureDate = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");

        return sdf.format(futureDate);
    }

    private void cancelAlarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, AlertReceiver.class);
        // Built the same way as in finalizeAlarm so it matches that pending alarm. Cancelling when
        // no alarm is set does nothing.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);

        //Remove any shown meal reminder notification
        // Also removes the notification with id 1, so an already shown reminder goes away when the
        // meal checkboxes change.
        NotificationManagerCompat.from(this).cancel(1);

    }


    /**
     * Counts only meal-replacement boxes 1 to 7 as shown on screen, so the result is 0 to 7. It
     * also reloads currentMeal5MR2 from the database, and it needs the box fields set by
     * configureCheckBoxesAndTextBox.
     */
    private int getNumCheckBoxOn() {

        currentMeal5MR2 = mDBHandler.getMeal5MR2(plan, session, phase, week, day);

        int numCheckedBox = 0;

        if (mealReplacementCheckbox1.isChecked()) {
            numCheckedBox = numCheckedBox + 1;
        }
        if (mealReplacementCheckbox2.isChecked()) {
            numCheckedBox = numCheckedBox + 1;
        }
        if (mealReplacementCheckbox3.isChecked()) {
            numCheckedBox = numCheckedBox + 1;
        }
        if (mealReplacementCheckbox4.isChecked()) {
            numCheckedBox = numCheckedBox + 1;
        }
        if (mealReplacementCheckbox5.isChecked()) {
            numCheckedBox = numCheckedBox + 1;
        }
        if (mealReplacementCheckbox6.isChecked()) {
            numCheckedBox = numCheckedBox + 1;
        }
        if (mealReplacementCheckbox7.isChecked()) {
            numCheckedBox = numCheckedBox + 1;
        }

        return numCheckedBox;

    }

    //TOAST
    public void displayToast(String message) {

        // Cancelling the previous toast first makes quick taps replace the message instead of
        // queueing behind it.
        toast.cancel();

        toast = Toast.makeText(MealInput5MR2.this, "", Toast.LENGTH_SHORT);    // Inflates the Toast Layout
        View view = getLayoutInflater().inflate(R.layout.toast_layout, findViewById(R.id.toast_root));    // Creates the Toast
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);    // Finds and defines the text views
        TextView text_line_1 = view.findViewById(R.id.toast_Line_1);
        TextView text_line_2 = view.findViewById(R.id.toast_Line_2);

        // Any other key, including "Complete", gets the success text. Next and Remove Single are
        // sent only without the custom-alarm flag, when the delay is fixed at 9000 seconds, which
        // is the 2.5 hours they state.
        if (message.equals("Next")) {
            text_line_1.setText("Well Done!!!");
            text_line_2.setText("Next meal in 2.5 hours. ⏰");
        } else if (message.equals("Remove Single")) {
            text_line_1.setText("Meal Removed");
            text_line_2.setText("Next meal in 2.5 hours. ⏰");
        } else if (message.equals("Remove All")) {
            text_line_1.setText("All Meals Removed");
            text_line_2.setText("No alarms set.");
        } else {
            text_line_1.setText("🎉Success!!!🎉");
            text_line_2.setText("All today's meals have been eaten!");
        }

        toast.show();
    }

    //SEEKBAR
    private void setupSeekBar() {
        // Reverses the progress formula: 9000 / 900 - 1 = 9. A delay that is not a multiple of 900
        // rounds down, so 1000 gives progress 0, which is 15 minutes.
        int retrievedAlarmTime = getIntAlarmValueFromPref(CUSTOMALARM);
        hours_TextView.setText(getHours());
        minutes_TextView.setText(getMinutes());
        seekBar.setProgress((retrievedAlarmTime / 900) - 1);    //this is the relationship between progress and seconds.
    }



    /**
     * A key that has never been written reads as false.
     */
    public boolean getPurchaseValueFromPref(String key){

        SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE,MODE_PRIVATE);

        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * commit() writes to disk synchronously on the calling thread before returning.
     */
    public void saveInt1TimeAlarmValueToPref(String key, int integer_Value) {
        SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, integer_Value).commit();
    }

    /**
     * Returns an empty string when the key has never been written.
     */
    public String getStringAlarmFormattedValueFromPref(String key){
        SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE, MODE_PRIVATE);

        return sharedPreferences.getString(key, "");
    }

    /**
     * Synchronous string write under PREF_FILE, used here for the next-meal time text.
     */
    public void saveStringAlarmFormattedValueToPref(String key, String string_Value) {
        SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, string_Value).commit();
    }


    /**
     * Same synchronous write under PREF_FILE, for a boolean flag.
     */
    public void savePurchaseValueToPref (String key, boolean value){
        SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value).commit();
    }

    /**
     * With the 9000 default, an unset delay acts as 2 hours 30 minutes in the popups, the seek bar
     * and finalizeAlarm.
     */
    public int getIntAlarmValueFromPref(String key){

        SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE,MODE_PRIVATE);

        return sharedPreferences.getInt(key, 9000);
    }

    /**
     * Defaults to 0, which finalizeAlarm reads as no one-time delay pending.
     */
    public int getInt1TimeAlarmValueFromPref(String key){

        SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE,MODE_PRIVATE);

        return sharedPreferences.getInt(key, 0);
    }


    /**
     * Whole hours of the standing delay: 9000 / 60 / 60 = 2.
     */
    public String getHours() {
        return String.valueOf(getIntAlarmValueFromPref(CUSTOMALARM) / 60 / 60);
    }

    /**
     * Minutes left over after whole hours: (9000 / 60) % 60 = 150 % 60 = 30.
     */
    public String getMinutes() {
        return String.valueOf((getIntAlarmValueFromPref(CUSTOMALARM) / 60) % 60);
    }



}
