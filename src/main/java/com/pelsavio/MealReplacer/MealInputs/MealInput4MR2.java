/*
 * Tracks one day of a meal-replacement plan: it loads the stored day record chosen by the plan,
 * session, phase, week and day extras, shows it as 21 checkboxes, a weight field and a row of
 * water cups, and writes each change straight back through DBHandler. Ticking or unticking one of
 * the six meal-replacement boxes drives the reminder flow. startAlarm compares the new tick count
 * with alarmCount, shows a toast or the custom-alarm popups, stores the next meal time string in
 * shared preferences, and has finalizeAlarm replace the single pending AlarmManager broadcast to
 * AlertReceiver. The second popup can store a one-shot interval in preferences, and the next
 * finalizeAlarm call uses it and then clears it. onCreate must bind the views before attaching
 * listeners or counting ticks, because those steps use the checkbox fields directly.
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
import com.pelsavio.MealReplacer.Meal4MR2;
import com.pelsavio.MealReplacer.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.igenius.customcheckbox.CustomCheckBox;

public class MealInput4MR2 extends AppCompatActivity {

    DBHandler mDBHandler;
    /**
     * Keys read from the launching intent; together they pick the one day record that every
     * DBHandler read and write in this activity uses.
     */
    String plan, session, week, phase, day;
    /**
     * Adapter position of the overview row that opened this screen; finish() asks that adapter to
     * redraw this position.
     */
    int clickedCell_Overview;
    /**
     * A single toast that is reused; displayToast cancels it before making a new one, so onCreate
     * has to create an empty one before the first call.
     */
    Toast toast;
    /**
     * Working copy of the day's record; each listener reloads it from the database before changing
     * one value, so it is not trusted between events.
     */
    Meal4MR2 currentMeal4MR2;
    EditText weightTextField;
    CustomCheckBox mealReplacementCheckbox1, mealReplacementCheckbox2, mealReplacementCheckbox3, mealReplacementCheckbox4, mealReplacementCheckbox5, mealReplacementCheckbox6,
                   veggiesCheckbox1, veggiesCheckbox2, veggiesCheckbox3, veggiesCheckbox4, veggiesCheckbox5, veggiesCheckbox6,
                   proteinCheckbox1, proteinCheckbox2,
                   fatsCheckbox1, fatsCheckbox2,
                   condimentCheckbox1, condimentCheckbox2, condimentCheckbox3,
                   movementCheckbox,
                   healthySnackCheckbox1;
    /**
     * Number of ticked meal-replacement boxes as of onCreate or the last startAlarm run;
     * startAlarm compares the fresh count against it to tell a tick from an untick.
     */
    int alarmCount;

    /**
     * Both purchase flags come from intent extras, defaulting to false, rather than from the
     * preference file this class can also read.
     */
    Boolean isRemoveAdPurchased;
    Boolean isCustomAlarmPurchased;

    //keys and text fields for databases
    public static final String PREF_FILE = "MyPref";
    /**
     * Preference keys for purchase flags; the boolean helpers getPurchaseValueFromPref and
     * savePurchaseValueToPref take keys such as these and read false when a key is unset.
     */
    public static final String PURCHASE_KEY_REMOVEADS = "inapp_removeads";
    public static final String PURCHASE_KEY_CUSTOMALARM = "inapp_customalarm";
    public static final String PURCHASE_KEY_OVERVIEWDETAILS = "inapp_overviewdetails";
    /**
     * Key for the regular reminder interval in seconds; getIntAlarmValueFromPref returns 9000
     * seconds, that is 2.5 hours, when it is unset.
     */
    public static final String CUSTOMALARM = "customalarm";
    /**
     * Key for a one-shot reminder interval in seconds set by the second popup's save button; 0
     * means no override, and finalizeAlarm resets it to 0 after using it.
     */
    public static final String _1_TIME_CUSTOMALARM = "1timecustomalarm";
    /**
     * Key for the next meal time as an "h:mm a" string, written by startAlarm and by the second
     * popup's save button.
     */
    public static final String OVERVIEW_NEXT_MEAL_TIME_STRING = "overviewnextmealtimestring";

    // Variables for the alarm popup
    Dialog customDialog_Popup_1;
    /**
     * Views of the first popup; showCustomPopup1 builds a new dialog on each call and rebinds
     * these fields to it.
     */
    TextView nextMealTime_TextView_Popup1;
    Button change_Button;
    Button confirm_Button;

    Dialog customDialog_Popup_2;
    TextView nextMealTime_TextView_Popup2;
    TextView hours_TextView;
    TextView minutes_TextView;
    Button cancel_Button;
    Button save_Button;
    SeekBar seekBar;
    /**
     * Seconds picked on the slider in the open second popup; 0 until the user drags it, then a
     * multiple of 900 from onProgressChanged.
     */
    int progressInSec;

    /**
     * Tick count saved by startAlarm so that the second popup's save button can reschedule the
     * reminder for the same meal number.
     */
    int popup2_Int_Alarm_Count;

    /**
     * Reads the day keys and purchase flags, picks a layout, loads the record, binds and fills the
     * views, attaches listeners and takes the starting tick count. Binding comes first because the
     * listener setup and getNumCheckBoxOn use the checkbox fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Get and display the plan, week and day from the bundle that started the activity
        Intent intent = getIntent();
        plan = intent.getStringExtra("plan");
        session = intent.getStringExtra("session");
        week = intent.getStringExtra("week");
        phase = intent.getStringExtra("phase");
        day = intent.getStringExtra("day");
        // Defaults to position 0 when the caller passed no "clickedCell" extra.
        clickedCell_Overview = intent.getIntExtra("clickedCell",0);
        isRemoveAdPurchased = intent.getBooleanExtra("isRemoveAdPurchased",false);
        isCustomAlarmPurchased = intent.getBooleanExtra("isCustomAlarmPurchased", false);
        // A missing string extra comes back as null, and string concatenation then puts "null" in
        // the title.
        setTitle(plan + " - Week " + week + " - Day " + day);

        // The layout choice also fixes how many water buttons exist: configureWaterImages looks up
        // 16 ids in the ad-free branch and 8 in the other, so each layout must contain those ids.
        if (isRemoveAdPurchased) {
            setContentView(R.layout.activity_meal_input_4mr2_noads);
        } else {
            setContentView(R.layout.activity_meal_input_4mr2);

            //create the banner
            Appodeal.setBannerAnimation(true);
            Appodeal.setSmartBanners(false);
            // The banner is shown only in the ad-supported branch, but finish() calls hide in both
            // cases.
            Appodeal.show(this, Appodeal.BANNER_BOTTOM);

        }

        //Forcibly hiding the keyboard from the Meal Input Activity
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        mDBHandler = new DBHandler(this);       //configuring the db handler
        currentMeal4MR2 = new Meal4MR2();
        // The new Meal4MR2 made on the line above is replaced at once by the stored record.
        // configureCheckBoxesAndTextBox calls getWeight on the result without a null check, so
        // this lookup must return an object.
        currentMeal4MR2 = mDBHandler.getMeal4MR2(plan, session, phase, week, day);       //getting the meal from the Database

        //Initialize empty toast object
        toast = Toast.makeText(MealInput4MR2.this, "", Toast.LENGTH_SHORT);

        //set up the checkboxes and text box
        configureCheckBoxesAndTextBox();

        //add all onclick and string listeners to checkboxes
        configureCheckBoxesOnClickListeners();

        //configure buttons at bottom for water
        configureWaterImages();

        //Setting the numCheckBox int with the number of Checkboxes currently ticked
        alarmCount = getNumCheckBoxOn();

        // Saves the typed weight into the record and writes the whole record back; an empty field
        // leaves the stored weight as it was.
        weightTextField.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Matches either a hardware Enter key event or the keyboard's Done action; event
                // is null for many soft-keyboard actions, so it is checked before use.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    String value = String.valueOf(weightTextField.getText());
                    if (!value.equals("")) {
                        try {
                            // Commas become dots before parsing so both decimal styles work, e.g.
                            // "72,5" and "72.5" both store 72.5.
                            currentMeal4MR2.setWeight(Double.valueOf(value.replace(',', '.')));
                            mDBHandler.saveMeal4MR2(plan, session, phase, week, day, currentMeal4MR2);
                        } catch (NumberFormatException e) {
                            // Text that is not a number, such as a lone ".", is not saved.
                        }
                    }
                }
                // This block runs for every editor action, whatever the key or action id, and
                // parses and saves the field the same way.
                String value = String.valueOf(weightTextField.getText());
                if (!value.equals("")) {
                    try {
                        currentMeal4MR2.setWeight(Double.valueOf(value.replace(',', '.')));
                        mDBHandler.saveMeal4MR2(plan, session, phase, week, day, currentMeal4MR2);
                    } catch (NumberFormatException e) {
                        // Text that is not a number, such as a lone ".", is not saved.
                    }
                }
                // Returning false leaves the action unconsumed, so the platform's default handling
                // for it still runs.
                return false;
            }
        });

    }

    /**
     * System.gc() only asks for a collection; the runtime may ignore it.
     */
    public void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    @Override
    public void finish() {
        // Hides the banner and then has the overview list redraw the row that opened this screen,
        // so edits made here appear when the user goes back.
        super.finish();
        Appodeal.hide(MealInput4MR2.this, Appodeal.BANNER_BOTTOM);

        // Uses the static overview_list and the position from the intent; notifyItemChanged makes
        // the adapter rebind that one row.
        OverviewFragment.overview_list.getAdapter().notifyItemChanged(clickedCell_Overview);
    }

    public void onResume() {
        super.onResume();
    }

    //button pre-image click method
    public void waterButtonPressed(View view){
        // Toggles one water cup and moves the stored count by one in step. The stored value must
        // be a decimal integer string for Integer.valueOf. Example: stored "3", an empty cup is
        // pressed, and "4" is saved.
        Integer fullCups = Integer.valueOf(mDBHandler.getWater(plan, session, phase, week, day));
        String tag = view.getTag().toString();
        // The tag set by configureWaterImages or by an earlier press tells whether this cup is
        // currently full; a tag matching neither branch leaves the count unchanged but still saves
        // it.
        if (tag == "empty"){
            fullCups = fullCups + 1;
            view.setBackgroundResource(R.drawable.water_cup_filled);
            view.setTag("filled");
        } else if (tag == "filled"){
            fullCups = fullCups - 1;
            view.setBackgroundResource(R.drawable.water_cup_empty);
            view.setTag("empty");
        }
        // The count is saved as a string in the same form getWater returned it.
        mDBHandler.saveWater(plan, session, phase, week, day, fullCups.toString());
    }

    /**
     * Binds the weight field and the 21 checkboxes and copies the stored values into them. It runs
     * before configureCheckBoxesOnClickListeners, so these setChecked calls happen while no change
     * listener is attached and nothing is written back.
     */
    public void configureCheckBoxesAndTextBox(){

        //Initializing the Checkbox variables
        weightTextField = findViewById(R.id.Meal4MR2_TextView_Weight);

        // A weight of 0 is treated as "not entered" and shows an empty field. Otherwise "%.2f"
        // uses the default locale, e.g. 72.5 shows as "72.50" or "72,50", and the editor listener
        // parses either form.
        if (currentMeal4MR2.getWeight() != 0) {
            //Setting the weight to the saved Weight
            weightTextField.setText(String.format("%.2f", currentMeal4MR2.getWeight()));
        } else {
            weightTextField.setText("");
        }

        mealReplacementCheckbox1 = findViewById(R.id.Meal4MR2_Checkbox_MealReplacement_1);
        mealReplacementCheckbox2 = findViewById(R.id.Meal4MR2_Checkbox_MealReplacement_2);
        mealReplacementCheckbox3 = findViewById(R.id.Meal4MR2_Checkbox_MealReplacement_3);
        mealReplacementCheckbox4 = findViewById(R.id.Meal4MR2_Checkbox_MealReplacement_4);
        mealReplacementCheckbox5 = findViewById(R.id.Meal4MR2_Checkbox_MealReplacement_5);
        mealReplacementCheckbox6 = findViewById(R.id.Meal4MR2_Checkbox_MealReplacement_6);

        veggiesCheckbox1 = findViewById(R.id.Meal4MR2_Checkbox_Veggies_1);
        veggiesCheckbox2 = findViewById(R.id.Meal4MR2_Checkbox_Veggies_2);
        veggiesCheckbox3 = findViewById(R.id.Meal4MR2_Checkbox_Veggies_3);
        veggiesCheckbox4 = findViewById(R.id.Meal4MR2_Checkbox_Veggies_4);
        veggiesCheckbox5 = findViewById(R.id.Meal4MR2_Checkbox_Veggies_5);
        veggiesCheckbox6 = findViewById(R.id.Meal4MR2_Checkbox_Veggies_6);

        proteinCheckbox1 = findViewById(R.id.Meal4MR2_Checkbox_Protein_1);
        proteinCheckbox2 = findViewById(R.id.Meal4MR2_Checkbox_Protein_2);

        fatsCheckbox1 = findViewById(R.id.Meal4MR2_Checkbox_Fats_1);
        fatsCheckbox2 = findViewById(R.id.Meal4MR2_Checkbox_Fats_2);

        condimentCheckbox1 = findViewById(R.id.Meal4MR2_Checkbox_Condiment_1);
        condimentCheckbox2 = findViewById(R.id.Meal4MR2_Checkbox_Condiment_2);
        condimentCheckbox3 = findViewById(R.id.Meal4MR2_Checkbox_Condiment_3);

        movementCheckbox = findViewById(R.id.Meal4MR2_Checkbox_Movement);

        healthySnackCheckbox1 = findViewById(R.id.Meal4MR2_Checkbox_HealthySnack_1);

        //Retrieving the values from the DB Handler
        mealReplacementCheckbox1.setChecked(currentMeal4MR2.getMealReplacementCheckbox1());
        mealReplacementCheckbox2.setChecked(currentMeal4MR2.getMealReplacementCheckbox2());
        mealReplacementCheckbox3.setChecked(currentMeal4MR2.getMealReplacementCheckbox3());
        mealReplacementCheckbox4.setChecked(currentMeal4MR2.getMealReplacementCheckbox4());
        mealReplacementCheckbox5.setChecked(currentMeal4MR2.getMealReplacementCheckbox5());
        mealReplacementCheckbox6.setChecked(currentMeal4MR2.getMealReplacementCheckbox6());

        veggiesCheckbox1.setChecked(currentMeal4MR2.getVeggiesCheckbox1());
        veggiesCheckbox2.setChecked(currentMeal4MR2.getVeggiesCheckbox2());
        veggiesCheckbox3.setChecked(currentMeal4MR2.getVeggiesCheckbox3());
        veggiesCheckbox4.setChecked(currentMeal4MR2.getVeggiesCheckbox4());
        veggiesCheckbox5.setChecked(currentMeal4MR2.getVeggiesCheckbox5());
        veggiesCheckbox6.setChecked(currentMeal4MR2.getVeggiesCheckbox6());

        proteinCheckbox1.setChecked(currentMeal4MR2.getProteinCheckbox1());
        proteinCheckbox2.setChecked(currentMeal4MR2.getProteinCheckbox2());

        fatsCheckbox1.setChecked(currentMeal4MR2.getFatsCheckbox1());
        fatsCheckbox2.setChecked(currentMeal4MR2.getFatsCheckbox2());

        condimentCheckbox1.setChecked(currentMeal4MR2.getCondimentCheckbox1());
        condimentCheckbox2.setChecked(currentMeal4MR2.getCondimentCheckbox2());
        condimentCheckbox3.setChecked(currentMeal4MR2.getCondimentCheckbox3());

        movementCheckbox.setChecked(currentMeal4MR2.getMovementCheckbox());

        healthySnackCheckbox1.setChecked(currentMeal4MR2.getHealthySnackCheckbox1());
    }

    /**
     * Attaches one change listener per checkbox. Each listener reads the box's new state, sets the
     * matching flag on a freshly loaded record and saves the whole record.
     */
    public void configureCheckBoxesOnClickListeners(){

        //Making the Listeners for the checkbox

        mealReplacementCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                // The record is reloaded before the flag is set because the whole record is
                // written back; this keeps values saved by other listeners or the weight field
                // since onCreate.
                CustomCheckBox mealReplacementcheckbox1 = findViewById(R.id.Meal4MR2_Checkbox_MealReplacement_1);
                //update the meal from the DB Handler
                currentMeal4MR2 = mDBHandler.getMeal4MR2(plan, session, phase, week, day);
                if (mealReplacementcheckbox1.isChecked()) {
                    currentMeal4MR2.setMealReplacementCheckbox1(true);
                } else {
                    currentMeal4MR2.setMealReplacementCheckbox1(false);
                }
                mDBHandler.saveMeal4MR2(plan, session, phase, week, day, currentMeal4MR2);
                // Only the six meal-replacement listeners call startAlarm, after the save; the
                // other fifteen boxes only save.
                startAlarm();
            }
        });

        mealReplacementCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox mealReplacementcheckbox2 = findViewById(R.id.Meal4MR2_Checkbox_MealReplacement_2);
                //update the meal from the DB Handler
                currentMeal4MR2 = mDBHandler.getMeal4MR2(plan, session, phase, week, day);
                if (mealReplacementcheckbox2.isChecked()) {
                    currentMeal4MR2.setMealReplacementCheckbox2(true);
                } else {
                    currentMeal4MR2.setMealReplacementCheckbox2(false);
                }
                mDBHandler.saveMeal4MR2(plan, session, phase, week, day, currentMeal4MR2);
                startAlarm();
            }
        });

        mealReplacementCheckbox3.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox mealReplacementcheckbox3 = findViewById(R.id.Meal4MR2_Checkbox_MealReplacement_3);
                //update the meal from the DB Handler
                currentMeal4MR2 = mDBHandler.getMeal4MR2(plan, session, phase, week, day);
                if (mealReplacementcheckbox3.isChecked()) {
                    currentMeal4MR2.setMealReplacementCheckbox3(true);
                } else {
                    currentMeal4MR2.setMealReplacementCheckbox3(false);
                }
                mDBHandler.saveMeal4MR2(plan, session, phase, week, day, currentMeal4MR2);
                startAlarm();
            }
        });

        mealReplacementCheckbox4.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox mealReplacementcheckbox4 = findViewById(R.id.Meal4MR2_Checkbox_MealReplacement_4);
                //update the meal from the DB Handler
                currentMeal4MR2 = mDBHandler.getMeal4MR2(plan, session, phase, week, day);
                if (mealReplacementcheckbox4.isChecked()) {
                    currentMeal4MR2.setMealReplacementCheckbox4(true);
                } else {
                    currentMeal4MR2.setMealReplacementCheckbox4(false);
                }
                mDBHandler.saveMeal4MR2(plan, session, phase, week, day, currentMeal4MR2);
                startAlarm();
            }
        });

        mealReplacementCheckbox5.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox mealReplacementcheckbox5 = findViewById(R.id.Meal4MR2_Checkbox_MealReplacement_5);
                //update the meal from the DB Handler
                currentMeal4MR2 = mDBHandler.getMeal4MR2(plan, session, phase, week, day);
                if (mealReplacementcheckbox5.isChecked()) {
                    currentMeal4MR2.setMealReplacementCheckbox5(true);
                } else {
                    currentMeal4MR2.setMealReplacementCheckbox5(false);
                }
                mDBHandler.saveMeal4MR2(plan, session, phase, week, day, currentMeal4MR2);
                startAlarm();
            }
        });

        mealReplacementCheckbox6.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox mealReplacementcheckbox6 = findViewById(R.id.Meal4MR2_Checkbox_MealReplacement_6);
                //update the meal from the DB Handler
                currentMeal4MR2 = mDBHandler.getMeal4MR2(plan, session, phase, week, day);
                if (mealReplacementcheckbox6.isChecked()) {
                    currentMeal4MR2.setMealReplacementCheckbox6(true);
                } else {
                    currentMeal4MR2.setMealReplacementCheckbox6(false);
                }
                mDBHandler.saveMeal4MR2(plan, session, phase, week, day, currentMeal4MR2);
                startAlarm();
            }
        });

        // Veggie, protein, fat, condiment, movement and snack boxes follow the same reload, set
        // and save steps and never touch reminders.
        veggiesCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox veggiescheckbox1 = findViewById(R.id.Meal4MR2_Checkbox_Veggies_1);
                //update the meal from the DB Handler
                currentMeal4MR2 = mDBHandler.getMeal4MR2(plan, session, phase, week, day);
                if (veggiescheckbox1.isChecked()) {
                    currentMeal4MR2.setVeggiesCheckbox1(true);
                } else {
                    currentMeal4MR2.setVeggiesCheckbox1(false);
                }
                mDBHandler.saveMeal4MR2(plan, session, phase, week, day, currentMeal4MR2);
            }
        });

        veggiesCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox veggiescheckbox2 = findViewById(R.id.Meal4MR2_Checkbox_Veggies_2);
                //update the meal from the DB Handler
                currentMeal4MR2 = mDBHandler.getMeal4MR2(plan, session, phase, week, day);
                if (veggiescheckbox2.isChecked()) {
                    currentMeal4MR2.setVeggiesCheckbox2(true);
                } else {
                    currentMeal4MR2.setVeggiesCheckbox2(false);
                }
                mDBHandler.saveMeal4MR2(plan, session, phase, week, day, currentMeal4MR2);
            }
        });

        veggiesCheckbox3.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox veggiescheckbox3 = findViewById(R.id.Meal4MR2_Checkbox_Veggies_3);
                //update the meal from the DB Handler
                currentMeal4MR2 = mDBHandler.getMeal4MR2(plan, session, phase, week, day);
                if (veggiescheckbox3.isChecked()) {
                    currentMeal4MR2.setVeggiesCheckbox3(true);
                } else {
                    currentMeal4MR2.setVeggiesCheckbox3(false);
                }
                mDBHandler.saveMeal4MR2(plan, session, phase, week, day, currentMeal4MR2);
            }
        });

        veggiesCheckbox4.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox veggiescheckbox4 = findViewById(R.id.Meal4MR2_Checkbox_Veggies_4);
                //update the meal from the DB Handler
                currentMeal4MR2 = mDBHandler.getMeal4MR2(plan, session, phase, week, day);
                if (veggiescheckbox4.isChecked()) {
                    currentMeal4MR2.setVeggiesCheckbox4(true);
                } else {
                    currentMeal4MR2.setVeggiesCheckbox4(false);
                }
                mDBHandler.saveMeal4MR2(plan, session, phase, week, day, currentMeal4MR2);
            }
        });

        veggiesCheckbox5.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox veggiescheckbox5 = findViewById(R.id.Meal4MR2_Checkbox_Veggies_5);
                //update the meal from the DB Handler
                currentMeal4MR2 = mDBHandler.getMeal4MR2(plan, session, phase, week, day);
                if (veggiescheckbox5.isChecked()) {
                    currentMeal4MR2.setVeggiesCheckbox5(true);
                } else {
                    currentMeal4MR2.setVeggiesCheckbox5(false);
                }
                mDBHandler.saveMeal4MR2(plan, session, phase, week, day, currentMeal4MR2);
            }
        });

        veggiesCheckbox6.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox veggiescheckbox6 = findViewById(R.id.Meal4MR2_Checkbox_Veggies_6);
                //update the meal from the DB Handler
                currentMeal4MR2 = mDBHandler.getMeal4MR2(plan, session, phase, week, day);
                if (veggiescheckbox6.isChecked()) {
                    currentMeal4MR2.setVeggiesCheckbox6(true);
                } else {
                    currentMeal4MR2.setVeggiesCheckbox6(false);
                }
                mDBHandler.saveMeal4MR2(plan, session, phase, week, day, currentMeal4MR2);
            }
        });

        proteinCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox proteincheckbox1 = findViewById(R.id.Meal4MR2_Checkbox_Protein_1);
                //update the meal from the DB Handler
                currentMeal4MR2 = mDBHandler.getMeal4MR2(plan, session, phase, week, day);
                if (proteincheckbox1.isChecked()) {
                    currentMeal4MR2.setProteinCheckbox1(true);
                } else {
                    currentMeal4MR2.setProteinCheckbox1(false);
                }
                mDBHandler.saveMeal4MR2(plan, session, phase, week, day, currentMeal4MR2);
            }
        });

        proteinCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox proteincheckbox2 = findViewById(R.id.Meal4MR2_Checkbox_Protein_2);
                //update the meal from the DB Handler
                currentMeal4MR2 = mDBHandler.getMeal4MR2(plan, session, phase, week, day);
                if (proteincheckbox2.isChecked()) {
                    currentMeal4MR2.setProteinCheckbox2(true);
                } else {
                    currentMeal4MR2.setProteinCheckbox2(false);
                }
                mDBHandler.saveMeal4MR2(plan, session, phase, week, day, currentMeal4MR2);
            }
        });

        fatsCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox fatscheckbox1 = findViewById(R.id.Meal4MR2_Checkbox_Fats_1);
                //update the meal from the DB Handler
                currentMeal4MR2 = mDBHandler.getMeal4MR2(plan, session, phase, week, day);
                if (fatscheckbox1.isChecked()) {
                    currentMeal4MR2.setFatsCheckbox1(true);
                } else {
                    currentMeal4MR2.setFatsCheckbox1(false);
                }
                mDBHandler.saveMeal4MR2(plan, session, phase, week, day, currentMeal4MR2);
            }
        });

        fatsCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox fatscheckbox2 = findViewById(R.id.Meal4MR2_Checkbox_Fats_2);
                //update the meal from the DB Handler
                currentMeal4MR2 = mDBHandler.getMeal4MR2(plan, session, phase, week, day);
                if (fatscheckbox2.isChecked()) {
                    currentMeal4MR2.setFatsCheckbox2(true);
                } else {
                    currentMeal4MR2.setFatsCheckbox2(false);
                }
                mDBHandler.saveMeal4MR2(plan, session, phase, week, day, currentMeal4MR2);
            }
        });

        condimentCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox condimentscheckbox1 = findViewById(R.id.Meal4MR2_Checkbox_Condiment_1);
                //update the meal from the DB Handler
                currentMeal4MR2 = mDBHandler.getMeal4MR2(plan, session, phase, week, day);
                if (condimentscheckbox1.isChecked()) {
                    currentMeal4MR2.setCondimentCheckbox1(true);
                } else {
                    currentMeal4MR2.setCondimentCheckbox1(false);
                }
                mDBHandler.saveMeal4MR2(plan, session, phase, week, day, currentMeal4MR2);
            }
        });

        condimentCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox condimentscheckbox2 = findViewById(R.id.Meal4MR2_Checkbox_Condiment_2);
                //update the meal from the DB Handler
                currentMeal4MR2 = mDBHandler.getMeal4MR2(plan, session, phase, week, day);
                if (condimentscheckbox2.isChecked()) {
                    currentMeal4MR2.setCondimentCheckbox2(true);
                } else {
                    currentMeal4MR2.setCondimentCheckbox2(false);
                }
                mDBHandler.saveMeal4MR2(plan, session, phase, week, day, currentMeal4MR2);
            }
        });

        condimentCheckbox3.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox condimentscheckbox3 = findViewById(R.id.Meal4MR2_Checkbox_Condiment_3);
                //update the meal from the DB Handler
                currentMeal4MR2 = mDBHandler.getMeal4MR2(plan, session, phase, week, day);
                if (condimentscheckbox3.isChecked()) {
                    currentMeal4MR2.setCondimentCheckbox3(true);
                } else {
                    currentMeal4MR2.setCondimentCheckbox3(false);
                }
                mDBHandler.saveMeal4MR2(plan, session, phase, week, day, currentMeal4MR2);
            }
        });

        movementCheckbox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox movementcheckbox1 = findViewById(R.id.Meal4MR2_Checkbox_Movement);
                //update the meal from the DB Handler
                currentMeal4MR2 = mDBHandler.getMeal4MR2(plan, session, phase, week, day);
                if (movementcheckbox1.isChecked()) {
                    currentMeal4MR2.setMovementCheckbox(true);
                } else {
                    currentMeal4MR2.setMovementCheckbox(false);
                }
                mDBHandler.saveMeal4MR2(plan, session, phase, week, day, currentMeal4MR2);
            }
        });

        healthySnackCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox healthysnackscheckbox1 = findViewById(R.id.Meal4MR2_Checkbox_HealthySnack_1);
                //update the meal from the DB Handler
                currentMeal4MR2 = mDBHandler.getMeal4MR2(plan, session, phase, week, day);
                if (healthysnackscheckbox1.isChecked()) {
                    currentMeal4MR2.setHealthySnackCheckbox1(true);
                } else {
                    currentMeal4MR2.setHealthySnackCheckbox1(false);
                }
                mDBHandler.saveMeal4MR2(plan, session, phase, week, day, currentMeal4MR2);
            }
        });
    }

    /**
     * Draws the water cups from the stored count and tags each one "filled" or "empty" so
     * waterButtonPressed knows which way to move the count.
     */
    public void configureWaterImages(){
        //configure the images according to previously saved value
        Integer waterCount = Integer.valueOf(mDBHandler.getWater(plan, session, phase, week, day));
        int[] waterImageArray;

        // 16 cup buttons in the ad-free layout, 8 in the layout with the banner; the stored count
        // is the same either way, only the number drawn differs.
        if (isRemoveAdPurchased) {
            waterImageArray = new int[]{ R.id.meal4MR2_Button_Water_1,
                    R.id.meal4MR2_Button_Water_2,
                    R.id.meal4MR2_Button_Water_3,
                    R.id.meal4MR2_Button_Water_4,
                    R.id.meal4MR2_Button_Water_5,
                    R.id.meal4MR2_Button_Water_6,
                    R.id.meal4MR2_Button_Water_7,
                    R.id.meal4MR2_Button_Water_8,
                    R.id.meal4MR2_Button_Water_9,
                    R.id.meal4MR2_Button_Water_10,
                    R.id.meal4MR2_Button_Water_11,
                    R.id.meal4MR2_Button_Water_12,
                    R.id.meal4MR2_Button_Water_13,
                    R.id.meal4MR2_Button_Water_14,
                    R.id.meal4MR2_Button_Water_15,
                    R.id.meal4MR2_Button_Water_16,
            };
        } else {
            waterImageArray = new int[]{R.id.meal4MR2_Button_Water_1,
                    R.id.meal4MR2_Button_Water_2,
                    R.id.meal4MR2_Button_Water_3,
                    R.id.meal4MR2_Button_Water_4,
                    R.id.meal4MR2_Button_Water_5,
                    R.id.meal4MR2_Button_Water_6,
                    R.id.meal4MR2_Button_Water_7,
                    R.id.meal4MR2_Button_Water_8,
            };
        }

        Button[] waterButtonArray = new Button[waterImageArray.length];
        int i=0;
        for(int waterButtonId : waterImageArray) {
            waterButtonArray[i] = findViewById(waterButtonId);
            // Cups are filled by position, not by which ones were tapped: a count of 3 fills
            // buttons 1 to 3 and empties the rest. A count larger than the array fills every cup,
            // and 0 or less fills none.
            if (i < waterCount) {
                waterButtonArray[i].setBackgroundResource(R.drawable.water_cup_filled);
                waterButtonArray[i].setTag("filled");
            } else {
                waterButtonArray[i].setBackgroundResource(R.drawable.water_cup_empty);
                waterButtonArray[i].setTag("empty");
            }
            i++;
        }
    }

    //This method will decide what to do after checkbox has been ticked or unticked.
    private void startAlarm(){
        // Runs after a meal-replacement box is saved. Example: two boxes ticked, the user ticks a
        // third; 3 is more than 2 and is neither 0 nor 6, so a Pro user sees the first popup and
        // others get the "Next" toast. The baseline becomes 3, the next meal time string is
        // stored, and finalizeAlarm(3) schedules "Meal Reminder 4".
        int newCheckBoxOnCount = getNumCheckBoxOn();
        // A drop in the count means a box was unticked; finalizeAlarm cancels the pending reminder
        // before deciding whether to set a new one.
        if (newCheckBoxOnCount < alarmCount) { //checkbox has been unticked | the previous alarm is cancelled in the finalizeAlarm Method
            if (newCheckBoxOnCount == 0) { // all ticks removed - No alarm for the user
                displayToast("Remove All");
            } else { // a tick has been removed, but at least one meal is still ticked
                // only display this on the Pro version
                if (isCustomAlarmPurchased) {
                    showCustomPopup1();
                } else {
                    displayToast("Remove Single");
                }
            }
        } else {
            // A count equal to the baseline also reaches this branch; it shows the popup or "Next"
            // unless the count is 0 or 6, and at 0 it shows nothing.
            if (newCheckBoxOnCount != 0 && newCheckBoxOnCount != 6) { // meal has been eaten, not all meals are eaten for the day and there is still at least one meal eaten
                //only display if the pro version is being used.
                if (isCustomAlarmPurchased) {
                    showCustomPopup1();
                } else {
                    displayToast("Next");
                }
            } else if (newCheckBoxOnCount == 6) {
                displayToast("Complete"); // all meals eaten, no alarm for the user
            }
        }
        // once the alarm has been set, make the alarm count equal to the new checkbox count and continue checking diff.
        alarmCount =  newCheckBoxOnCount;

        // Pro users get the custom interval (9000 seconds when unset), others a fixed 9000
        // seconds. The string is written even when no reminder will follow, such as at 0 or 6
        // ticks.
        if (isCustomAlarmPurchased) {
            saveStringAlarmFormattedValueToPref(OVERVIEW_NEXT_MEAL_TIME_STRING, getFutureDateString(getIntAlarmValueFromPref(CUSTOMALARM)));
        } else {
            saveStringAlarmFormattedValueToPref(OVERVIEW_NEXT_MEAL_TIME_STRING, getFutureDateString(9000));
        }

        // The popup does not block: showCustomPopup1 returns after show(), so finalizeAlarm runs
        // at once with the regular interval, and saving in the second popup later calls
        // finalizeAlarm again with this stored count.
        popup2_Int_Alarm_Count = newCheckBoxOnCount;
        finalizeAlarm(newCheckBoxOnCount);

    }

    /**
     * Replaces the single pending reminder. With n meals eaten it sets "Meal Reminder n+1" for n
     * from 1 to 5; for 0, 6 or any other count it only cancels.
     */
    private void finalizeAlarm(int numberOfMealsEaten){
        // Cancelling first means the previous reminder and its shown notification go away even
        // when no new reminder is set.
        cancelAlarm();
        String title = "";
        String message = "";
        // Example: 4 meals eaten gives title "Meal Reminder 5"; the default case returns before
        // any PendingIntent is built.
        switch (numberOfMealsEaten){ // no new alarm when no meal or every meal has been eaten
            case 1:
                title = "Meal Reminder 2";
                message = "Don't forget to eat meal 2 of 6";
                break;
            case 2:
                title = "Meal Reminder 3";
                message = "Don't forget to eat meal 3 of 6";
                break;
            case 3:
                title = "Meal Reminder 4";
                message = "Don't forget to eat meal 4 of 6";
                break;
            case 4:
                title = "Meal Reminder 5";
                message = "Don't forget to eat meal 5 of 6";
                break;
            case 5:
                title = "Meal Reminder 6";
                message = "Don't forget to eat meal 6 of 6";
                break;
            default:
                return;
        }

        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, AlertReceiver.class);
        intent.putExtra("title", title);
        intent.putExtra("message", message);

        // Request code 1 and the AlertReceiver target match cancelAlarm's intent. PendingIntent
        // matching ignores extras, so cancelAlarm finds this alarm, and FLAG_UPDATE_CURRENT puts
        // the new title and message into the existing PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (isCustomAlarmPurchased) {
            // A nonzero one-shot interval from the second popup is used once and then reset to 0,
            // so the next call falls back to the regular custom interval.
            if (getInt1TimeAlarmValueFromPref(_1_TIME_CUSTOMALARM) != 0) {
                // Seconds times 1000 is multiplied as int before being added to the long time, so
                // it fits only up to 2,147,483 seconds.
                long setAlarmTime = System.currentTimeMillis() + (getIntAlarmValueFromPref(_1_TIME_CUSTOMALARM) * 1000);
                am.setExact(AlarmManager.RTC_WAKEUP, setAlarmTime, pendingIntent);
                saveInt1TimeAlarmValueToPref(_1_TIME_CUSTOMALARM, 0);
            } else {
                long setAlarmTime = System.currentTimeMillis() + (getIntAlarmValueFromPref(CUSTOMALARM) * 1000);
                am.setExact(AlarmManager.RTC_WAKEUP, setAlarmTime, pendingIntent);
            }
        } else {
            // 150 × 60000 = 9,000,000 ms, which is 9000 seconds; this matches the "2.5 hours" text
            // in the toasts non-Pro users see.
            long triggerTime = System.currentTimeMillis() + (150 * 60000); // 150 minutes
            am.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
        }

    }

    //custom functions for Custom Alarm Popups
            // This method show the first popup
    private void showCustomPopup1() {
        // Shows the regular custom interval in hours and minutes, e.g. 9000 seconds reads "2 hours
        // 30 minutes", and offers to keep it or change it. The reminder has already been set by
        // the time the user chooses.
        customDialog_Popup_1 = new Dialog(this); //context
        customDialog_Popup_1.setContentView(R.layout.custom_popup_1);
        // Not cancelable, so back or an outside tap does not close it; only the two buttons do.
        customDialog_Popup_1.setCancelable(false);

        //Initializing the text fields and buttons
        nextMealTime_TextView_Popup1 = customDialog_Popup_1.findViewById(R.id.custom_Popup_1_NextMealTime_TextView);
        change_Button = customDialog_Popup_1.findViewById(R.id.custom_Popup_1_ChangeTime_Button);
        confirm_Button = customDialog_Popup_1.findViewById(R.id.custom_Popup_1_ConfirmTime_Button);

        //printing time
        nextMealTime_TextView_Popup1.setText("⏰ " + getHours() + " hours " + getMinutes() + " minutes. ⏰");

        //Creating a listener for the change and confirm buttons
        change_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog_Popup_1.dismiss();
                // The first dialog is dismissed before the second is built, so only one popup is
                // open at a time.
                showCustomPopup2();
            }
        });

        confirm_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming changes nothing; the reminder finalizeAlarm already set stays.
                customDialog_Popup_1.dismiss();
            }
        });

        customDialog_Popup_1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog_Popup_1.show();

    }

    // This method shows the second popup
    private void showCustomPopup2() {
        // Lets the user pick a one-shot delay for the next reminder in 15-minute steps. The pick
        // affects only the reminder that is rescheduled on save; the regular CUSTOMALARM interval
        // is not written here.
        customDialog_Popup_2 = new Dialog(this); //context
        customDialog_Popup_2.setContentView(R.layout.custom_popup_2);
        customDialog_Popup_2.setCancelable(false);

        //Initializing the text fields, sliders and buttons
        nextMealTime_TextView_Popup2 = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_NextMealTime_TextView);
        hours_TextView = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_HoursLabel);
        minutes_TextView = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_MinutesLabel);
        seekBar = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_SeekBar);

        cancel_Button = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_Cancel_Button);
        save_Button = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_SaveTime_Button);

        //Setting the text, seekbar and set button listeners
        nextMealTime_TextView_Popup2.setText(getFutureDateString(getIntAlarmValueFromPref(CUSTOMALARM)));

        // The seek bar is positioned before its listener is attached further down, so setProgress
        // here does not run onProgressChanged. progressInSec therefore stays 0 until the user
        // drags the slider.
        setupSeekBar();
        progressInSec = 0;
        //Creating a listener for the save button and the seekBar
        cancel_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling keeps the reminder already set and writes no preferences.
                customDialog_Popup_2.dismiss();
            }
        });

        save_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int alarmValueForOneTime;

                // progressInSec is 0 only while the slider has not been dragged in this popup,
                // because onProgressChanged always sets at least 900. Saving without
                // dragging uses the stored custom interval.
                if (progressInSec == 0) {
                    alarmValueForOneTime = getIntAlarmValueFromPref(CUSTOMALARM);

                    nextMealTime_TextView_Popup2.setText(getFutureDateString(alarmValueForOneTime));

                } else {
                    alarmValueForOneTime = progressInSec;

                    nextMealTime_TextView_Popup2.setText(getFutureDateString(alarmValueForOneTime));
                }

                // The time text, just refreshed above, becomes the overview's next meal time. The
                // one-shot interval is stored before finalizeAlarm because finalizeAlarm reads it
                // and then clears it.
                saveStringAlarmFormattedValueToPref(OVERVIEW_NEXT_MEAL_TIME_STRING, (String) nextMealTime_TextView_Popup2.getText());
                saveInt1TimeAlarmValueToPref(_1_TIME_CUSTOMALARM, alarmValueForOneTime);
                // Uses the tick count from the last startAlarm, so the same meal number is
                // rescheduled with the new delay.
                finalizeAlarm(popup2_Int_Alarm_Count);

                customDialog_Popup_2.dismiss();
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Slider position p maps to (p + 1) × 900 seconds, so the smallest value is 15
                // minutes. Example: p = 9 gives 9000 s, 150 minutes, shown as 2 hours and 30
                // minutes.
                progressInSec = ((seekBar.getProgress() + 1) * 900);
                int progressInMinutes = progressInSec / 60;
                int minutesValue = progressInMinutes % 60;
                int hoursValue = progressInMinutes / 60;

                hours_TextView.setText(String.valueOf(hoursValue));
                minutes_TextView.setText(String.valueOf(minutesValue));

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

    /**
     * Adds the given seconds to the current time and formats the result as a 12-hour clock time,
     * e.g. 10:15 AM plus 9000 seconds gives "12:45 PM".
     */
    private String getFutureDateString(int seconds){
        Calendar calendar = Calendar.getInstance();
        // seconds × 1000 is computed as int, so it fits only up to 2,147,483 seconds; 0 returns
        // the current time.
        calendar.add(Calendar.MILLISECOND, (seconds * 1000));
        Date myDate = calendar.getTime();

        // Format the time as hours, minutes and am/pm
        SimpleDateFormat formatter = new SimpleDateFormat("h:mm a");
        // "h" has no leading zero and "a" prints the AM/PM marker of the default locale.
        return formatter.format(myDate);
    }

    // This method removes the alarm.
    private void cancelAlarm() {
        // Builds an intent that matches the one in finalizeAlarm (same target and request code 1)
        // and cancels it; if no reminder is pending, nothing is cancelled.
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, AlertReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(pendingIntent);

        // Also removes any notification posted under id 1.
        NotificationManagerCompat.from(this).cancel(1);
    }

    //this method will return the number of checkboxes (out of 6) that have been ticked (on)
    private int getNumCheckBoxOn(){
        // Counts the six meal-replacement boxes from their on-screen state, giving 0 to 6. The
        // reload above only refreshes currentMeal4MR2 and is not used in the count.
        int boxCount = 0;

        //update the meal from the DB Handler
        currentMeal4MR2 = mDBHandler.getMeal4MR2(plan, session, phase, week, day);


        //iterate through each checkbox to see how many are ticked
        if (mealReplacementCheckbox1.isChecked()){
            boxCount += 1;
        }
        if (mealReplacementCheckbox2.isChecked()){
            boxCount += 1;
        }
        if (mealReplacementCheckbox3.isChecked()){
            boxCount += 1;
        }
        if (mealReplacementCheckbox4.isChecked()){
            boxCount += 1;
        }
        if (mealReplacementCheckbox5.isChecked()){
            boxCount += 1;
        }
        if (mealReplacementCheckbox6.isChecked()){
            boxCount += 1;
        }
        return boxCount;
    }

    //this method is for displaying toast messages
    public void displayToast(String alarm){
        // Cancels the previous toast so rapid taps replace the message instead of queueing several
        // toasts.
        toast.cancel();

        toast = Toast.makeText(MealInput4MR2.this, "", Toast.LENGTH_SHORT);

        // Inflate the custom toast layout
        View layout = getLayoutInflater().inflate(R.layout.toast_layout, findViewById(R.id.toast_root));
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);

        TextView line1 = layout.findViewById(R.id.toast_Line_1);
        TextView line2 = layout.findViewById(R.id.toast_Line_2);


        //need to set text details for specific message details
        if (alarm.equals("Next")){
            // The fixed "2.5 hours" text matches the 150-minute delay used when the custom alarm
            // is not purchased, the only case where "Next" and "Remove Single" are shown.
            line1.setText("Well Done!!!");
            line2.setText("Next meal in 2.5 hours. ⏰");
        } else if (alarm.equals("Remove Single")){
            line1.setText("Meal Removed");
            line2.setText("Next meal in 2.5 hours. ⏰");
        } else if (alarm.equals("Remove All")){
            line1.setText("All Meals Removed");
            line2.setText("No alarms set.");
        } else {
            // Any key other than the three above, such as "Complete", gets the success message.
            line1.setText("\uD83C\uDF89Success!!!\uD83C\uDF89");
            line2.setText("All today's meals have been eaten!");
        }

        toast.show();
    }

    /**
     * Positions the slider at the stored interval using the inverse of onProgressChanged. Example:
     * 9000 / 900 − 1 = 9. A value that is not a multiple of 900 is truncated, e.g. 1000 gives
     * position 0.
     */
    private void setupSeekBar(){
        int valueInSeconds = getIntAlarmValueFromPref(CUSTOMALARM);
        // getHours and getMinutes return Strings; passing an int to setText would make it look up
        // a string resource with that id.
        hours_TextView.setText(getHours());
        minutes_TextView.setText((getMinutes()));
        seekBar.setProgress((valueInSeconds / 900) - 1);
    }

    /**
     * Reads a purchase flag from the shared preference file; false when the key is unset.
     */
    public boolean getPurchaseValueFromPref(String purchaseKey) {
        SharedPreferences myPrefs = this.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return myPrefs.getBoolean(purchaseKey, false);
    }

    public void saveInt1TimeAlarmValueToPref(String valueKey, int value1TimeInt) {
        SharedPreferences myPrefs = this.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // commit writes synchronously before returning, so finalizeAlarm, called right after on
        // save, reads the new one-shot value.
        myPrefs.edit().putInt(valueKey, value1TimeInt).commit();
    }

    /**
     * Returns an empty string when no next meal time has been stored yet.
     */
    public String getStringAlarmFormattedValueFromPref(String overviewNextMealTimeString) {
        SharedPreferences myPrefs = this.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return myPrefs.getString(overviewNextMealTimeString,"");
    }

    public void saveStringAlarmFormattedValueToPref(String overviewNextMealTimeString, String nextMealTime) {
        SharedPreferences myPrefs = this.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // Stores the formatted time under the given key, replacing the earlier value.
        myPrefs.edit().putString(overviewNextMealTimeString, nextMealTime).commit();
    }

    public void savePurchaseValueToPref(String keyString, boolean valueBar) {
        SharedPreferences myPrefs = this.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        myPrefs.edit().putBoolean(keyString, valueBar).commit();
    }

    public int getIntAlarmValueFromPref(String customalarmKeyString) {
        SharedPreferences myPrefs = this.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // 9000 seconds (2.5 hours) is the fallback when no custom interval has been saved.
        return myPrefs.getInt(customalarmKeyString,9000);
    }

    public int getInt1TimeAlarmValueFromPref(String customalarmKeyString) {
        SharedPreferences myPrefs = this.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // Fallback 0, which finalizeAlarm reads as "no one-shot override".
        return myPrefs.getInt(customalarmKeyString,0);
    }

    /**
     * Whole hours of the custom interval, e.g. 9000 seconds gives "2".
     */
    public String getHours(){
        return String.valueOf(getIntAlarmValueFromPref(CUSTOMALARM) / 60 / 60);
    }

    /**
     * Minutes left after whole hours, e.g. 9000 seconds gives 150 minutes, so "30"; 5400 seconds
     * gives "30" with getHours "1".
     */
    public String getMinutes(){
        return String.valueOf((getIntAlarmValueFromPref(CUSTOMALARM) / 60) % 60);
    }
}
