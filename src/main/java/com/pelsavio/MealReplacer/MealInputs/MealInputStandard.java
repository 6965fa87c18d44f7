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
import com.pelsavio.MealReplacer.MealStandard;
import com.pelsavio.MealReplacer.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.igenius.customcheckbox.CustomCheckBox;

public class MealInputStandard extends AppCompatActivity {

    //Initialize mDBHandler
    DBHandler mDBHandler;
    /**
     * In-memory copy of the day's record. Most listeners replace it with a fresh database read
     * before changing one field, so a save here does not overwrite changes another listener has
     * already stored.
     */
    MealStandard currentMealStandard;

    //Set up variables that are sent to us from the main activity
    String plan;
    /**
     * These five strings, read from the intent, identify the day's record. Every DBHandler call in
     * this class passes them in the order plan, session, phase, week, day.
     */
    String session;
    String week;
    String phase;
    String day;
    /**
     * Adapter position of the overview card that opened this screen. finish() uses it to refresh
     * only that card, and it falls back to 0 when the extra is missing.
     */
    int clickedCell_Overview;
    /**
     * Purchase flags from the intent, both false when absent. The first picks the layout and the
     * number of water cups; the second switches between fixed 2.5-hour reminders and the
     * preference-based interval with its dialogs.
     */
    Boolean isRemoveAdPurchased;
    Boolean isCustomAlarmPurchased;

    //Set up all the UI components
    EditText weightTextField;
    EditText proteinAndVeggieMealDescription;
    CustomCheckBox mealReplacementCheckbox1;
    CustomCheckBox mealReplacementCheckbox2;
    CustomCheckBox mealReplacementCheckbox3;
    CustomCheckBox mealReplacementCheckbox4;
    CustomCheckBox mealReplacementCheckbox5;
    CustomCheckBox mealReplacementCheckbox6;
    CustomCheckBox proteinLeanestCheckbox;
    CustomCheckBox proteinLeanerCheckbox;
    CustomCheckBox proteinLeanCheckbox;
    CustomCheckBox veggiesCheckbox1;
    CustomCheckBox veggiesCheckbox2;
    CustomCheckBox veggiesCheckbox3;
    CustomCheckBox fatsCheckbox1;
    CustomCheckBox fatsCheckbox2;
    CustomCheckBox condimentCheckbox1;
    CustomCheckBox condimentCheckbox2;
    CustomCheckBox condimentCheckbox3;
    CustomCheckBox movementCheckbox;
    CustomCheckBox optionalSnackCheckbox;

    /**
     * One toast object is kept so displayToast can cancel the one on screen before showing the
     * next, instead of queueing them.
     */
    Toast toast;
    /**
     * Guard for the three mutually exclusive protein boxes. While it holds anything other than
     * "None", the protein listeners skip their work, so unchecking the other two boxes from inside
     * one listener does not run their reload-and-save logic.
     */
    String selectedProteinTag;

    /**
     * Count of checked meal-replacement boxes as of the last check. startAlarm compares the new
     * count with it to tell a check from an uncheck, then stores the new count here.
     */
    int alarmCount;

    //All custom dialog pieces; Popup 1, Popup 2...
    Dialog customDialog_Popup_1;
    Dialog customDialog_Popup_2;
    TextView nextMealTime_TextView_Popup1;
    TextView nextMealTime_TextView_Popup2;
    Button change_Button;
    Button confirm_Button;
    /**
     * Meal count captured by the last startAlarm call, so the save button in the second dialog can
     * reschedule the reminder for the same meal.
     */
    int popup2_Int_Alarm_Count;

    //Set up all the variables...
    int progressInSec;
    TextView hours_TextView;
    TextView minutes_TextView;
    SeekBar seekBar;
    Button cancel_Button;
    Button save_Button;

    //All the preference stuff
    public static final String PREF_FILE = "MyPref";
    public static final String PURCHASE_KEY_REMOVEADS = "inapp_removeads";
    public static final String PURCHASE_KEY_CUSTOMALARM = "inapp_customalarm";
    public static final String PURCHASE_KEY_OVERVIEWDETAILS = "inapp_overviewdetails";
    /**
     * Key for the regular custom interval in seconds. The helper that reads it returns 9000 (2.5
     * hours) when it has never been saved.
     */
    public static final String CUSTOMALARM = "customalarm";
    /**
     * Key for a one-off interval in seconds set from the second dialog. Zero means none is
     * pending, and finalizeAlarm resets it to zero after using it.
     */
    public static final String _1_TIME_CUSTOMALARM = "1timecustomalarm";
    /**
     * Key for the formatted next meal time, such as "3:45 PM", written whenever a reminder time is
     * computed.
     */
    public static final String OVERVIEW_NEXT_MEAL_TIME_STRING = "overviewnextmealtimestring";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Read the data sent from the main activity when starting meal input screen
        Intent intent = getIntent();
        plan = intent.getStringExtra("plan");
        session = intent.getStringExtra("session");
        week = intent.getStringExtra("week");
        phase = intent.getStringExtra("phase");
        day = intent.getStringExtra("day");
        // Defaults to position 0 when the launching intent carries no "clickedCell" extra.
        clickedCell_Overview = intent.getIntExtra("clickedCell", 0);
        isRemoveAdPurchased = intent.getBooleanExtra("isRemoveAdPurchased", false);
        isCustomAlarmPurchased = intent.getBooleanExtra("isCustomAlarmPurchased", false);

        // Title built from the intent extras, for example "Plan - Week 2 - Day 3"; a missing extra
        // shows as "null".
        setTitle(plan + " - Week " + week + " - Day " + day);

        //If the user has purchased the upgrade, display ad-less layout, otherwise display layout with ads
        if (isRemoveAdPurchased){
            setContentView(R.layout.activity_meal_input_standard_noads);
        }else {
            //Set the contentView for the layout file and set up the banner ads
            setContentView(R.layout.activity_meal_input_standard);
            Appodeal.setBannerAnimation(true);  // Enable banner show/hide with animation
            Appodeal.setSmartBanners(false);    // Disable smart banners

            Appodeal.show(this, Appodeal.BANNER_BOTTOM); // Display regular banner positioned at the bottom
        }


        //Hide keybard on the screen - this prevents the keyboard from popping up before it's needed...
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Set up database handler
        mDBHandler = new DBHandler(this);

        currentMealStandard = new MealStandard();

        // The database copy replaces the blank MealStandard created on the previous line, and it
        // must be loaded before the views are filled from it.
        currentMealStandard = mDBHandler.getMealStandard(plan, session, phase, week, day);

        // Created empty here so the first displayToast call has a toast to cancel.
        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        selectedProteinTag = "None";

        //Set up all my checkboxes and textbox
        configureCheckBoxesAndTextBox();

        //Set up onClickListeners on all the checkboxes
        configureCheckBoxesOnClickListeners();

        // Needs mDBHandler and the ad flag, both already set above.
        configureWaterImages();

        //Used to see if I need to change the alarm (ie, a Meal was unchecked)
        alarmCount = getNumCheckBoxOn();


        //These editor action listeners save the entered text to the database. The method returns false since
        //it did not consume the event, so that any other listeners receive the event

        proteinAndVeggieMealDescription.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The event is null for soft-keyboard actions, so the Done action id is checked
                // separately from a hardware Enter key.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    //Save data to the database
                    currentMealStandard.setProteinAndVeggieMealDescription(String.valueOf(proteinAndVeggieMealDescription.getText()));
                    mDBHandler.saveMealStandard(plan, session, phase, week, day, currentMealStandard);
                }

                // This write runs for every editor action whatever the key or action id, so any
                // action reported by the field stores the current description.
                currentMealStandard.setProteinAndVeggieMealDescription(String.valueOf(proteinAndVeggieMealDescription.getText()));
                mDBHandler.saveMealStandard(plan, session, phase, week, day, currentMealStandard);


                // Returning false leaves the event unconsumed, so the default handling, such as
                // closing the keyboard on Done, still takes place.
                return false;
            }
        });

        weightTextField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Same Enter-or-Done test as the description field above.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    //Save data to the database
                    String enteredWeight = String.valueOf(weightTextField.getText());
                    // An empty field leaves the stored weight unchanged rather than writing zero.
                    if (!(enteredWeight.equals(""))){
                        try {
                            // Commas become dots so a decimal comma parses: "72,5" becomes 72.5.
                            // Text that still fails to parse is silently dropped.
                            currentMealStandard.setWeight(Double.valueOf(enteredWeight.replace(',', '.')));
                            mDBHandler.saveMealStandard(plan, session, phase, week, day, currentMealStandard);
                        } catch (NumberFormatException e) {
                            // Text that is not a number, such as a lone ".", is not saved.
                        }
                    }
                }

                // Runs for every editor action with the same empty check and comma handling as
                // above.
                String enteredWeight = String.valueOf(weightTextField.getText());
                if (!(enteredWeight.equals(""))){
                    try {
                        currentMealStandard.setWeight(Double.valueOf(enteredWeight.replace(',', '.')));
                        mDBHandler.saveMealStandard(plan, session, phase, week, day, currentMealStandard);
                    } catch (NumberFormatException e) {
                        // Text that is not a number, such as a lone ".", is not saved.
                    }
                }


                return false;
            }
        });
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Asks the runtime to run garbage collection once the activity is torn down.
        Runtime.getRuntime().gc();
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the bottom banner when leaving; the call is made whether or not the ad layout was
        // used.
        Appodeal.hide(this, Appodeal.BANNER_BOTTOM);
        //Update specific Overview Card
        OverviewFragment.overview_list.getAdapter().notifyItemChanged(clickedCell_Overview);

    }

    @Override
    public void onResume(){
        super.onResume();
    }

    /**
     * Click handler for the water cup buttons. It reads the stored count, changes it by one
     * according to the tapped cup's tag, and writes it back, so the count does not depend on which
     * cup is tapped.
     */
    public void waterButtonPressed(View view) {

        // The count is stored as a string and parsed here, so the stored value must be numeric
        // text.
        Integer waterCount = Integer.valueOf(mDBHandler.getWater(plan, session, phase, week, day));

        String currentTag = view.getTag().toString();
        // The tag records each cup's state. An empty cup becomes filled and adds one, and a filled
        // cup becomes empty and subtracts one. For example, a stored count of 3 becomes 4 after
        // tapping an empty cup.
        if (currentTag == "empty"){
            waterCount += 1;
            view.setBackgroundResource(R.drawable.water_cup_filled);
            view.setTag("filled");
        }else if (currentTag == "filled"){
            waterCount -= 1;
            view.setBackgroundResource(R.drawable.water_cup_empty);
            view.setTag("empty");
        }

        // Written back in the same string form that configureWaterImages and this method read.
        mDBHandler.saveWater(plan, session, phase, week, day, waterCount.toString());
    }

    public void configureCheckBoxesAndTextBox(){

        proteinAndVeggieMealDescription = findViewById(R.id.MealStandard_TextView_ProteinAndVeggieMeal);
        // Restores the saved description text.
        proteinAndVeggieMealDescription.setText(currentMealStandard.getProteinAndVeggieMealDescription());

        weightTextField = findViewById(R.id.MealStandard_TextView_Weight);
        // A stored weight of 0.0 shows as an empty field. Any other value shows with two decimals
        // in the default locale, such as 72.5 shown as "72.50". A comma produced by the locale is
        // turned back into a dot when the field is parsed.
        if (currentMealStandard.getWeight() != 0.0){
            weightTextField.setText(String.format("%.2f", currentMealStandard.getWeight()));
        }else {
            weightTextField.setText("");
        }


        //Now we set up the checkboxes...
        mealReplacementCheckbox1 = findViewById(R.id.MealStandard_Checkbox_MealReplacement_1);
        mealReplacementCheckbox2 = findViewById(R.id.MealStandard_Checkbox_MealReplacement_2);
        mealReplacementCheckbox3 = findViewById(R.id.MealStandard_Checkbox_MealReplacement_3);
        mealReplacementCheckbox4 = findViewById(R.id.MealStandard_Checkbox_MealReplacement_4);
        mealReplacementCheckbox5 = findViewById(R.id.MealStandard_Checkbox_MealReplacement_5);
        mealReplacementCheckbox6 = findViewById(R.id.MealStandard_Checkbox_MealReplacement_6);
        proteinLeanestCheckbox = findViewById(R.id.MealStandard_Checkbox_Leanest);
        proteinLeanerCheckbox = findViewById(R.id.MealStandard_Checkbox_Leaner);
        proteinLeanCheckbox = findViewById(R.id.MealStandard_Checkbox_Lean);
        veggiesCheckbox1 = findViewById(R.id.MealStandard_Checkbox_Veggies_1);
        veggiesCheckbox2 = findViewById(R.id.MealStandard_Checkbox_Veggies_2);
        veggiesCheckbox3 = findViewById(R.id.MealStandard_Checkbox_Veggies_3);
        fatsCheckbox1 = findViewById(R.id.MealStandard_Checkbox_Fats_1);
        fatsCheckbox2 = findViewById(R.id.MealStandard_Checkbox_Fats_2);
        condimentCheckbox1 = findViewById(R.id.MealStandard_Checkbox_Condiment_1);
        condimentCheckbox2 = findViewById(R.id.MealStandard_Checkbox_Condiment_2);
        condimentCheckbox3 = findViewById(R.id.MealStandard_Checkbox_Condiment_3);
        movementCheckbox = findViewById(R.id.MealStandard_Checkbox_Movement);
        optionalSnackCheckbox = findViewById(R.id.MealStandard_Checkbox_OptionalSnack);

        //Fill in all the checkboxes with the saved data
        mealReplacementCheckbox1.setChecked(currentMealStandard.getMealReplacementCheckbox1());
        mealReplacementCheckbox2.setChecked(currentMealStandard.getMealReplacementCheckbox2());
        mealReplacementCheckbox3.setChecked(currentMealStandard.getMealReplacementCheckbox3());
        mealReplacementCheckbox4.setChecked(currentMealStandard.getMealReplacementCheckbox4());
        mealReplacementCheckbox5.setChecked(currentMealStandard.getMealReplacementCheckbox5());
        mealReplacementCheckbox6.setChecked(currentMealStandard.getMealReplacementCheckbox6());
        proteinLeanestCheckbox.setChecked(currentMealStandard.getProteinLeanestCheckbox());
        proteinLeanerCheckbox.setChecked(currentMealStandard.getProteinLeanerCheckbox());
        proteinLeanCheckbox.setChecked(currentMealStandard.getProteinLeanCheckbox());
        veggiesCheckbox1.setChecked(currentMealStandard.getVeggiesCheckbox1());
        veggiesCheckbox2.setChecked(currentMealStandard.getVeggiesCheckbox2());
        veggiesCheckbox3.setChecked(currentMealStandard.getVeggiesCheckbox3());
        fatsCheckbox1.setChecked(currentMealStandard.getFatsCheckbox1());
        fatsCheckbox2.setChecked(currentMealStandard.getFatsCheckbox2());
        condimentCheckbox1.setChecked(currentMealStandard.getCondimentCheckbox1());
        condimentCheckbox2.setChecked(currentMealStandard.getCondimentCheckbox2());
        condimentCheckbox3.setChecked(currentMealStandard.getCondimentCheckbox3());
        movementCheckbox.setChecked(currentMealStandard.getMovementCheckbox());
        optionalSnackCheckbox.setChecked(currentMealStandard.getOptionalSnackCheckbox());
    }

    /**
     * Attaches one listener per checkbox. Each listener looks up its own view, reloads the day's
     * record, sets the matching flag from the view's checked state, and saves. Only the six
     * meal-replacement listeners also call startAlarm, and the three protein listeners also keep
     * their boxes mutually exclusive.
     */
    public void configureCheckBoxesOnClickListeners(){

        mealReplacementCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean b) {
                // The box's state is read from the view looked up again by id; the b argument is
                // not used.
                CustomCheckBox checkBox = findViewById(R.id.MealStandard_Checkbox_MealReplacement_1);
                // Reloading before the change keeps fields saved by other listeners since this
                // object was last read.
                currentMealStandard = mDBHandler.getMealStandard(plan, session, phase, week, day);
                if (checkBox.isChecked()){
                    currentMealStandard.setMealReplacementCheckbox1(true);
                }else {
                    currentMealStandard.setMealReplacementCheckbox1(false);
                }
                // The save must come before startAlarm, because startAlarm's count reload reads
                // the record back from the database.
                mDBHandler.saveMealStandard(plan, session, phase, week, day, currentMealStandard);
                // Runs after every check or uncheck, so any toggle of a meal box can cancel or
                // replace the pending reminder.
                startAlarm();
            }
        });

        mealReplacementCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean b) {
                CustomCheckBox checkBox = findViewById(R.id.MealStandard_Checkbox_MealReplacement_2);
                currentMealStandard = mDBHandler.getMealStandard(plan, session, phase, week, day);
                if (checkBox.isChecked()){
                    currentMealStandard.setMealReplacementCheckbox2(true);
                }else {
                    currentMealStandard.setMealReplacementCheckbox2(false);
                }
                mDBHandler.saveMealStandard(plan, session, phase, week, day, currentMealStandard);
                startAlarm();
            }
        });

        mealReplacementCheckbox3.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean b) {
                CustomCheckBox checkBox = findViewById(R.id.MealStandard_Checkbox_MealReplacement_3);
                currentMealStandard = mDBHandler.getMealStandard(plan, session, phase, week, day);
                if (checkBox.isChecked()){
                    currentMealStandard.setMealReplacementCheckbox3(true);
                }else {
                    currentMealStandard.setMealReplacementCheckbox3(false);
                }
                mDBHandler.saveMealStandard(plan, session, phase, week, day, currentMealStandard);
                startAlarm();
            }
        });

        mealReplacementCheckbox4.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean b) {
                CustomCheckBox checkBox = findViewById(R.id.MealStandard_Checkbox_MealReplacement_4);
                currentMealStandard = mDBHandler.getMealStandard(plan, session, phase, week, day);
                if (checkBox.isChecked()){
                    currentMealStandard.setMealReplacementCheckbox4(true);
                }else {
                    currentMealStandard.setMealReplacementCheckbox4(false);
                }
                mDBHandler.saveMealStandard(plan, session, phase, week, day, currentMealStandard);
                startAlarm();
            }
        });

        mealReplacementCheckbox5.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean b) {
                CustomCheckBox checkBox = findViewById(R.id.MealStandard_Checkbox_MealReplacement_5);
                currentMealStandard = mDBHandler.getMealStandard(plan, session, phase, week, day);
                if (checkBox.isChecked()){
                    currentMealStandard.setMealReplacementCheckbox5(true);
                }else {
                    currentMealStandard.setMealReplacementCheckbox5(false);
                }
                mDBHandler.saveMealStandard(plan, session, phase, week, day, currentMealStandard);
                startAlarm();
            }
        });

        mealReplacementCheckbox6.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean b) {
                CustomCheckBox checkBox = findViewById(R.id.MealStandard_Checkbox_MealReplacement_6);
                currentMealStandard = mDBHandler.getMealStandard(plan, session, phase, week, day);
                if (checkBox.isChecked()){
                    currentMealStandard.setMealReplacementCheckbox6(true);
                }else {
                    currentMealStandard.setMealReplacementCheckbox6(false);
                }
                mDBHandler.saveMealStandard(plan, session, phase, week, day, currentMealStandard);
                startAlarm();
            }
        });

        proteinLeanestCheckbox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean b) {
                // Skipped while another protein listener is unchecking the remaining boxes, which
                // is when the tag holds that listener's name.
                if (selectedProteinTag.equals("None")){
                    CustomCheckBox checkBox = findViewById(R.id.MealStandard_Checkbox_Leanest);
                    currentMealStandard = mDBHandler.getMealStandard(plan, session, phase, week, day);
                    if (checkBox.isChecked()){
                        //If the checkbox is checked, change the selected protein tag to Leanest, change the checkbox
                        //in the current Meal Standard object to true, then uncheck both of the other checkboxes and
                        //their data, then set the selected tag back to None...
                        selectedProteinTag = "Leanest";
                        // All three flags are written in the record, so the saved record holds
                        // only Leanest as checked even before the other boxes' views change.
                        currentMealStandard.setProteinLeanestCheckbox(true);
                        currentMealStandard.setProteinLeanerCheckbox(false);
                        currentMealStandard.setProteinLeanCheckbox(false);
                        // These calls uncheck the other two boxes on screen. While the tag is
                        // "Leanest", any protein listener they trigger returns without reloading
                        // or saving.
                        proteinLeanerCheckbox.setChecked(false);
                        proteinLeanCheckbox.setChecked(false);
                        // Reset so the next user tap on any protein box is handled again.
                        selectedProteinTag = "None";
                    }else {
                        // Unchecking one protein box only clears its own flag and leaves the other
                        // two flags as they are.
                        currentMealStandard.setProteinLeanestCheckbox(false);
                    }
                    mDBHandler.saveMealStandard(plan, session, phase, week, day, currentMealStandard);
                }
            }
        });

        proteinLeanerCheckbox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean b) {
                // Same guard and exclusivity steps as the Leanest listener, here keeping Leaner as
                // the single checked protein.
                if (selectedProteinTag.equals("None")) {
                    CustomCheckBox checkBox = findViewById(R.id.MealStandard_Checkbox_Leaner);
                    currentMealStandard = mDBHandler.getMealStandard(plan, session, phase, week, day);
                    if (checkBox.isChecked()) {
                        //If the checkbox is checked, change the selected protein tag to Leaner, change the checkbox
                        //in the current Meal Standard object to true, then uncheck both of the other checkboxes and
                        //their data, then set the selected tag back to None...
                        selectedProteinTag = "Leaner";
                        currentMealStandard.setProteinLeanerCheckbox(true);
                        currentMealStandard.setProteinLeanestCheckbox(false);
                        currentMealStandard.setProteinLeanCheckbox(false);
                        proteinLeanestCheckbox.setChecked(false);
                        proteinLeanCheckbox.setChecked(false);
                        selectedProteinTag = "None";
                    }else {
                        currentMealStandard.setProteinLeanerCheckbox(false);
                    }
                    mDBHandler.saveMealStandard(plan, session, phase, week, day, currentMealStandard);
                }
            }
        });

        proteinLeanCheckbox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean b) {
                // Same guard and exclusivity steps, here keeping Lean as the single checked
                // protein.
                if (selectedProteinTag.equals("None")) {
                    CustomCheckBox checkBox = findViewById(R.id.MealStandard_Checkbox_Lean);
                    currentMealStandard = mDBHandler.getMealStandard(plan, session, phase, week, day);
                    if (checkBox.isChecked()) {
                        //If the checkbox is checked, change the selected protein tag to Lean, change the checkbox
                        //in the current Meal Standard object to true, then uncheck both of the other checkboxes and
                        //their data, then set the selected tag back to None...
                        selectedProteinTag = "Lean";
                        currentMealStandard.setProteinLeanCheckbox(true);
                        currentMealStandard.setProteinLeanestCheckbox(false);
                        currentMealStandard.setProteinLeanerCheckbox(false);
                        proteinLeanestCheckbox.setChecked(false);
                        proteinLeanerCheckbox.setChecked(false);
                        selectedProteinTag = "None";
                    }else {
                        currentMealStandard.setProteinLeanCheckbox(false);
                    }
                    mDBHandler.saveMealStandard(plan, session, phase, week, day, currentMealStandard);
                }
            }
        });

        // Veggie, fat, condiment, movement and snack boxes follow the meal box pattern without the
        // startAlarm call, so they never affect reminders.
        veggiesCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean b) {
                CustomCheckBox checkBox = findViewById(R.id.MealStandard_Checkbox_Veggies_1);
                currentMealStandard = mDBHandler.getMealStandard(plan, session, phase, week, day);
                if (checkBox.isChecked()){
                    currentMealStandard.setVeggiesCheckbox1(true);
                }else {
                    currentMealStandard.setVeggiesCheckbox1(false);
                }
                mDBHandler.saveMealStandard(plan, session, phase, week, day, currentMealStandard);
            }
        });

        veggiesCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean b) {
                CustomCheckBox checkBox = findViewById(R.id.MealStandard_Checkbox_Veggies_2);
                currentMealStandard = mDBHandler.getMealStandard(plan, session, phase, week, day);
                if (checkBox.isChecked()){
                    currentMealStandard.setVeggiesCheckbox2(true);
                }else {
                    currentMealStandard.setVeggiesCheckbox2(false);
                }
                mDBHandler.saveMealStandard(plan, session, phase, week, day, currentMealStandard);
            }
        });

        veggiesCheckbox3.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean b) {
                CustomCheckBox checkBox = findViewById(R.id.MealStandard_Checkbox_Veggies_3);
                currentMealStandard = mDBHandler.getMealStandard(plan, session, phase, week, day);
                if (checkBox.isChecked()){
                    currentMealStandard.setVeggiesCheckbox3(true);
                }else {
                    currentMealStandard.setVeggiesCheckbox3(false);
                }
                mDBHandler.saveMealStandard(plan, session, phase, week, day, currentMealStandard);
            }
        });

        fatsCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean b) {
                CustomCheckBox checkBox = findViewById(R.id.MealStandard_Checkbox_Fats_1);
                currentMealStandard = mDBHandler.getMealStandard(plan, session, phase, week, day);
                if (checkBox.isChecked()){
                    currentMealStandard.setFatsCheckbox1(true);
                }else {
                    currentMealStandard.setFatsCheckbox1(false);
                }
                mDBHandler.saveMealStandard(plan, session, phase, week, day, currentMealStandard);
            }
        });

        fatsCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean b) {
                CustomCheckBox checkBox = findViewById(R.id.MealStandard_Checkbox_Fats_2);
                currentMealStandard = mDBHandler.getMealStandard(plan, session, phase, week, day);
                if (checkBox.isChecked()){
                    currentMealStandard.setFatsCheckbox2(true);
                }else {
                    currentMealStandard.setFatsCheckbox2(false);
                }
                mDBHandler.saveMealStandard(plan, session, phase, week, day, currentMealStandard);
            }
        });

        condimentCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean b) {
                CustomCheckBox checkBox = findViewById(R.id.MealStandard_Checkbox_Condiment_1);
                currentMealStandard = mDBHandler.getMealStandard(plan, session, phase, week, day);
                if (checkBox.isChecked()){
                    currentMealStandard.setCondimentCheckbox1(true);
                }else {
                    currentMealStandard.setCondimentCheckbox1(false);
                }
                mDBHandler.saveMealStandard(plan, session, phase, week, day, currentMealStandard);
            }
        });

        condimentCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean b) {
                CustomCheckBox checkBox = findViewById(R.id.MealStandard_Checkbox_Condiment_2);
                currentMealStandard = mDBHandler.getMealStandard(plan, session, phase, week, day);
                if (checkBox.isChecked()){
                    currentMealStandard.setCondimentCheckbox2(true);
                }else {
                    currentMealStandard.setCondimentCheckbox2(false);
                }
                mDBHandler.saveMealStandard(plan, session, phase, week, day, currentMealStandard);
            }
        });

        condimentCheckbox3.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean b) {
                CustomCheckBox checkBox = findViewById(R.id.MealStandard_Checkbox_Condiment_3);
                currentMealStandard = mDBHandler.getMealStandard(plan, session, phase, week, day);
                if (checkBox.isChecked()){
                    currentMealStandard.setCondimentCheckbox3(true);
                }else {
                    currentMealStandard.setCondimentCheckbox3(false);
                }
                mDBHandler.saveMealStandard(plan, session, phase, week, day, currentMealStandard);
            }
        });

        movementCheckbox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean b) {
                CustomCheckBox checkBox = findViewById(R.id.MealStandard_Checkbox_Movement);
                currentMealStandard = mDBHandler.getMealStandard(plan, session, phase, week, day);
                if (checkBox.isChecked()){
                    currentMealStandard.setMovementCheckbox(true);
                }else {
                    currentMealStandard.setMovementCheckbox(false);
                }
                mDBHandler.saveMealStandard(plan, session, phase, week, day, currentMealStandard);
            }
        });

        optionalSnackCheckbox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean b) {
                CustomCheckBox checkBox = findViewById(R.id.MealStandard_Checkbox_OptionalSnack);
                currentMealStandard = mDBHandler.getMealStandard(plan, session, phase, week, day);
                if (checkBox.isChecked()){
                    currentMealStandard.setOptionalSnackCheckbox(true);
                }else {
                    currentMealStandard.setOptionalSnackCheckbox(false);
                }
                mDBHandler.saveMealStandard(plan, session, phase, week, day, currentMealStandard);
            }
        });

    }

    /**
     * Paints each water cup as filled or empty from the stored count, and sets the tag that
     * waterButtonPressed toggles.
     */
    public void configureWaterImages(){

        Integer waterCount = Integer.valueOf(mDBHandler.getWater(plan, session, phase, week, day));

        int waterIconIDs[];

        // The id list size matches the layout picked in onCreate: 16 cups in the ad-free layout, 8
        // in the one with a banner.
        if (isRemoveAdPurchased){
            waterIconIDs = new int [] {
                    R.id.mealStandard_Button_Water_1,
                    R.id.mealStandard_Button_Water_2,
                    R.id.mealStandard_Button_Water_3,
                    R.id.mealStandard_Button_Water_4,
                    R.id.mealStandard_Button_Water_5,
                    R.id.mealStandard_Button_Water_6,
                    R.id.mealStandard_Button_Water_7,
                    R.id.mealStandard_Button_Water_8,
                    R.id.mealStandard_Button_Water_9,
                    R.id.mealStandard_Button_Water_10,
                    R.id.mealStandard_Button_Water_11,
                    R.id.mealStandard_Button_Water_12,
                    R.id.mealStandard_Button_Water_13,
                    R.id.mealStandard_Button_Water_14,
                    R.id.mealStandard_Button_Water_15,
                    R.id.mealStandard_Button_Water_16
            };
        }else {
            waterIconIDs = new int [] {
                    R.id.mealStandard_Button_Water_1,
                    R.id.mealStandard_Button_Water_2,
                    R.id.mealStandard_Button_Water_3,
                    R.id.mealStandard_Button_Water_4,
                    R.id.mealStandard_Button_Water_5,
                    R.id.mealStandard_Button_Water_6,
                    R.id.mealStandard_Button_Water_7,
                    R.id.mealStandard_Button_Water_8
            };
        }

        Button[] waterImages = new Button[waterIconIDs.length];

        // Cups with an index below the count are filled. With a stored count of 3, cups 1 to 3 are
        // filled and the rest are empty; a count above the number of cups simply fills them all.
        for (int i = 0; i < waterImages.length; i++) {
            waterImages[i] = findViewById(waterIconIDs[i]);
            if (i < waterCount){
                waterImages[i].setBackgroundResource(R.drawable.water_cup_filled);
                waterImages[i].setTag("filled");
            }else {
                waterImages[i].setBackgroundResource(R.drawable.water_cup_empty);
                waterImages[i].setTag("empty");
            }
        }

    }

    //ALARM STUFF
    private void startAlarm() {
        // Decides what feedback to give after a meal box changed, then records the new count,
        // saves the next meal time text, and reschedules the reminder. The count comes from the
        // checkbox views, which already hold the new state when the listener calls this.
        int checkBoxOnCount = getNumCheckBoxOn();
        // Fewer boxes than before means a meal was unchecked.
        if (checkBoxOnCount < alarmCount){
            // When every meal box is cleared, only the toast is shown; finalizeAlarm then cancels
            // the reminder without setting a new one.
            if (checkBoxOnCount == 0){
                //Turn all the alarms off and display a custom popup...
                displayToast("Remove All");
            }else {
                // With the custom-alarm flag, the first dialog lets the user confirm or change the
                // next interval; without it, a toast announces the fixed 2.5-hour interval.
                if (isCustomAlarmPurchased){
                    showCustomPopup1();
                }else {
                    //Turn alarms off and display a custom popup
                    displayToast("Remove Single");
                }
            }
        }else {
            // The same or a higher count reaches here. At 0 nothing is shown, and at 6 the
            // completion toast appears. finalizeAlarm schedules nothing for either count.
            if (checkBoxOnCount == 0 || checkBoxOnCount == 6){
                if (checkBoxOnCount == 6){
                    displayToast("Complete");
                }
            }else {
                // Counts 1 to 5 after a check lead to the dialog or the "Next" toast.
                if (isCustomAlarmPurchased){
                    showCustomPopup1();
                }else {
                    //Display a custom popup...
                    displayToast("Next");
                }
            }
        }

        //Now, we know what the current checkBoxCount is, so we set it to alarmCount so we have something to
        //compare it with the next time around...
        alarmCount = checkBoxOnCount;

        //Now set the next alarm time in the prefs!!!
        if (isCustomAlarmPurchased){
            // The text is written on every call, including counts 0 and 6 where no reminder is
            // scheduled. It uses the regular custom interval, so a one-off interval saved later
            // from the second dialog overwrites it.
            saveStringAlarmFormattedValueToPref(OVERVIEW_NEXT_MEAL_TIME_STRING, getFutureDateString(getIntAlarmValueFromPref(CUSTOMALARM)));
        }else {
            // 9000 seconds is the fixed 2.5-hour interval, matching finalizeAlarm's 9000000
            // milliseconds.
            saveStringAlarmFormattedValueToPref(OVERVIEW_NEXT_MEAL_TIME_STRING, getFutureDateString(9000));
        }

        // Kept so the second dialog's save can call finalizeAlarm again with the same count.
        popup2_Int_Alarm_Count = checkBoxOnCount;
        // Runs after the dialog has been shown but before the user answers it. A change made in
        // the second dialog therefore reschedules over the alarm set here.
        finalizeAlarm(checkBoxOnCount);
    }

    //This is the little piece that actually calls Android and does the alarm!!!
    private void finalizeAlarm(int checkBoxOnCount) {

        //First, cancel any existing alarm
        cancelAlarm();

        // Replaces any pending reminder with one for the next uneaten meal, or leaves none when
        // the count is 0 or 6.
        String notificationTitle = "";
        String notificationMessage = "";

        // A count of n checked meals schedules the reminder for meal n + 1 of 6. For example, 2
        // checked gives "Meal Reminder 3".
        switch (checkBoxOnCount){
            case 0:
                // cancelAlarm has already run, so returning here leaves no pending reminder.
                return;
            case 1:
                notificationTitle = "Meal Reminder 2";
                notificationMessage = "Don't forget to eat meal 2 of 6";
                break;
            case 2:
                notificationTitle = "Meal Reminder 3";
                notificationMessage = "Don't forget to eat meal 3 of 6";
                break;
            case 3:
                notificationTitle = "Meal Reminder 4";
                notificationMessage = "Don't forget to eat meal 4 of 6";
                break;
            case 4:
                notificationTitle = "Meal Reminder 5";
                notificationMessage = "Don't forget to eat meal 5 of 6";
                break;
            case 5:
                notificationTitle = "Meal Reminder 6";
                notificationMessage = "Don't forget to eat meal 6 of 6";
                break;
            default:
                // Covers 6 and any other count, so a finished day has no reminder.
                return;
        }

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, AlertReceiver.class);
        intent.putExtra("title", notificationTitle);
        intent.putExtra("message", notificationMessage);

        // Request code 1 and an intent for the same receiver class match the PendingIntent built
        // in cancelAlarm, which is what lets cancelAlarm find this alarm. FLAG_UPDATE_CURRENT puts
        // the new title and message into the existing PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        long triggerTime;

        // The trigger time is wall-clock milliseconds: now plus the chosen interval in seconds
        // times 1000.
        if (isCustomAlarmPurchased){
            //Do the above user-defined custom alarm; a one-time value takes precedence and is then cleared
            if (getInt1TimeAlarmValueFromPref(_1_TIME_CUSTOMALARM) != 0){
                // A pending one-off interval wins. For example, 5400 seconds gives a trigger
                // 5,400,000 ms (1.5 hours) from now.
                triggerTime = System.currentTimeMillis() + getIntAlarmValueFromPref(_1_TIME_CUSTOMALARM) * 1000;
                // Cleared right after use, so later reminders go back to the regular custom
                // interval.
                saveInt1TimeAlarmValueToPref(_1_TIME_CUSTOMALARM, 0);
            }else {
                // Uses the regular interval. When it was never saved, the 9000-second default
                // gives 9,000,000 ms, the same as the fixed case.
                triggerTime = System.currentTimeMillis() + getIntAlarmValueFromPref(CUSTOMALARM) * 1000;
            }
        }else {
            //Do the default 2.5 hours alarm time... 2.5 x 60 x 60 x 1000 = 9000000
            triggerTime = System.currentTimeMillis() + 9000000;
        }


        // set the alarm with the time we calculated above!
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
    }

    //Custom Popups
    private void showCustomPopup1(){

        //Set up the dialog and the textview and put the local variables in them...
        customDialog_Popup_1 = new Dialog(this);
        // Non-cancelable, so it closes only through Change or Confirm.
        customDialog_Popup_1.setContentView(R.layout.custom_popup_1);
        customDialog_Popup_1.setCancelable(false);

        nextMealTime_TextView_Popup1 = customDialog_Popup_1.findViewById(R.id.custom_Popup_1_NextMealTime_TextView);
        change_Button = customDialog_Popup_1.findViewById(R.id.custom_Popup_1_ChangeTime_Button);
        confirm_Button = customDialog_Popup_1.findViewById(R.id.custom_Popup_1_ConfirmTime_Button);

        // Shows the stored interval split into hours and minutes. For 9000 seconds it reads "2
        // hours 30 minutes."
        nextMealTime_TextView_Popup1.setText("\u23F0 " + getHours() + " hours " + getMinutes() + " minutes. \u23F0");

        change_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog_Popup_1.dismiss();
                // Change swaps this dialog for the second one, where a one-off interval can be
                // picked.
                showCustomPopup2();
            }
        });

        confirm_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only closes the dialog; the reminder startAlarm scheduled stays as it
                // is.
                customDialog_Popup_1.dismiss();
            }
        });

        //Set the dialog's background to transparent
        customDialog_Popup_1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        customDialog_Popup_1.show();

    }

    private void showCustomPopup2(){

        //Set up the dialog and the textview and put the local variables in them...
        customDialog_Popup_2 = new Dialog(this);
        // Also non-cancelable; it closes through Cancel or Save.
        customDialog_Popup_2.setContentView(R.layout.custom_popup_2);
        customDialog_Popup_2.setCancelable(false);

        nextMealTime_TextView_Popup2 = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_NextMealTime_TextView);
        hours_TextView = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_HoursLabel);
        minutes_TextView = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_MinutesLabel);
        seekBar = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_SeekBar);
        cancel_Button = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_Cancel_Button);
        save_Button = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_SaveTime_Button);

        // Starts by showing the clock time the stored interval would give.
        nextMealTime_TextView_Popup2.setText(getFutureDateString(getIntAlarmValueFromPref(CUSTOMALARM)));

        // Runs before the change listener is attached, so setting the initial slider position does
        // not change progressInSec or the labels a second time.
        setupSeekBar();
        // Each opening starts from the stored interval until the slider moves.
        progressInSec = 0;

        cancel_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves both the pending reminder and the stored preferences unchanged.
                customDialog_Popup_2.dismiss();
            }
        });

        save_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int alarmValueToSet;
                //Based on the value that the user selects, save the alarm, then close the
                //dialog window...

                if (progressInSec == 0){
                    // Slider untouched since opening, so the stored regular interval is used for
                    // this reminder.
                    alarmValueToSet = getIntAlarmValueFromPref(CUSTOMALARM);
                    nextMealTime_TextView_Popup2.setText(getFutureDateString(alarmValueToSet));
                }else {
                    // Slider moved, so its value in seconds becomes the interval.
                    alarmValueToSet = progressInSec;
                    nextMealTime_TextView_Popup2.setText(getFutureDateString(alarmValueToSet));
                }

                //Lastly,  save the string to the prefs
                saveStringAlarmFormattedValueToPref(OVERVIEW_NEXT_MEAL_TIME_STRING, (String) nextMealTime_TextView_Popup2.getText());
                // Only the one-off key is written. finalizeAlarm reads it, schedules from it, and
                // resets it to zero, so the regular interval is left unchanged.
                saveInt1TimeAlarmValueToPref(_1_TIME_CUSTOMALARM, alarmValueToSet);
                // Reschedules with the meal count from the last startAlarm call, which replaces
                // the alarm set there.
                finalizeAlarm(popup2_Int_Alarm_Count);
                customDialog_Popup_2.dismiss();
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //Adding 1 because that's how we set up our seekbar!! And multiply by 15 minutes, so 900...
                progressInSec = (progress + 1) * 900;
                // Each slider step is 15 minutes, starting at step 0 = 15 minutes. For example,
                // progress 9 gives (9 + 1) × 900 = 9000 s, which is 150 min, shown as 2 hours and
                // 30 minutes.
                int progressInMin = progressInSec / 60;
                int progressMinsLessHour = progressInMin % 60;
                int progressHours = progressInMin / 60;
                hours_TextView.setText(String.valueOf(progressHours));
                minutes_TextView.setText(String.valueOf(progressMinsLessHour));
                nextMealTime_TextView_Popup2.setText(getFutureDateString(progressInSec));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //Set the dialog's background to transparent
        customDialog_Popup_2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        customDialog_Popup_2.show();

    }

    /**
     * Formats the clock time secondsInFuture from now as hour, minutes and AM/PM in the default
     * locale, for example "3:45 PM". The Calendar is created fresh each call, so the result
     * reflects the moment of the call.
     */
    private String getFutureDateString(int secondsInFuture){
        Calendar calendar = Calendar.getInstance();
        // Seconds to milliseconds: 9000 s gives 9,000,000 ms, added to the current time below.
        long milis = secondsInFuture * 1000;
        calendar.add(Calendar.MILLISECOND, (int) milis);
        Date futureDate = calendar.getTime();
        SimpleDateFormat readableTimeFormat = new SimpleDateFormat("h:mm a");
        return readableTimeFormat.format(futureDate);
    }


    /**
     * Removes any pending reminder and clears the notification with id 1.
     */
    private void cancelAlarm() {
        AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, AlertReceiver.class);
        // Built to match the PendingIntent in finalizeAlarm, since only a matching request code
        // and intent cancel that alarm.
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(
                this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        alarmManager.cancel(alarmPendingIntent);

        NotificationManagerCompat.from(this).cancel(1);
    }

    /**
     * Counts the checked meal-replacement boxes from the views, so the result is the state on
     * screen, from 0 to 6. It also reloads currentMealStandard from the database as a side effect.
     */
    private int getNumCheckBoxOn() {
        //This returns the number of checkboxes that are on

        currentMealStandard = mDBHandler.getMealStandard(plan, session, phase, week, day);
        int numChecked;
        // The first box sets the starting value and the other five each add one. For example,
        // boxes 1, 2 and 4 checked gives 3.
        if (mealReplacementCheckbox1.isChecked()){
            numChecked = 1;
        }else {
            numChecked = 0;
        }

        if (mealReplacementCheckbox2.isChecked()){
            numChecked++;
        }
        if (mealReplacementCheckbox3.isChecked()){
            numChecked++;
        }
        if (mealReplacementCheckbox4.isChecked()){
            numChecked++;
        }
        if (mealReplacementCheckbox5.isChecked()){
            numChecked++;
        }
        if (mealReplacementCheckbox6.isChecked()){
            numChecked++;
        }

        return numChecked;
    }

    /**
     * Shows the custom centered toast for one of the keys "Next", "Remove Single" and "Remove
     * All". Any other string, such as "Complete", gets the success text.
     */
    public void displayToast(String toastToDisplay) {

        //This method displays all the toasts I need to display, depending on what is passed in (the toast
        //text changes based on the toast to display)

        //Cancel it to start...
        toast.cancel();

        //Then re-initialize it to be safe...
        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

        // Inflates the custom toast layout; the given root only supplies layout parameters when
        // the view is found on screen.
        View toastView = getLayoutInflater().inflate(R.layout.toast_layout,
                this.findViewById(R.id.toast_root));

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(toastView);
        TextView line1 = toastView.findViewById(R.id.toast_Line_1);
        TextView line2 = toastView.findViewById(R.id.toast_Line_2);

        // Both interval messages name 2.5 hours, the fixed interval used when the custom-alarm
        // flag is off, which is the only case startAlarm sends them.
        if (toastToDisplay.equals("Next")){
            line1.setText("Well Done!!!");
            line2.setText("Next meal in 2.5 hours. \u23F0");
        }else if (toastToDisplay.equals("Remove Single")){
            line1.setText("Meal Removed");
            line2.setText("Next meal in 2.5 hours. \u23F0");
        }else if (toastToDisplay.equals("Remove All")){
            line1.setText("All Meals Removed");
            line2.setText("No alarms set.");
        }else {
            // Fallback text for any key not matched above; startAlarm sends "Complete" when all
            // six meals are checked.
            line1.setText("\uD83C\uDF89Success!!!\uD83C\uDF89");
            line2.setText("All today's meals have been eaten!");
        }

        toast.show();

    }

    //All the seekbar-related methods
    private void setupSeekBar(){
        // Puts the stored interval on the labels and slider. For 9000 seconds the labels show 2
        // and 30, and the slider goes to 9000 / 900 − 1 = 9, the reverse of the listener's
        // (progress + 1) × 900.
        int previousIntValue = getIntAlarmValueFromPref(CUSTOMALARM);
        hours_TextView.setText(getHours());
        minutes_TextView.setText(getMinutes());
        seekBar.setProgress((previousIntValue / 900) - 1);
    }

    /**
     * Reads a purchase flag from the shared file, false when it was never stored.
     */
    public boolean getPurchaseValueFromPref(String purchase_key){

        SharedPreferences sharedPrefs = getSharedPreferences(
                PREF_FILE, MODE_PRIVATE);
        //The "false" part is the default value, otherwise we won't know....
        return sharedPrefs.getBoolean(purchase_key, false);
    }

    public void saveInt1TimeAlarmValueToPref(String alarm_key, int value){
        SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        // commit() writes synchronously, so the value is on disk before finalizeAlarm reads it
        // right after.
        sharedPreferences.edit().putInt(alarm_key, value).commit();
    }

    /**
     * Returns the stored string for the key, or an empty string when it was never saved.
     */
    public String getStringAlarmFormattedValueFromPref(String alarmTime_key){

        SharedPreferences sharedPrefs = getSharedPreferences(
                PREF_FILE, MODE_PRIVATE);
        //The empty string is the default value, otherwise we won't know....
        return sharedPrefs.getString(alarmTime_key, "");
    }

    /**
     * Written synchronously with commit, overwriting any earlier text under the key.
     */
    public void saveStringAlarmFormattedValueToPref(String alarmTime_key, String value){

        // String that now has a value gets saved to the sharedPrefs
        SharedPreferences dataPreferences = getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        dataPreferences.edit().putString(alarmTime_key, value).commit();

    }

    /**
     * Stores a purchase flag in the same file that getPurchaseValueFromPref reads.
     */
    public void savePurchaseValueToPref(String purchase_key, boolean value){
        getSharedPreferences(PREF_FILE, MODE_PRIVATE).edit().putBoolean(purchase_key, value).commit();
    }

    /**
     * Used for interval keys; a missing key returns 9000 seconds, so an unset interval behaves as
     * 2.5 hours.
     */
    public int getIntAlarmValueFromPref(String alarm_key){
        SharedPreferences sharedPrefs = getSharedPreferences(
                PREF_FILE, MODE_PRIVATE);
        //The 9000 part is the default value, otherwise we won't know....
        return sharedPrefs.getInt(alarm_key, 9000);
    }

    /**
     * Unlike the helper above, a missing key returns 0, which finalizeAlarm treats as no one-off
     * interval pending.
     */
    public int getInt1TimeAlarmValueFromPref(String alarm_key){
        SharedPreferences sharedPrefs = getSharedPreferences(
                PREF_FILE, MODE_PRIVATE);
        //The 0 part is the default value, otherwise we won't know....
        return sharedPrefs.getInt(alarm_key, 0);
    }

    /**
     * Whole hours of the stored interval, using integer division twice. 9000 s → 150 min → "2".
     */
    public String getHours(){
        int valueFromPref = getIntAlarmValueFromPref(CUSTOMALARM);
        valueFromPref /= 60;
        return String.valueOf(valueFromPref / 60);
    }

    /**
     * Minutes left over after whole hours, using the same integer division. 9000 s → 150 min → 150
     * % 60 = "30".
     */
    public String getMinutes(){
        // Number of minutes is the remainder when divided by 60...
        int timeInMinutes = getIntAlarmValueFromPref(CUSTOMALARM);
        timeInMinutes /= 60;
        return String.valueOf(timeInMinutes % 60);
    }


}
