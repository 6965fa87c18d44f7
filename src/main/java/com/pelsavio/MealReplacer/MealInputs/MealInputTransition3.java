/*
 * Records one day's entries for a meal plan. It loads the stored record from DBHandler using the
 * plan, session, phase, week and day passed in the launching intent, and writes the record back
 * after every checkbox change or weight entry. Six meal replacement checkboxes also drive a
 * reminder: each change recounts the checked boxes, compares the new count with the previous one
 * in alarmCount, shows a toast or a delay popup, and replaces one AlarmManager broadcast to
 * AlertReceiver for the next meal. The delay is a stored custom value, a fixed 9000 seconds, or a
 * one-time value chosen in the second popup. Water cups are toggle buttons whose filled count is
 * saved separately, and closing the screen refreshes one row of the overview list.
 */
package com.pelsavio.MealReplacer.MealInputs;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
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
import com.pelsavio.MealReplacer.MealTransition3;
import com.pelsavio.MealReplacer.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.igenius.customcheckbox.CustomCheckBox;

/**
 * Views, the day's key strings and the record are held in fields so that every listener and helper
 * works on the same day. The key strings must be set in onCreate before any DBHandler call,
 * because every read and write passes all five of them.
 */
public class MealInputTransition3 extends AppCompatActivity{

    //Configure Checkboxes
    CustomCheckBox           condimentCheckbox1, condimentCheckbox2, condimentCheckbox3,
            dairyCheckbox,
            fatsCheckbox1, fatsCheckbox2,
            fruitCheckbox1, fruitCheckbox2,
            mealReplacementCheckbox1, mealReplacementCheckbox2, mealReplacementCheckbox3,
            mealReplacementCheckbox4, mealReplacementCheckbox5, mealReplacementCheckbox6,
            movementCheckbox,
            optionalSnackCheckbox,
            proteinLeanestCheckbox, proteinLeanerCheckbox, proteinLeanCheckbox,
            veggiesCheckbox1, veggiesCheckbox2, veggiesCheckbox3, veggiesCheckbox4, veggiesCheckbox5;

    //Configure Textbox
    EditText weightTextField;

    //Main objects
    MealTransition3   currentMealTransition3;
    /**
     * Created once in onCreate and used for every read and write. Each listener reloads the record
     * through it before changing a single flag.
     */
    DBHandler mDBHandler;

    //Plan and Session Name
    String plan, session, week, phase, day;

    //Protein checkbox selection
    String selectedProteinTag;

    //Move toasts to center
    Toast toast;

    //Shared Preference
    public static final String PREF_FILE = "MyPref";
    //Overview One Time Custom Alarm
    public static final String _1_TIME_CUSTOMALARM = "1timecustomalarm";

    //Remove Ads Bool Pref
    public static final String PURCHASE_KEY_REMOVEADS = "inapp_removeads";
    public static final String PURCHASE_KEY_OVERVIEWDETAILS = "inapp_overviewdetails";
    public static final String PURCHASE_KEY_CUSTOMALARM = "inapp_customalarm";

    //Alarm String Pref
    public static final String OVERVIEW_NEXT_MEAL_TIME_STRING = "overviewnextmealtimestring";

    //Alarm Int Pref
    public static final String CUSTOMALARM = "customalarm";

    //Overview Reference
    int clickedCell_Overview;

    //Purchase bools
    Boolean isRemoveAdPurchased, isCustomAlarmPurchased;
    /**
     * Number of checked meal replacement boxes as of the last count. startAlarm compares a fresh
     * count against it to tell an added meal from a removed one, then overwrites it.
     */
    int alarmCount;
    /**
     * A new dialog is built each time a popup opens, so these fields always hold the most recent
     * one. The button listeners dismiss the dialog through these fields.
     */
    Dialog customDialog_Popup_1, customDialog_Popup_2;
    /**
     * Popup 1 uses change and confirm, and popup 2 uses cancel and save. All four are looked up in
     * the dialog's own view, not the activity's.
     */
    Button change_Button, confirm_Button, cancel_Button, save_Button;
    /**
     * Popup 1's text shows the stored delay as hours and minutes. Popup 2's text shows the clock
     * time the chosen delay would give.
     */
    TextView nextMealTime_TextView_Popup1,
            nextMealTime_TextView_Popup2;
    /**
     * The slider in popup 2 works in 15-minute steps, which setupSeekBar and onProgressChanged
     * convert to and from seconds.
     */
    SeekBar seekBar;
    /**
     * Labels beside the slider, filled first from the stored delay and then from each slider move.
     */
    TextView hours_TextView, minutes_TextView; //popup2
    /**
     * progressInSec is the slider's delay in seconds and stays 0 until the slider moves after
     * popup 2 opens. popup2_Int_Alarm_Count keeps the checked-box count from the last startAlarm,
     * so that Save can reschedule the reminder for the same meal.
     */
    int progressInSec, popup2_Int_Alarm_Count; //popup2

    /**
     * Reads the day's keys and purchase flags from the intent, picks a layout, loads the stored
     * record and fills the views before any change listener is attached. That order matters:
     * stored checkbox states are applied while no listener exists, so loading the screen does not
     * save the record again or reschedule the alarm. Missing boolean extras default to false,
     * which gives the ad layout and no delay popup. A missing clickedCell defaults to row 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Get Intent
        Intent intent = getIntent();
        plan = intent.getStringExtra("plan");
        session = intent.getStringExtra("session");
        week = intent.getStringExtra("week");
        phase = intent.getStringExtra("phase");
        day = intent.getStringExtra("day");
        clickedCell_Overview = intent.getIntExtra("clickedCell", 0);
        isRemoveAdPurchased = intent.getBooleanExtra("isRemoveAdPurchased", false);
        isCustomAlarmPurchased = intent.getBooleanExtra("isCustomAlarmPurchased", false);
        // With week "2" and day "5", the title is the plan followed by " - Week 2 - Day 5". A
        // missing extra appears as the text "null", because string concatenation turns null into
        // that word.
        setTitle(plan + " - Week " + week + " - Day " + day);

        // configureWaterImages branches on the same flag, looking up sixteen water buttons for the
        // no-ads layout and eight for the other.
        if (isRemoveAdPurchased) {
            //Set View
            setContentView(R.layout.activity_meal_input_transition3_noads);
        } else {
            //Set View
            setContentView(R.layout.activity_meal_input_transition3);
            //Configure Appodeal
            Appodeal.setBannerAnimation(true);
            // The banner settings are applied before show so that the bottom banner uses them.
            // finish hides the same banner position.
            Appodeal.setSmartBanners(false);
            Appodeal.show(this, Appodeal.BANNER_BOTTOM);
        }
        //Hide Keyboard Unless Touching Text Box
        // Keeps the soft keyboard hidden when the screen opens, until the weight field is touched.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        //Create Instance For DBHandler
        mDBHandler = new DBHandler(this);

        //Create Instance of Meal Replacement
        currentMealTransition3 = new MealTransition3();
        //Get Meal Replacement Object
        currentMealTransition3 = mDBHandler.getMealTransition3(plan, session, phase, week, day);

        //intialize toast
        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        //initialize String of selected cbProtein
        selectedProteinTag = "None";
        //Establish Checkboxes && Textview
        configureCheckBoxesAndTextBox();
        //Configure Checkboxes Listener
        configureCheckBoxesOnClickListeners();
        //Configure Water Images
        configureWaterImages();

        //Initialize alarmCount
        alarmCount = getNumCheckBoxOn();

        //Initialize TextField Listener
        weightTextField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Runs for every editor action on the weight field. Any action stores the field's
            // current text through the block at the end. With Enter or Done, the first block
            // stores the same value before that.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null for actions sent by the soft keyboard, so the null check must come
                // before getKeyCode. Done is detected through actionId instead.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)){
                    String weightString = String.valueOf(weightTextField.getText());
                    if (!weightString.equals("")) {
                        try {
                            // Commas become dots before parsing, so "72,5" is read as 72.5. This
                            // also accepts the text written by configureCheckBoxesAndTextBox when
                            // the default locale formats decimals with a comma.
                            double weight = Double.valueOf(weightString.replace(',', '.'));
                            currentMealTransition3.setWeight(weight);
                            // The whole record held by this activity is saved. The checkbox
                            // listeners reload that object from the database before each change,
                            // so it carries their latest flags along with the new weight.
                            mDBHandler.saveMealTransition3(plan, session, phase, week, day, currentMealTransition3);
                        } catch (NumberFormatException e) {
                            // Text that is not a number, such as a lone ".", is not saved.
                        }
                    }
                }
                // Same parse and save as above, but run for every action code, not only Enter or
                // Done. Empty text is skipped, so clearing the field never overwrites a stored
                // weight.
                String weightString = String.valueOf(weightTextField.getText());
                if (!weightString.equals("")) {
                    try {
                        double weight = Double.valueOf(weightString.replace(',', '.'));
                        currentMealTransition3.setWeight(weight);
                        mDBHandler.saveMealTransition3(plan, session, phase, week, day, currentMealTransition3);
                    } catch (NumberFormatException e) {
                        // Text that is not a number, such as a lone ".", is not saved.
                    }
                }
                // Returning false leaves the action unconsumed, so the system's default handling
                // still runs, such as closing the keyboard on Done.
                return false;
            }
        });

    }

    //Request garbage collection
    @Override
    public void onDestroy(){
        // The superclass call comes first, as the activity lifecycle requires, before the
        // collection request.
        super.onDestroy();
        // Runtime.gc only asks the runtime to collect. Collection may happen at once, later or not
        // at all.
        Runtime.getRuntime().gc();
    }
    /**
     * Besides closing the screen, this hides the bottom banner and tells the overview list's
     * adapter that the row at clickedCell_Overview changed, so that row rebinds and shows this
     * day's new state. The call expects OverviewFragment.overview_list to already hold a list with
     * an adapter when the screen closes.
     */
    @Override
    public void finish() {
        super.finish();
        Appodeal.hide(this, Appodeal.BANNER_BOTTOM);
        //Refresh OverviewFragment adapter to update rv tag
        OverviewFragment.overview_list.getAdapter().notifyItemChanged(clickedCell_Overview);
    }
    /**
     * Only forwards to the superclass. Nothing is reloaded on return, so the views keep the state
     * set in onCreate and by the listeners.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Toggles one water cup and saves the new total. The count is read from the database on each
     * press rather than kept in memory, and the cup's tag decides whether this press fills or
     * empties it. For example, with a stored count of 3, pressing an empty cup saves "4" and marks
     * the cup filled; pressing the same cup again saves "3".
     */
    public void waterButtonPressed(View v){
        //1st initialize count var
        Integer waterCount = Integer.valueOf(mDBHandler.getWater(plan, session, phase, week, day));
        //2nd initialize tag
        String tag = v.getTag().toString();

        // The background and the tag are switched together, so the next press on the same cup
        // takes the other branch. The count is saved after either branch as a string, the same
        // form getWater returns.
        if (tag == "empty"){
            //update count
            waterCount = waterCount + 1;
            //change button config
            v.setBackgroundResource(R.drawable.water_cup_filled);
            //overwrite tag from original "empty" --> "filled"
            v.setTag("filled");
        }
        else if (tag == "filled"){
            //update count
            waterCount = waterCount - 1;
            //change button config
            v.setBackgroundResource(R.drawable.water_cup_empty);
            //overwrite tag from original "filled" --> "empty"
            v.setTag("empty");
        }
        //Save value in database
        mDBHandler.saveWater(plan, session, phase, week, day, waterCount.toString());
    }

    //Checkboxes Recorded in Object::MealTransition3
    public void configureCheckBoxesAndTextBox(){
        //Configure EditText
        weightTextField = findViewById(R.id.MealTransition3_TextView_Weight);
        // A stored weight of 0 counts as no entry and leaves the field empty. Any other value is
        // shown with two decimals, so 72.5 appears as "72.50".
        double weight = currentMealTransition3.getWeight();
        if (weight != 0) {
            // String.format uses the default locale, so the decimal separator may be a comma. The
            // weight listener turns commas back into dots before parsing.
            weightTextField.setText(String.format("%.2f", weight));
        } else {
            weightTextField.setText("");
        }

        //Configure CHECKBOX
        condimentCheckbox1 = findViewById(R.id.MealTransition3_Checkbox_Condiment_1);
        // Each field is bound to its view before the stored flags are applied below and before any
        // listener is attached. getNumCheckBoxOn and the protein listeners use these fields
        // directly.
        condimentCheckbox2 = findViewById(R.id.MealTransition3_Checkbox_Condiment_2);
        condimentCheckbox3 = findViewById(R.id.MealTransition3_Checkbox_Condiment_3);
        dairyCheckbox = findViewById(R.id.MealTransition3_Checkbox_Dairy);
        fatsCheckbox1 = findViewById(R.id.MealTransition3_Checkbox_Fats_1);
        fatsCheckbox2 = findViewById(R.id.MealTransition3_Checkbox_Fats_2);
        fruitCheckbox1 = findViewById(R.id.MealTransition3_Checkbox_Fruit_1);
        fruitCheckbox2 = findViewById(R.id.MealTransition3_Checkbox_Fruit_2);
        mealReplacementCheckbox1 = findViewById(R.id.MealTransition3_Checkbox_MealReplacement_1);
        mealReplacementCheckbox2 = findViewById(R.id.MealTransition3_Checkbox_MealReplacement_2);
        mealReplacementCheckbox3 = findViewById(R.id.MealTransition3_Checkbox_MealReplacement_3);
        mealReplacementCheckbox4 = findViewById(R.id.MealTransition3_Checkbox_MealReplacement_4);
        mealReplacementCheckbox5 = findViewById(R.id.MealTransition3_Checkbox_MealReplacement_5);
        mealReplacementCheckbox6 = findViewById(R.id.MealTransition3_Checkbox_MealReplacement_6);
        movementCheckbox = findViewById(R.id.MealTransition3_Checkbox_Movement);
        optionalSnackCheckbox = findViewById(R.id.MealTransition3_Checkbox_OptionalSnack);
        proteinLeanestCheckbox = findViewById(R.id.MealTransition3_Checkbox_Leanest);
        proteinLeanerCheckbox = findViewById(R.id.MealTransition3_Checkbox_Leaner);
        proteinLeanCheckbox = findViewById(R.id.MealTransition3_Checkbox_Lean);
        veggiesCheckbox1 = findViewById(R.id.MealTransition3_Checkbox_Veggies_1);
        veggiesCheckbox2 = findViewById(R.id.MealTransition3_Checkbox_Veggies_2);
        veggiesCheckbox3 = findViewById(R.id.MealTransition3_Checkbox_Veggies_3);
        veggiesCheckbox4 = findViewById(R.id.MealTransition3_Checkbox_Veggies_4);
        veggiesCheckbox5 = findViewById(R.id.MealTransition3_Checkbox_Veggies_5);

        // Stored flags are applied here while no change listener is attached yet, because
        // configureCheckBoxesOnClickListeners runs after this in onCreate. Restoring the screen
        // therefore writes nothing back.
        condimentCheckbox1.setChecked(currentMealTransition3.getCondimentCheckbox1());
        condimentCheckbox2.setChecked(currentMealTransition3.getCondimentCheckbox2());
        condimentCheckbox3.setChecked(currentMealTransition3.getCondimentCheckbox3());
        dairyCheckbox.setChecked(currentMealTransition3.getDairyCheckbox());
        fatsCheckbox1.setChecked(currentMealTransition3.getFatsCheckbox1());
        fatsCheckbox2.setChecked(currentMealTransition3.getFatsCheckbox2());
        fruitCheckbox1.setChecked(currentMealTransition3.getFruitsCheckbox1());
        fruitCheckbox2.setChecked(currentMealTransition3.getFruitsCheckbox2());
        mealReplacementCheckbox1.setChecked(currentMealTransition3.getMealReplacementCheckbox1());
        mealReplacementCheckbox2.setChecked(currentMealTransition3.getMealReplacementCheckbox2());
        mealReplacementCheckbox3.setChecked(currentMealTransition3.getMealReplacementCheckbox3());
        mealReplacementCheckbox4.setChecked(currentMealTransition3.getMealReplacementCheckbox4());
        mealReplacementCheckbox5.setChecked(currentMealTransition3.getMealReplacementCheckbox5());
        mealReplacementCheckbox6.setChecked(currentMealTransition3.getMealReplacementCheckbox6());
        movementCheckbox.setChecked(currentMealTransition3.getMovementCheckbox());
        optionalSnackCheckbox.setChecked(currentMealTransition3.getOptionalSnackCheckbox());
        proteinLeanestCheckbox.setChecked(currentMealTransition3.getProteinLeanestCheckbox());
        proteinLeanerCheckbox.setChecked(currentMealTransition3.getProteinLeanerCheckbox());
        proteinLeanCheckbox.setChecked(currentMealTransition3.getProteinLeanCheckbox());
        veggiesCheckbox1.setChecked(currentMealTransition3.getVeggiesCheckbox1());
        veggiesCheckbox2.setChecked(currentMealTransition3.getVeggiesCheckbox2());
        veggiesCheckbox3.setChecked(currentMealTransition3.getVeggiesCheckbox3());
        veggiesCheckbox4.setChecked(currentMealTransition3.getVeggiesCheckbox4());
        veggiesCheckbox5.setChecked(currentMealTransition3.getVeggiesCheckbox5());

    }

    //Checkbox Gestures
    public void configureCheckBoxesOnClickListeners(){
        // Each meal replacement listener reloads the record, sets only its own flag, saves the
        // whole record and then calls startAlarm. Reloading first keeps any flags other listeners
        // have already saved. startAlarm then recounts all six meal replacement boxes from their
        // views to choose a toast or popup and to reschedule the reminder.
        mealReplacementCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean isChecked) {
                //Get View!
                CustomCheckBox mealReplacementCheckBox1 = findViewById(R.id.MealTransition3_Checkbox_MealReplacement_1);

                //Update state of mealReplacementCheckbox1
                currentMealTransition3 = mDBHandler.getMealTransition3(plan, session, phase, week, day);
                // The box is looked up again by id and its current state is stored, so the saved
                // flag matches what the user sees.
                if (mealReplacementCheckBox1.isChecked()){
                    currentMealTransition3.setMealReplacementCheckbox1(true);
                } else {
                    currentMealTransition3.setMealReplacementCheckbox1(false);
                }
                mDBHandler.saveMealTransition3(plan, session, phase, week, day, currentMealTransition3);

                //Handle toast.
                startAlarm();
            }
        });

        // Same steps as the first meal replacement box, applied to box 2, including the reminder
        // update.
        mealReplacementCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean isChecked) {
                //Get View!
                CustomCheckBox mealReplacementCheckBox2 = findViewById(R.id.MealTransition3_Checkbox_MealReplacement_2);

                //Update state of mealReplacementCheckbox2
                currentMealTransition3 = mDBHandler.getMealTransition3(plan, session, phase, week, day);
                if (mealReplacementCheckBox2.isChecked()){
                    currentMealTransition3.setMealReplacementCheckbox2(true);
                } else {
                    currentMealTransition3.setMealReplacementCheckbox2(false);
                }
                mDBHandler.saveMealTransition3(plan, session, phase, week, day, currentMealTransition3);

                //Handle toast.
                startAlarm();
            }
        });

        // Same steps for box 3. Like the other five, a change here can move the reminder to a
        // different meal number.
        mealReplacementCheckbox3.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean isChecked) {
                //Get View!
                CustomCheckBox mealReplacementCheckBox3 = findViewById(R.id.MealTransition3_Checkbox_MealReplacement_3);

                //Update state of mealReplacementCheckbox3
                currentMealTransition3 = mDBHandler.getMealTransition3(plan, session, phase, week, day);
                if (mealReplacementCheckBox3.isChecked()){
                    currentMealTransition3.setMealReplacementCheckbox3(true);
                } else {
                    currentMealTransition3.setMealReplacementCheckbox3(false);
                }
                mDBHandler.saveMealTransition3(plan, session, phase, week, day, currentMealTransition3);

                //Handle toast.
                startAlarm();
            }
        });

        // Same steps for box 4.
        mealReplacementCheckbox4.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean isChecked) {
                //Get View!
                CustomCheckBox mealReplacementCheckBox4 = findViewById(R.id.MealTransition3_Checkbox_MealReplacement_4);

                //Update state of mealReplacementCheckbox4
                currentMealTransition3 = mDBHandler.getMealTransition3(plan, session, phase, week, day);
                if (mealReplacementCheckBox4.isChecked()){
                    currentMealTransition3.setMealReplacementCheckbox4(true);
                } else {
                    currentMealTransition3.setMealReplacementCheckbox4(false);
                }
                mDBHandler.saveMealTransition3(plan, session, phase, week, day, currentMealTransition3);

                //Handle toast.
                startAlarm();
            }
        });

        // Same steps for box 5.
        mealReplacementCheckbox5.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean isChecked) {
                //Get View!
                CustomCheckBox mealReplacementCheckBox5 = findViewById(R.id.MealTransition3_Checkbox_MealReplacement_5);

                //Update state of mealReplacementCheckbox5
                currentMealTransition3 = mDBHandler.getMealTransition3(plan, session, phase, week, day);
                if (mealReplacementCheckBox5.isChecked()){
                    currentMealTransition3.setMealReplacementCheckbox5(true);
                } else {
                    currentMealTransition3.setMealReplacementCheckbox5(false);
                }
                mDBHandler.saveMealTransition3(plan, session, phase, week, day, currentMealTransition3);

                //Handle toast.
                startAlarm();
            }
        });

        // Same steps for box 6. Checking this box as the last of six leads startAlarm to show
        // "Complete", and finalizeAlarm then leaves no reminder.
        mealReplacementCheckbox6.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean isChecked) {
                //Get View!
                CustomCheckBox mealReplacementCheckBox6 = findViewById(R.id.MealTransition3_Checkbox_MealReplacement_6);

                //Update state of mealReplacementCheckbox6
                currentMealTransition3 = mDBHandler.getMealTransition3(plan, session, phase, week, day);
                if (mealReplacementCheckBox6.isChecked()){
                    currentMealTransition3.setMealReplacementCheckbox6(true);
                } else {
                    currentMealTransition3.setMealReplacementCheckbox6(false);
                }
                mDBHandler.saveMealTransition3(plan, session, phase, week, day, currentMealTransition3);

                //Handle toast.
                startAlarm();
            }
        });

        // The three protein boxes act as one choice. Checking a box stores it as true and the
        // other two as false, and unchecks the other two on screen. While those unchecks happen,
        // selectedProteinTag is away from "None", so if they reach the other listeners, those
        // listeners skip their work and do not reload and save over the record being built here.
        // The tag returns to "None" before the save. Unchecking a box only clears its own flag.
        proteinLeanestCheckbox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean isChecked) {
                //prereqs to enable click gesture
                if (selectedProteinTag.equals("None")){
                    //Get View!
                    CustomCheckBox proteinLeanestCheckbox = findViewById(R.id.MealTransition3_Checkbox_Leanest);

                    //Update state of proteinLeanestCheckbox
                    currentMealTransition3 = mDBHandler.getMealTransition3(plan, session, phase, week, day);
                    // Example: with Lean stored, checking Leanest saves Leanest true, Leaner false
                    // and Lean false, and leaves only Leanest checked.
                    if (proteinLeanestCheckbox.isChecked()){
                        //set tag
                        selectedProteinTag = "Leanest";
                        //change respective variables
                        currentMealTransition3.setProteinLeanestCheckbox(true);
                        currentMealTransition3.setProteinLeanerCheckbox(false);
                        currentMealTransition3.setProteinLeanCheckbox(false);
                        //preempt state of other buttons (won't automatically change)
                        proteinLeanerCheckbox.setChecked(false);
                        proteinLeanCheckbox.setChecked(false);
                        //clear tag
                        selectedProteinTag = "None";
                    } else {
                        currentMealTransition3.setProteinLeanestCheckbox(false);
                    }
                    // The record is saved whether the box was checked or unchecked, but only when
                    // the guard lets this call through.
                    mDBHandler.saveMealTransition3(plan, session, phase, week, day, currentMealTransition3);
                }
            }
        });

        // Same single-choice handling, with Leaner as the chosen box.
        proteinLeanerCheckbox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean isChecked) {
                //prereqs to enable click gesture
                if (selectedProteinTag.equals("None")){
                    //Get View!
                    CustomCheckBox proteinLeanerCheckbox = findViewById(R.id.MealTransition3_Checkbox_Leaner);

                    //Update state of proteinLeanerCheckbox
                    currentMealTransition3 = mDBHandler.getMealTransition3(plan, session, phase, week, day);
                    // Checking Leaner clears Leanest and Lean both in the record and on screen,
                    // the same way the Leanest listener does for the other two.
                    if (proteinLeanerCheckbox.isChecked()){
                        //set tag
                        selectedProteinTag = "Leaner";
                        //change respective variables
                        currentMealTransition3.setProteinLeanerCheckbox(true);
                        currentMealTransition3.setProteinLeanestCheckbox(false);
                        currentMealTransition3.setProteinLeanCheckbox(false);
                        //preempt state of other buttons (won't automatically change)
                        proteinLeanestCheckbox.setChecked(false);
                        proteinLeanCheckbox.setChecked(false);
                        //clear tag
                        selectedProteinTag = "None";
                    } else {
                        currentMealTransition3.setProteinLeanerCheckbox(false);
                    }
                    mDBHandler.saveMealTransition3(plan, session, phase, week, day, currentMealTransition3);
                }
            }
        });

        // Same single-choice handling, with Lean as the chosen box.
        proteinLeanCheckbox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean isChecked) {
                //preqs to create click gesture
                if (selectedProteinTag.equals("None")){
                    //Get View!
                    CustomCheckBox proteinLeanCheckbox = findViewById(R.id.MealTransition3_Checkbox_Lean);

                    //Update state of proteinLeanCheckbox
                    currentMealTransition3 = mDBHandler.getMealTransition3(plan, session, phase, week, day);
                    // While the tag reads "Lean", the other two protein listeners ignore the
                    // unchecks made below.
                    if (proteinLeanCheckbox.isChecked()){
                        //set tag
                        selectedProteinTag = "Lean";
                        //change respective variables
                        currentMealTransition3.setProteinLeanCheckbox(true);
                        currentMealTransition3.setProteinLeanestCheckbox(false);
                        currentMealTransition3.setProteinLeanerCheckbox(false);
                        //preempt state of other buttons (won't automatically change)
                        proteinLeanestCheckbox.setChecked(false);
                        proteinLeanerCheckbox.setChecked(false);
                        //clear tag
                        selectedProteinTag = "None";
                    } else {
                        currentMealTransition3.setProteinLeanCheckbox(false);
                    }
                    mDBHandler.saveMealTransition3(plan, session, phase, week, day, currentMealTransition3);
                }
            }
        });

        // The remaining listeners share one pattern: reload the record, copy this box's state into
        // its flag, and save. They do not touch the reminder, which depends only on the six meal
        // replacement boxes.
        veggiesCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean isChecked) {
                //Get View!
                CustomCheckBox veggiesCheckbox1 = findViewById(R.id.MealTransition3_Checkbox_Veggies_1);

                //Update state of veggiesCheckbox1
                currentMealTransition3 = mDBHandler.getMealTransition3(plan, session, phase, week, day);
                if (veggiesCheckbox1.isChecked()){
                    currentMealTransition3.setVeggiesCheckbox1(true);
                } else {
                    currentMealTransition3.setVeggiesCheckbox1(false);
                }
                mDBHandler.saveMealTransition3(plan, session, phase, week, day, currentMealTransition3);
            }
        });

        // Same reload, set and save steps for veggie box 2.
        veggiesCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean isChecked) {
                //Get View!
                CustomCheckBox veggiesCheckbox2 = findViewById(R.id.MealTransition3_Checkbox_Veggies_2);

                //Update state of veggiesCheckbox2
                currentMealTransition3 = mDBHandler.getMealTransition3(plan, session, phase, week, day);
                if (veggiesCheckbox2.isChecked()){
                    currentMealTransition3.setVeggiesCheckbox2(true);
                } else {
                    currentMealTransition3.setVeggiesCheckbox2(false);
                }
                mDBHandler.saveMealTransition3(plan, session, phase, week, day, currentMealTransition3);
            }
        });

        // Same steps for veggie box 3.
        veggiesCheckbox3.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean isChecked) {
                //Get View!
                CustomCheckBox veggiesCheckbox3 = findViewById(R.id.MealTransition3_Checkbox_Veggies_3);

                //Update state of veggiesCheckbox3
                currentMealTransition3 = mDBHandler.getMealTransition3(plan, session, phase, week, day);
                if (veggiesCheckbox3.isChecked()){
                    currentMealTransition3.setVeggiesCheckbox3(true);
                } else {
                    currentMealTransition3.setVeggiesCheckbox3(false);
                }
                mDBHandler.saveMealTransition3(plan, session, phase, week, day, currentMealTransition3);
            }
        });

        // Same steps for veggie box 4.
        veggiesCheckbox4.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean isChecked) {
                //Get View!
                CustomCheckBox veggiesCheckbox4 = findViewById(R.id.MealTransition3_Checkbox_Veggies_4);

                //Update state of veggiesCheckbox4
                currentMealTransition3 = mDBHandler.getMealTransition3(plan, session, phase, week, day);
                if (veggiesCheckbox4.isChecked()){
                    currentMealTransition3.setVeggiesCheckbox4(true);
                } else {
                    currentMealTransition3.setVeggiesCheckbox4(false);
                }
                mDBHandler.saveMealTransition3(plan, session, phase, week, day, currentMealTransition3);
            }
        });

        // Same steps for veggie box 5.
        veggiesCheckbox5.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean isChecked) {
                //Get View!
                CustomCheckBox veggiesCheckbox5 = findViewById(R.id.MealTransition3_Checkbox_Veggies_5);

                //Update state of veggiesCheckbox5
                currentMealTransition3 = mDBHandler.getMealTransition3(plan, session, phase, week, day);
                if (veggiesCheckbox5.isChecked()){
                    currentMealTransition3.setVeggiesCheckbox5(true);
                } else {
                    currentMealTransition3.setVeggiesCheckbox5(false);
                }
                mDBHandler.saveMealTransition3(plan, session, phase, week, day, currentMealTransition3);
            }
        });

        // Same steps for the dairy box.
        dairyCheckbox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean isChecked) {
                //Get View!
                CustomCheckBox dairyCheckbox = findViewById(R.id.MealTransition3_Checkbox_Dairy);

                //Update state of dairyCheckbox
                currentMealTransition3 = mDBHandler.getMealTransition3(plan, session, phase, week, day);
                if (dairyCheckbox.isChecked()){
                    currentMealTransition3.setDairyCheckbox(true);
                } else {
                    currentMealTransition3.setDairyCheckbox(false);
                }
                mDBHandler.saveMealTransition3(plan, session, phase, week, day, currentMealTransition3);
            }
        });

        // Same steps for fats box 1.
        fatsCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean isChecked) {
                //Get View!
                CustomCheckBox fatsCheckbox1 = findViewById(R.id.MealTransition3_Checkbox_Fats_1);

                //Update state of fatsCheckbox1
                currentMealTransition3 = mDBHandler.getMealTransition3(plan, session, phase, week, day);
                if (fatsCheckbox1.isChecked()){
                    currentMealTransition3.setFatsCheckbox1(true);
                } else {
                    currentMealTransition3.setFatsCheckbox1(false);
                }
                mDBHandler.saveMealTransition3(plan, session, phase, week, day, currentMealTransition3);
            }
        });

        // Same steps for fats box 2.
        fatsCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean isChecked) {
                //Get View!
                CustomCheckBox fatsCheckbox2 = findViewById(R.id.MealTransition3_Checkbox_Fats_2);

                //Update state of fatsCheckbox2
                currentMealTransition3 = mDBHandler.getMealTransition3(plan, session, phase, week, day);
                if (fatsCheckbox2.isChecked()){
                    currentMealTransition3.setFatsCheckbox2(true);
                } else {
                    currentMealTransition3.setFatsCheckbox2(false);
                }
                mDBHandler.saveMealTransition3(plan, session, phase, week, day, currentMealTransition3);
            }
        });

        // Same steps for fruit box 1, stored through the setter named with "Fruits".
        fruitCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean isChecked) {
                //Get View!
                CustomCheckBox fruitCheckbox1 = findViewById(R.id.MealTransition3_Checkbox_Fruit_1);

                //Update state of fruitCheckbox1
                currentMealTransition3 = mDBHandler.getMealTransition3(plan, session, phase, week, day);
                if (fruitCheckbox1.isChecked()){
                    currentMealTransition3.setFruitsCheckbox1(true);
                } else {
                    currentMealTransition3.setFruitsCheckbox1(false);
                }
                mDBHandler.saveMealTransition3(plan, session, phase, week, day, currentMealTransition3);
            }
        });

        // Same steps for fruit box 2.
        fruitCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean isChecked) {
                //Get View!
                CustomCheckBox fruitCheckbox2 = findViewById(R.id.MealTransition3_Checkbox_Fruit_2);

                //Update state of fruitCheckbox2
                currentMealTransition3 = mDBHandler.getMealTransition3(plan, session, phase, week, day);
                if (fruitCheckbox2.isChecked()){
                    currentMealTransition3.setFruitsCheckbox2(true);
                } else {
                    currentMealTransition3.setFruitsCheckbox2(false);
                }
                mDBHandler.saveMealTransition3(plan, session, phase, week, day, currentMealTransition3);
            }
        });

        // Same steps for condiment box 1.
        condimentCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean isChecked) {
                //Get View!
                CustomCheckBox condimentCheckbox1 = findViewById(R.id.MealTransition3_Checkbox_Condiment_1);

                //Update state of condimentCheckbox1
                currentMealTransition3 = mDBHandler.getMealTransition3(plan, session, phase, week, day);
                if (condimentCheckbox1.isChecked()){
                    currentMealTransition3.setCondimentCheckbox1(true);
                } else {
                    currentMealTransition3.setCondimentCheckbox1(false);
                }
                mDBHandler.saveMealTransition3(plan, session, phase, week, day, currentMealTransition3);
            }
        });

        // Same steps for condiment box 2.
        condimentCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean isChecked) {
                //Get View!
                CustomCheckBox condimentCheckbox2 = findViewById(R.id.MealTransition3_Checkbox_Condiment_2);

                //Update state of condimentCheckbox2
                currentMealTransition3 = mDBHandler.getMealTransition3(plan, session, phase, week, day);
                if (condimentCheckbox2.isChecked()){
                    currentMealTransition3.setCondimentCheckbox2(true);
                } else {
                    currentMealTransition3.setCondimentCheckbox2(false);
                }
                mDBHandler.saveMealTransition3(plan, session, phase, week, day, currentMealTransition3);
            }
        });

        // Same steps for condiment box 3.
        condimentCheckbox3.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean isChecked) {
                //Get View!
                CustomCheckBox condimentCheckbox3 = findViewById(R.id.MealTransition3_Checkbox_Condiment_3);

                //Update state of condimentCheckbox3
                currentMealTransition3 = mDBHandler.getMealTransition3(plan, session, phase, week, day);
                if (condimentCheckbox3.isChecked()){
                    currentMealTransition3.setCondimentCheckbox3(true);
                } else {
                    currentMealTransition3.setCondimentCheckbox3(false);
                }
                mDBHandler.saveMealTransition3(plan, session, phase, week, day, currentMealTransition3);
            }
        });

        // Same steps for the movement box.
        movementCheckbox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean isChecked) {
                //Get View!
                CustomCheckBox movementCheckbox = findViewById(R.id.MealTransition3_Checkbox_Movement);

                //Update state of movementCheckbox
                currentMealTransition3 = mDBHandler.getMealTransition3(plan, session, phase, week, day);
                if (movementCheckbox.isChecked()){
                    currentMealTransition3.setMovementCheckbox(true);
                } else {
                    currentMealTransition3.setMovementCheckbox(false);
                }
                mDBHandler.saveMealTransition3(plan, session, phase, week, day, currentMealTransition3);
            }
        });

        // Same steps for the optional snack box. Like the other non-meal boxes, it has no effect
        // on the meal count or the reminder.
        optionalSnackCheckbox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean isChecked) {
                //Get View!
                CustomCheckBox optionalSnackCheckbox = findViewById(R.id.MealTransition3_Checkbox_OptionalSnack);

                //Update state of optionalSnackCheckbox
                currentMealTransition3 = mDBHandler.getMealTransition3(plan, session, phase, week, day);
                if (optionalSnackCheckbox.isChecked()){
                    currentMealTransition3.setOptionalSnackCheckbox(true);
                } else {
                    currentMealTransition3.setOptionalSnackCheckbox(false);
                }
                mDBHandler.saveMealTransition3(plan, session, phase, week, day, currentMealTransition3);
            }
        });
    }

    //Create water images
    public void configureWaterImages(){
        // Reads the saved water count and fills that many cups from the start, leaving the rest
        // empty and tagging each cup for waterButtonPressed. With a count of 3 and eight cups,
        // cups 1 to 3 show filled and cups 4 to 8 show empty. A count at or above the number of
        // cups fills every cup. The stored string is parsed with Integer.valueOf.
        Integer waterCount = Integer.valueOf(mDBHandler.getWater(plan, session, phase, week, day));

        //Create Buttons (16 without ads, 8 with ads)
        int[] buttonIds;
        if (isRemoveAdPurchased) {
            buttonIds = new int[]{ R.id.mealTransition3_Button_Water_1, R.id.mealTransition3_Button_Water_2, R.id.mealTransition3_Button_Water_3, R.id.mealTransition3_Button_Water_4, R.id.mealTransition3_Button_Water_5, R.id.mealTransition3_Button_Water_6, R.id.mealTransition3_Button_Water_7, R.id.mealTransition3_Button_Water_8, R.id.mealTransition3_Button_Water_9, R.id.mealTransition3_Button_Water_10, R.id.mealTransition3_Button_Water_11, R.id.mealTransition3_Button_Water_12, R.id.mealTransition3_Button_Water_13, R.id.mealTransition3_Button_Water_14, R.id.mealTransition3_Button_Water_15, R.id.mealTransition3_Button_Water_16 };
        } else{
            buttonIds = new int[]{ R.id.mealTransition3_Button_Water_1, R.id.mealTransition3_Button_Water_2, R.id.mealTransition3_Button_Water_3, R.id.mealTransition3_Button_Water_4, R.id.mealTransition3_Button_Water_5, R.id.mealTransition3_Button_Water_6, R.id.mealTransition3_Button_Water_7, R.id.mealTransition3_Button_Water_8 };
        }

        // The array length limits the loop, so only the cups listed in buttonIds are looked up and
        // set.
        Button[] waterButtons = new Button[buttonIds.length];
        for (int i = 0; i < buttonIds.length; i++) {
            waterButtons[i] = findViewById(buttonIds[i]);
            // Cup i, counted from 0, is filled exactly when i is less than waterCount.
            if (i < waterCount){
                waterButtons[i].setBackgroundResource(R.drawable.water_cup_filled);
                waterButtons[i].setTag("filled");
            } else {
                waterButtons[i].setBackgroundResource(R.drawable.water_cup_empty);
                waterButtons[i].setTag("empty");
            }
        }
    }

    //Determine whether all checkboxes has been selected
    private void startAlarm(){
        //1st Determine whether reminder setup or cancel
        int numChecked = getNumCheckBoxOn();
        // Compares the new count of checked meal replacement boxes with alarmCount. A lower count
        // means a meal was unchecked: if any remain checked, the user sees popup 1 (custom alarm
        // purchased) or a "Remove Single" toast; if none remain, a "Remove All" toast. Otherwise,
        // 1 to 5 checked shows the popup or a "Next" toast, 6 shows "Complete", and 0 shows
        // nothing. Example: alarmCount 2 and a third box checked gives 3, so "Next" or popup 1
        // appears.
        if (numChecked < alarmCount){
            //Case: remove and start alarm
            if (numChecked != 0){
                // The dialog does not block this method. startAlarm carries on, and finalizeAlarm
                // schedules with the stored delay straight away. A later Save in popup 2
                // reschedules with the chosen delay.
                if (isCustomAlarmPurchased) {
                     showCustomPopup1();
                } else {
                    //Remove single and set timer. Next
                    displayToast("Remove Single");
                }
            } else {
                //Remove and cancel alarm. All removed
                displayToast("Remove All");
            }
        } else {
            //Case: Add timer or add to 6 ---> cancel alarm
            if (numChecked != 0 && numChecked != 6){
                if (isCustomAlarmPurchased) {
                        showCustomPopup1();
                } else {
                    //Add and start timer. Next
                    displayToast("Next");
                }

            } else if (numChecked == 6){
                //Add and turn off alarm. Complete
                displayToast("Complete");
            }
        }
        // Stored now so the next toggle is compared with this count. After this, the next-meal
        // time string is written for every count, including 0 and 6, using the stored custom delay
        // or 9000 seconds; at 1:00 PM with 9000 it becomes "3:30 PM". The count is then kept for
        // popup 2 and passed to finalizeAlarm.
        alarmCount = numChecked;

        //Handle SharePref Values
        if (isCustomAlarmPurchased){
            //Get Int Value From Shared Pref
            //Save "OverviewNextMealTimeString --> getFutureDateString" In Shared Pref
            saveStringAlarmFormattedValueToPref(OVERVIEW_NEXT_MEAL_TIME_STRING, getFutureDateString(getIntAlarmValueFromPref(CUSTOMALARM)));
        } else{
            //Default alarm time
            int alarmTime = 9000; //2.5hr
            //Save "OverviewNextMealTimeString --> getFutureDateString" In Shared Pref
            saveStringAlarmFormattedValueToPref(OVERVIEW_NEXT_MEAL_TIME_STRING, getFutureDateString(alarmTime));
        }
        //Update PopUp 2 Int
        popup2_Int_Alarm_Count = numChecked;
        //Start or Cancel Alarm Regardless
        finalizeAlarm(numChecked);
    }
    /**
     * Clears any pending reminder and any notification already shown, then schedules one new
     * reminder only when 1 to 5 boxes are checked. A count of 0 or 6 falls to the default case and
     * returns after the cancel, so no reminder remains. The title and message name the next meal,
     * one more than the count: with 2 checked, the message says meal 3 of 6.
     */
    private void finalizeAlarm(int numCheckboxesSelected) {
        cancelAlarm();
        String reminder_Title;
        String reminder_Message;

        switch(numCheckboxesSelected){
            case 1:
                reminder_Title = "Meal Reminder 2";
                reminder_Message = "Don't forget to eat meal 2 of 6";
                break;
            case 2:
                reminder_Title = "Meal Reminder 3";
                reminder_Message = "Don't forget to eat meal 3 of 6";
                break;
            case 3:
                reminder_Title = "Meal Reminder 4";
                reminder_Message = "Don't forget to eat meal 4 of 6";
                break;
            case 4:
                reminder_Title = "Meal Reminder 5";
                reminder_Message = "Don't forget to eat meal 5 of 6";
                break;
            case 5:
                reminder_Title = "Meal Reminder 6";
                reminder_Message = "Don't forget to eat meal 6 of 6";
                break;
            // Returning here skips scheduling, but the cancel above has already run.
            default: return;
        }
        //Create title and notification message to pass bundle into AlertReceiver Class
        //Configure AlarmManager
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Built with the same target class and request code 1 as the intent in cancelAlarm, so
        // both refer to one PendingIntent. Extras are not part of that match, and
        // FLAG_UPDATE_CURRENT replaces them with this title and message.
        Intent intent = new Intent(this, AlertReceiver.class);
        intent.putExtra("title", reminder_Title);
        intent.putExtra("message", reminder_Message);
        //Configure Pending Intent
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        // Delay in milliseconds added to the current time. With the custom alarm purchased, a
        // non-zero one-time value from popup 2 takes priority and is reset to 0, so it applies to
        // this scheduling only; otherwise the stored custom delay is used, which defaults to 9000
        // seconds. Without the purchase the delay is 9000000 ms, which is 9000 seconds or 2.5
        // hours, matching the toast text.
        long triggerTime;
        if (isCustomAlarmPurchased) {
            //Get 1TimeCustomAlarm value from SHAREDPREF
            int _1TimeCustomAlarmValue = getInt1TimeAlarmValueFromPref(_1_TIME_CUSTOMALARM);
            // 0 in the one-time key means there is no pending override.
            // getInt1TimeAlarmValueFromPref also returns 0 when the key has never been written.
            if (_1TimeCustomAlarmValue != 0){
                //Get current time and add desired reminder time
                triggerTime = System.currentTimeMillis() + (_1TimeCustomAlarmValue * 1000);
                //Reset SHAREDPREF 1TimeCustomAlarm int value to 0
                saveInt1TimeAlarmValueToPref(_1_TIME_CUSTOMALARM, 0);
            } else {
                //Get current time and add desired reminder time
                triggerTime = System.currentTimeMillis() + (getIntAlarmValueFromPref(CUSTOMALARM) * 1000);
            }
        } else {
            //Get current time and add desired reminder time
            triggerTime = System.currentTimeMillis() + (9000000);
        }
        //Set Alarm
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
    }



    /**
     * Shows the stored delay as hours and minutes and offers to keep it or change it.
     * setCancelable(false) stops the back key from closing it, so one of its two buttons must be
     * used. Confirm only closes the popup and leaves the alarm that finalizeAlarm has already set.
     * Change closes it and opens popup 2.
     */
    private void showCustomPopup1(){
        customDialog_Popup_1 = new Dialog(this);
        customDialog_Popup_1.setContentView(R.layout.custom_popup_1);
        customDialog_Popup_1.setCancelable(false);

        //DeclareIdsFromCustomPopup1
        nextMealTime_TextView_Popup1 = customDialog_Popup_1.findViewById(R.id.custom_Popup_1_NextMealTime_TextView);
        change_Button = customDialog_Popup_1.findViewById(R.id.custom_Popup_1_ChangeTime_Button);
        confirm_Button = customDialog_Popup_1.findViewById(R.id.custom_Popup_1_ConfirmTime_Button);

        //Display the saved alarm delay
        nextMealTime_TextView_Popup1.setText("\u23F0 "+ getHours() + " hours " + getMinutes() + " minutes. \u23F0");

        //Enable ChangeTime_Button OnClick()
        change_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Clean up
                customDialog_Popup_1.dismiss();
                //Open Custom Popup 2
                showCustomPopup2();
            }
        });
        //Enable ConfirmTime_Button OnClick()
        confirm_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Clean up
                customDialog_Popup_1.dismiss();
            }
        });

        // The transparent window background removes the dialog's default frame, so only the popup
        // layout's own drawing is visible.
        customDialog_Popup_1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog_Popup_1.show();
    }

    /**
     * Lets the user pick a one-time delay for the next reminder with a slider in 15-minute steps.
     * The popup opens showing the time the stored custom delay would give, with the slider set to
     * that delay. Save writes a one-time delay and reschedules at once; Cancel only closes the
     * popup. The stored custom delay under CUSTOMALARM is not changed here.
     */
    private void showCustomPopup2(){
        customDialog_Popup_2 = new Dialog(this);
        customDialog_Popup_2.setContentView(R.layout.custom_popup_2);
        customDialog_Popup_2.setCancelable(false);

        //DeclareIdsFromCustomPopup2
        nextMealTime_TextView_Popup2 = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_NextMealTime_TextView);
        hours_TextView = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_HoursLabel);
        minutes_TextView = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_MinutesLabel);
        seekBar = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_SeekBar);
        cancel_Button = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_Cancel_Button);
        save_Button = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_SaveTime_Button);

        // The initial text is the current time plus the stored custom delay, in a form such as
        // "3:30 PM".
        nextMealTime_TextView_Popup2.setText(getFutureDateString(getIntAlarmValueFromPref(CUSTOMALARM)));

        // setupSeekBar runs before the change listener is attached below, so its setProgress does
        // not reach that listener or change progressInSec.
        setupSeekBar();
        // Each opening starts from the stored interval until the slider moves.
        progressInSec = 0;

        //Enable Cancel_Button OnCLick()
        cancel_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Clean up
                customDialog_Popup_2.dismiss();
            }
        });

        //Enable Save Button OnClick()
        save_Button.setOnClickListener(new View.OnClickListener() {
            // Saves the chosen time text as the overview's next-meal string and the delay as the
            // one-time value, then calls finalizeAlarm with the count kept by the last startAlarm.
            // finalizeAlarm reads the one-time value and clears it. Example: the slider at
            // progress 3 gives 3600 seconds, so the reminder fires in one hour and the stored
            // custom delay stays as it was.
            @Override
            public void onClick(View view) {
                //pull value from either progress or Shared pref if no change detected
                int triggerAlarmInSeconds;
                // progressInSec is reset when the popup opens. A value of 0 means the bar has not
                // moved since then, so the stored custom delay is used instead.
                if (progressInSec == 0){
                    // The time text is recomputed from the current moment, so it reflects when
                    // Save is pressed rather than when the popup opened.
                    triggerAlarmInSeconds = getIntAlarmValueFromPref(CUSTOMALARM);
                    //Get New Time
                    //Save New Time
                    nextMealTime_TextView_Popup2.setText(getFutureDateString(triggerAlarmInSeconds));
                } else{
                    //Save New Time
                    triggerAlarmInSeconds = progressInSec;
                    //Save New Time
                    nextMealTime_TextView_Popup2.setText(getFutureDateString(triggerAlarmInSeconds));
                }
                //Save New Time
                //Save the shown time to SHARED PREF overviewNextMealTimeString
                saveStringAlarmFormattedValueToPref(OVERVIEW_NEXT_MEAL_TIME_STRING, (String) nextMealTime_TextView_Popup2.getText());
                //Save one-time alarm delay to SHARED PREF
                saveInt1TimeAlarmValueToPref(_1_TIME_CUSTOMALARM, triggerAlarmInSeconds);

                //REINITIATE PHASE OF ALARM OF SELECTED MEALS BUT WITH CHANGED VALUE (DELAY)
                finalizeAlarm(popup2_Int_Alarm_Count);

                //Clean up
                customDialog_Popup_2.dismiss();
            }
        });

        // Attached after the initial progress is set, so only later slider moves reach it. The
        // fromUser argument is not checked.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Progress p becomes (p + 1) * 900 seconds. Progress 0 is 15 minutes, and progress 10
            // is 9900 seconds, shown as 2 hours and 45 minutes. Once the bar has moved,
            // progressInSec is not 0 again until the popup reopens.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //Update Integer Variable
                progressInSec = (progress + 1) * 900; //15min Blocks
                //update seek bar values
                int mins = ((progressInSec/60) % 60);
                // Hours and minutes are split from the seconds. For 4500 seconds that is 75
                // minutes, so the labels read 1 hour and 15 minutes.
                int hours = ((progressInSec/60) / 60);
                hours_TextView.setText(String.valueOf(hours));
                minutes_TextView.setText(String.valueOf(mins));
                //Update next meal time
                nextMealTime_TextView_Popup2.setText(getFutureDateString(progressInSec));
            }

            // Required by the interface. Nothing happens when a drag starts.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Required by the interface. Nothing happens when a drag ends, because each progress
            // change is already handled above.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        customDialog_Popup_2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog_Popup_2.show();
    }


    //FOR CUSTOMALARM/CUSTOMPOPUP
    private String getFutureDateString(int delaySec) {
        // Adds the delay to the current time and formats the result as a 12-hour time with an
        // AM/PM marker and no date. For example, 9000 seconds from 11:45 PM gives "2:15 AM" of the
        // next day, with nothing showing the change of date. The multiplication by 1000 is done in
        // int, which holds delays up to 2147483 seconds.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MILLISECOND, (delaySec*1000));
        Date date = calendar.getTime();
        // SimpleDateFormat uses the default locale, so the AM/PM text follows the device language.
        DateFormat dateFormat = new SimpleDateFormat("h:mm a");
        return dateFormat.format(date);
    }
    /**
     * Builds the same PendingIntent as finalizeAlarm, with AlertReceiver and request code 1, so
     * AlarmManager.cancel finds and removes the pending reminder. finalizeAlarm calls this before
     * every scheduling, so at most one reminder from this screen is pending.
     */
    private void cancelAlarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, AlertReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
        //Cancel Notification
        // Any notification shown with id 1 is removed as well.
        NotificationManagerCompat.from(this).cancel(1);
    }
    /**
     * Counts checked meal replacement boxes from their views, giving a value from 0 to 6. It also
     * reloads currentMealTransition3 from the database, though the count itself comes from the
     * on-screen boxes. The boxes must already be bound by configureCheckBoxesAndTextBox, as
     * onCreate ensures before its first call.
     */
    private int getNumCheckBoxOn() {
       currentMealTransition3 = mDBHandler.getMealTransition3(plan, session, phase, week, day);


        int counter = 0;
        if (mealReplacementCheckbox1.isChecked()) {
            counter ++;
        }
        if (mealReplacementCheckbox2.isChecked()) {
            counter ++;
        }
        if (mealReplacementCheckbox3.isChecked()) {
            counter ++;
        }
        if (mealReplacementCheckbox4.isChecked()) {
            counter ++;
        }
        if (mealReplacementCheckbox5.isChecked()) {
            counter ++;
        }
        if (mealReplacementCheckbox6.isChecked()) {
            counter ++;
        }
        return counter;
    }
    /**
     * Cancels any toast still showing from an earlier call, then shows a centred toast with a
     * custom two-line layout. "Next", "Remove Single" and "Remove All" each have their own text;
     * any other selection, such as "Complete", gets the all-meals-eaten text. The "2.5 hours" text
     * appears only with "Next" and "Remove Single", which startAlarm sends only without the custom
     * alarm purchase, when the delay is always 9000 seconds.
     */
    public void displayToast(String selection) {
        toast.cancel();

        //initialize toast
        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);


        //Initialize View from layout
        View layout = getLayoutInflater().inflate(R.layout.toast_layout, findViewById(R.id.toast_root));


        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
        //get toast textView instances
        TextView line1 = layout.findViewById(R.id.toast_Line_1);
        TextView line2 = layout.findViewById(R.id.toast_Line_2);

        if (selection.equals("Next")) {
            line1.setText("Well Done!!!");
            line2.setText("Next meal in 2.5 hours. \u23F0");
        }
        else if (selection.equals("Remove Single")) {
            line1.setText("Meal Removed");
            line2.setText("Next meal in 2.5 hours. \u23F0");
        }
        else if (selection.equals("Remove All")) {
            line1.setText("All Meals Removed");
            line2.setText("No alarms set.");
        }
        else{
            line1.setText("\uD83C\uDF89Success!!!\uD83C\uDF89");
            line2.setText("All today's meals have been eaten!");
        }
        toast.show();

    }
    /**
     * Shows the stored delay on the hours and minutes labels and moves the slider to match,
     * reversing (p + 1) * 900. For the default 9000 seconds the progress is 9000/900 - 1 = 9. A
     * delay that is not a whole number of 15-minute steps rounds down: 5000 seconds gives progress
     * 4, which stands for 4500 seconds, while the labels still show 1 hour 23 minutes.
     */
    private void setupSeekBar() {
        //Seekbar progress in blocks of 15 mins, 15 mins being the minimum
        int retrievedAlarmTime = getIntAlarmValueFromPref(CUSTOMALARM);
        hours_TextView.setText(getHours());
        minutes_TextView.setText(getMinutes());
        seekBar.setProgress((retrievedAlarmTime/900) - 1);
    }
    /**
     * Every preference helper opens the same private "MyPref" file, so values written under these
     * keys are visible wherever that file is read. Purchase flags default to false when unset.
     */
    public boolean getPurchaseValueFromPref(String key){
        SharedPreferences preferences = getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }
    /**
     * commit writes synchronously on the calling thread, here the UI thread, and the value is
     * stored before the method returns.
     */
    public void saveInt1TimeAlarmValueToPref(String key, int value){
        SharedPreferences preferences = getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        preferences.edit().putInt(key, value).commit();
    }
    /**
     * Returns "" when the next-meal string has never been written.
     */
    public String getStringAlarmFormattedValueFromPref(String key){
        SharedPreferences preferences = getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        return preferences.getString(key, "");
    }
    /**
     * Holds the formatted next-meal time, such as "3:30 PM", that startAlarm and popup 2's Save
     * write under OVERVIEW_NEXT_MEAL_TIME_STRING.
     */
    public void saveStringAlarmFormattedValueToPref(String key, String value){
        SharedPreferences preferences = getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        preferences.edit().putString(key, value).commit();
    }
    /**
     * Stores a purchase flag in the same file, using commit like the other writers.
     */
    public void savePurchaseValueToPref(String key, boolean value){
        SharedPreferences preferences = getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        preferences.edit().putBoolean(key, value).commit();
    }
    /**
     * An unset delay defaults to 9000 seconds (2.5 hours), the same delay used without the
     * purchase, so the popups and scheduling have a value before any custom delay is saved.
     */
    public int getIntAlarmValueFromPref(String key){
        SharedPreferences preferences = getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        return preferences.getInt(key, 9000);
    }
    /**
     * Defaults to 0, which finalizeAlarm reads as no one-time override.
     */
    public int getInt1TimeAlarmValueFromPref(String key){
        SharedPreferences preferences = getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        return preferences.getInt(key, 0);
    }
    /**
     * Whole hours of the stored delay: 9000 seconds is 150 minutes, which gives 2.
     */
    public String getHours() {
        return String.valueOf((getIntAlarmValueFromPref(CUSTOMALARM)/60)/60);
    }
    /**
     * Minutes left over after the whole hours: 150 % 60 = 30 for the default 9000 seconds.
     */
    public String getMinutes() {
        return String.valueOf((getIntAlarmValueFromPref(CUSTOMALARM)/60) % 60);
    }
}
