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
import com.pelsavio.MealReplacer.MealTransition1;
import com.pelsavio.MealReplacer.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.igenius.customcheckbox.CustomCheckBox;

public class MealInputTransition1 extends AppCompatActivity {

    public static final String PREF_FILE = "MyPref";
    public static final String OVERVIEW_NEXT_MEAL_TIME_STRING = "overviewnextmealtimestring";
    public static final String CUSTOMALARM = "customalarm";
    public static final String PURCHASE_KEY_CUSTOMALARM = "inapp_customalarm";
    public static final String PURCHASE_KEY_REMOVEADS = "inapp_removeads";
    public static final String PURCHASE_KEY_OVERVIEWDETAILS = "inapp_overviewdetails";

    public static final String _1_TIME_CUSTOMALARM = "1timecustomalarm";

    String plan, session, week, phase, day;
    DBHandler mDBHandler;
    MealTransition1 currentMealTransition1;

    CustomCheckBox
            fatsCheckbox1,fatsCheckbox2,condimentCheckbox1,
            condimentCheckbox2, condimentCheckbox3, mealReplacementCheckbox1, mealReplacementCheckbox2,
            mealReplacementCheckbox3, mealReplacementCheckbox4, mealReplacementCheckbox5, mealReplacementCheckbox6,
            movementCheckbox, optionalSnackCheckbox,proteinLeanestCheckbox, proteinLeanerCheckbox, proteinLeanCheckbox,
            veggiesCheckbox1,veggiesCheckbox2,veggiesCheckbox3,veggiesCheckbox4,veggiesCheckbox5;


    EditText weightTextField;
    String selectedProteinTag;
    int clickedCell_Overview;

    int alarmCount; //used to compare current selected meal replacements with last

    Toast toast;

    TextView
            nextMealTime_TextView_Popup1, hours_TextView, minutes_TextView, nextMealTime_TextView_Popup2;
    SeekBar seekBar;
    Button change_Button, confirm_Button,cancel_Button, save_Button;

    Dialog customDialog_Popup_1, customDialog_Popup_2;

    int popup2_Int_Alarm_Count;
    int progressInSec; //used to set progress of popup 2

    Boolean isCustomAlarmPurchased, isRemoveAdPurchased;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //get meal data from overview recycler view
        Intent intent = getIntent();
        plan = intent.getStringExtra("plan");
        session = intent.getStringExtra("session");
        week = intent.getStringExtra("week");
        phase = intent.getStringExtra("phase");
        day = intent.getStringExtra("day");
        clickedCell_Overview = intent.getIntExtra("clickedCell", 0);
        // Purchase flags come only from the launching intent; a missing extra counts as not
        // purchased.
        isRemoveAdPurchased = intent.getBooleanExtra("isRemoveAdPurchased",false);
        isCustomAlarmPurchased = intent.getBooleanExtra("isCustomAlarmPurchased", false);
        setTitle(plan + " - Week " + week + " - Day " + day);

        // isRemoveAdPurchased also decides how many water buttons configureWaterImages looks up
        // (16 here, 8 in the ad layout). The two choices must stay in step with the layout chosen.
        if (isRemoveAdPurchased) {
            setContentView(R.layout.activity_meal_input_transition1_noads);
        }
        else {
            setContentView(R.layout.activity_meal_input_transition1);

            //Enable banner animations
            Appodeal.setBannerAnimation(true);
            //Disable smart banners
            Appodeal.setSmartBanners(false);
            //Show banners on the BOTTOM of the Screen
            Appodeal.show(MealInputTransition1.this, Appodeal.BANNER_BOTTOM);

        }


        //prevents keyboard coming up while on activity screen, or jumping to EditText from somewhere else
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        mDBHandler = new DBHandler(this);

        currentMealTransition1 = new MealTransition1();
        // The record for this plan, session, phase, week and day replaces the empty object created
        // above.
        currentMealTransition1 = mDBHandler.getMealTransition1(plan, session, phase, week, day);

        // A placeholder toast, so displayToast can always cancel the current one without a null
        // check.
        toast = Toast.makeText(this,"", Toast.LENGTH_SHORT);

        // "None" is the gate the protein listeners check before acting.
        selectedProteinTag = "None";

        // Checkboxes are loaded from the DB before their listeners are attached. This way the
        // restored states don't pass through the listeners, which would write to the DB and
        // reschedule alarms.
        configureCheckBoxesAndTextBox();

        configureCheckBoxesOnClickListeners();

        configureWaterImages();


        // Must follow configureCheckBoxesAndTextBox, because getNumCheckBoxOn reads the on-screen
        // checkbox states. This baseline lets startAlarm tell an added meal from a removed one.
        alarmCount = getNumCheckBoxOn(); //set alarmCount to current number of checked meal replacement checkboxes

        //return keyboard press on weight TextField
        weightTextField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // event is null for IME actions, so the Done action is matched through actionId
                // instead. An empty field is never saved, which leaves the stored weight
                // unchanged.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    //if you hit the keyboard enter key, perform this action

                    String weightTextString = String.valueOf(weightTextField.getText());
                    if (!weightTextString.equals("")) {
                        try {
                            currentMealTransition1.setWeight(Double.valueOf(weightTextString.replace(',', '.')));
                            mDBHandler.saveMealTransition1(plan, session, phase, week, day, currentMealTransition1);
                        } catch (NumberFormatException e) {
                            // Text that is not a number, such as a lone ".", is not saved.
                        }
                    }
                }

                //if anything is pressed, perform this action. Essentially if keyboard return does not work, this does
                String weightTextString = String.valueOf(weightTextField.getText());
                if (!weightTextString.equals("")) {
                    try {
                        currentMealTransition1.setWeight(Double.valueOf(weightTextString.replace(',', '.')));
                        mDBHandler.saveMealTransition1(plan, session, phase, week, day, currentMealTransition1);
                    } catch (NumberFormatException e) {
                        // Text that is not a number, such as a lone ".", is not saved.
                    }
                }

                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs.
                return false;
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    @Override
    public void finish() {
        // Hides the banner and refreshes only the overview row that opened this screen; the row
        // index defaults to 0 when the extra is missing.
        super.finish();
        Appodeal.hide(MealInputTransition1.this, Appodeal.BANNER_BOTTOM);
        OverviewFragment.overview_list.getAdapter().notifyItemChanged(clickedCell_Overview);

    }

    @Override
    public void onResume(){
        super.onResume();


    }

    /**
     * Water is stored as a string count and read back from the DB on every press. A button tagged
     * "empty" adds one cup and one tagged "filled" removes one, and the image and tag flip to
     * match.
     */
    public void waterButtonPressed(View view) {

        //retrieve from DB how much water has been previously saved
        Integer currentWaterAmount = Integer.valueOf(mDBHandler.getWater(plan, session, phase, week, day));
        String buttonTag = view.getTag().toString();

        if(buttonTag=="empty"){
            currentWaterAmount = currentWaterAmount +1;
            view.setBackgroundResource(R.drawable.water_cup_filled);
            view.setTag("filled");
        }

        else if(buttonTag =="filled") {
            currentWaterAmount = currentWaterAmount -1;
            view.setBackgroundResource(R.drawable.water_cup_empty);
            view.setTag("empty");
        }

        //save changed water to DB
        mDBHandler.saveWater(plan, session, phase, week, day, currentWaterAmount.toString());

    }

    /**
     * Finds all views and fills them from the saved record. A weight of 0 means none was entered;
     * any other value shows two decimals, for example 72.5 as "72.50".
     */
    public void configureCheckBoxesAndTextBox(){

        //Weight Field
        weightTextField = findViewById(R.id.MealTransition1_TextView_Weight);
        //if current weight not = 0, set weight to what is in db
        if (currentMealTransition1.getWeight() != 0){
            weightTextField.setText(String.format("%.2f",currentMealTransition1.getWeight()));
        }
        else{ //otherwise weight is default 0, so set field to blank
            weightTextField.setText("");
        }

        //checkbox object declaration
        condimentCheckbox1 =  findViewById(R.id.MealTransition1_Checkbox_Condiment_1);
        condimentCheckbox2 =  findViewById(R.id.MealTransition1_Checkbox_Condiment_2);
        condimentCheckbox3 =  findViewById(R.id.MealTransition1_Checkbox_Condiment_3);
        fatsCheckbox1 =  findViewById(R.id.MealTransition1_Checkbox_Fats_1);
        fatsCheckbox2 =  findViewById(R.id.MealTransition1_Checkbox_Fats_2);
        mealReplacementCheckbox1 = findViewById(R.id.MealTransition1_Checkbox_MealReplacement_1);
        mealReplacementCheckbox2 = findViewById(R.id.MealTransition1_Checkbox_MealReplacement_2);
        mealReplacementCheckbox3 = findViewById(R.id.MealTransition1_Checkbox_MealReplacement_3);
        mealReplacementCheckbox4 = findViewById(R.id.MealTransition1_Checkbox_MealReplacement_4);
        mealReplacementCheckbox5 = findViewById(R.id.MealTransition1_Checkbox_MealReplacement_5);
        mealReplacementCheckbox6 = findViewById(R.id.MealTransition1_Checkbox_MealReplacement_6);
        movementCheckbox =  findViewById(R.id.MealTransition1_Checkbox_Movement);
        optionalSnackCheckbox =  findViewById(R.id.MealTransition1_Checkbox_OptionalSnack);
        proteinLeanestCheckbox =  findViewById(R.id.MealTransition1_Checkbox_Leanest);
        proteinLeanerCheckbox =  findViewById(R.id.MealTransition1_Checkbox_Leaner);
        proteinLeanCheckbox =  findViewById(R.id.MealTransition1_Checkbox_Lean);
        veggiesCheckbox1 =  findViewById(R.id.MealTransition1_Checkbox_Veggies_1);
        veggiesCheckbox2 =  findViewById(R.id.MealTransition1_Checkbox_Veggies_2);
        veggiesCheckbox3 =  findViewById(R.id.MealTransition1_Checkbox_Veggies_3);
        veggiesCheckbox4 =  findViewById(R.id.MealTransition1_Checkbox_Veggies_4);
        veggiesCheckbox5 =  findViewById(R.id.MealTransition1_Checkbox_Veggies_5);

        //set condiment checkboxes to what is saved in DB
        condimentCheckbox1.setChecked(currentMealTransition1.getCondimentCheckbox1());
        condimentCheckbox2.setChecked(currentMealTransition1.getCondimentCheckbox2());
        condimentCheckbox3.setChecked(currentMealTransition1.getCondimentCheckbox3());

        //set fats checkboxes to what is saved in DB
        fatsCheckbox1.setChecked(currentMealTransition1.getFatsCheckbox1());
        fatsCheckbox2.setChecked(currentMealTransition1.getFatsCheckbox2());

        //set meal replacement checkboxes to what is saved in DB
        mealReplacementCheckbox1.setChecked(currentMealTransition1.getMealReplacementCheckbox1());
        mealReplacementCheckbox2.setChecked(currentMealTransition1.getMealReplacementCheckbox2());
        mealReplacementCheckbox3.setChecked(currentMealTransition1.getMealReplacementCheckbox3());
        mealReplacementCheckbox4.setChecked(currentMealTransition1.getMealReplacementCheckbox4());
        mealReplacementCheckbox5.setChecked(currentMealTransition1.getMealReplacementCheckbox5());
        mealReplacementCheckbox6.setChecked(currentMealTransition1.getMealReplacementCheckbox6());

        //set movement checkbox to what is saved in DB
        movementCheckbox.setChecked(currentMealTransition1.getMovementCheckbox());

        //set optional snack checkbox to what is saved in DB
        optionalSnackCheckbox.setChecked(currentMealTransition1.getOptionalSnackCheckbox());

        //set Protein checkboxes to what is saved in DB
        proteinLeanestCheckbox.setChecked(currentMealTransition1.getProteinLeanestCheckbox());
        proteinLeanerCheckbox.setChecked(currentMealTransition1.getProteinLeanerCheckbox());
        proteinLeanCheckbox.setChecked(currentMealTransition1.getProteinLeanCheckbox());

        //set Veggies checkboxes to what is saved in DB
        veggiesCheckbox1.setChecked(currentMealTransition1.getVeggiesCheckbox1());
        veggiesCheckbox2.setChecked(currentMealTransition1.getVeggiesCheckbox2());
        veggiesCheckbox3.setChecked(currentMealTransition1.getVeggiesCheckbox3());
        veggiesCheckbox4.setChecked(currentMealTransition1.getVeggiesCheckbox4());
        veggiesCheckbox5.setChecked(currentMealTransition1.getVeggiesCheckbox5());

    }

    /**
     * Every listener reloads the record from the DB before changing its one field, so fields saved
     * by other listeners aren't overwritten by a stale copy. Only the meal replacement boxes
     * reschedule the alarm.
     */
    public void configureCheckBoxesOnClickListeners(){

        //when meal replacement checkbox 1 is checked, do this
        mealReplacementCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox mealReplacementCheckbox1 = findViewById(R.id.MealTransition1_Checkbox_MealReplacement_1);

                //get most recent data saved in DB
                currentMealTransition1 = mDBHandler.getMealTransition1(plan,session,phase,week,day);

                //if checkbox is checked, set to true
                if(mealReplacementCheckbox1.isChecked()){
                    currentMealTransition1.setMealReplacementCheckbox1(true);
                }
                //if not checked, set to false
                else {
                    currentMealTransition1.setMealReplacementCheckbox1(false);
                }

                //save new values to db
                mDBHandler.saveMealTransition1(plan,session,phase, week,day,currentMealTransition1);

                //reset the alarm based on the current number of checked meal replacements
                startAlarm();

            }
        });

        //when meal replacement checkbox 2 is checked, do this
        mealReplacementCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox mealReplacementCheckbox2 = findViewById(R.id.MealTransition1_Checkbox_MealReplacement_2);

                //get most recent data saved in DB
                currentMealTransition1 = mDBHandler.getMealTransition1(plan,session,phase,week,day);

                //if checkbox is checked, set to true
                if(mealReplacementCheckbox2.isChecked()){
                    currentMealTransition1.setMealReplacementCheckbox2(true);
                }
                //if not checked, set to false
                else {
                    currentMealTransition1.setMealReplacementCheckbox2(false);
                }

                //save new values to db
                mDBHandler.saveMealTransition1(plan,session,phase, week,day,currentMealTransition1);


                //reset the alarm based on the current number of checked meal replacements
                startAlarm();

            }
        });

        mealReplacementCheckbox3.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox mealReplacementCheckbox3 = findViewById(R.id.MealTransition1_Checkbox_MealReplacement_3);

                //get most recent data saved in DB
                currentMealTransition1 = mDBHandler.getMealTransition1(plan,session,phase,week,day);

                //if checkbox is checked, set to true
                if(mealReplacementCheckbox3.isChecked()){
                    currentMealTransition1.setMealReplacementCheckbox3(true);
                }
                //if not checked, set to false
                else {
                    currentMealTransition1.setMealReplacementCheckbox3(false);
                }

                //save new values to db
                mDBHandler.saveMealTransition1(plan,session,phase, week,day,currentMealTransition1);


                //reset the alarm based on the current number of checked meal replacements
                startAlarm();

            }
        });

        mealReplacementCheckbox4.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox mealReplacementCheckbox4 = findViewById(R.id.MealTransition1_Checkbox_MealReplacement_4);

                //get most recent data saved in DB
                currentMealTransition1 = mDBHandler.getMealTransition1(plan,session,phase,week,day);

                //if checkbox is checked, set to true
                if(mealReplacementCheckbox4.isChecked()){
                    currentMealTransition1.setMealReplacementCheckbox4(true);
                }
                //if not checked, set to false
                else {
                    currentMealTransition1.setMealReplacementCheckbox4(false);
                }

                //save new values to db
                mDBHandler.saveMealTransition1(plan,session,phase, week,day,currentMealTransition1);


                //reset the alarm based on the current number of checked meal replacements
                startAlarm();

            }
        });

        mealReplacementCheckbox5.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox mealReplacementCheckbox5 = findViewById(R.id.MealTransition1_Checkbox_MealReplacement_5);

                //get most recent data saved in DB
                currentMealTransition1 = mDBHandler.getMealTransition1(plan,session,phase,week,day);

                //if checkbox is checked, set to true
                if(mealReplacementCheckbox5.isChecked()){
                    currentMealTransition1.setMealReplacementCheckbox5(true);
                }
                //if not checked, set to false
                else {
                    currentMealTransition1.setMealReplacementCheckbox5(false);
                }

                //save new values to db
                mDBHandler.saveMealTransition1(plan,session,phase, week,day,currentMealTransition1);


                //reset the alarm based on the current number of checked meal replacements
                startAlarm();

            }
        });

        mealReplacementCheckbox6.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox mealReplacementCheckbox6 = findViewById(R.id.MealTransition1_Checkbox_MealReplacement_6);

                //get most recent data saved in DB
                currentMealTransition1 = mDBHandler.getMealTransition1(plan,session,phase,week,day);

                //if checkbox is checked, set to true
                if(mealReplacementCheckbox6.isChecked()){
                    currentMealTransition1.setMealReplacementCheckbox6(true);
                }
                //if not checked, set to false
                else {
                    currentMealTransition1.setMealReplacementCheckbox6(false);
                }

                //save new values to db
                mDBHandler.saveMealTransition1(plan,session,phase, week,day,currentMealTransition1);


                //reset the alarm based on the current number of checked meal replacements
                startAlarm();

            }
        });

        //Protein
        proteinLeanestCheckbox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {

                //only modify checkbox if no other protein chosen
                if (selectedProteinTag.equals("None")){
                    CustomCheckBox proteinLeanestCheckbox = findViewById(R.id.MealTransition1_Checkbox_Leanest);

                    //get most recent data saved in DB
                    currentMealTransition1 = mDBHandler.getMealTransition1(plan,session,phase,week,day);

                    //if checkbox is checked, set to true
                    if(proteinLeanestCheckbox.isChecked()){
                        selectedProteinTag = "Leanest";
                        // The tag is set to a value other than "None" before the other two boxes
                        // are unchecked, so any listener fired by those setChecked calls fails its
                        // "None" check and returns without a DB write. Only this listener saves,
                        // and it writes all three protein fields at once. The tag goes back to
                        // "None" afterwards, so the next tap works again.
                        currentMealTransition1.setProteinLeanestCheckbox(true);
                        //set other protein selections to false
                        currentMealTransition1.setProteinLeanerCheckbox(false);
                        currentMealTransition1.setProteinLeanCheckbox(false);
                        proteinLeanerCheckbox.setChecked(false);
                        proteinLeanCheckbox.setChecked(false);
                        selectedProteinTag = "None";
                    }
                    //if not checked, set to false
                    else {
                        currentMealTransition1.setProteinLeanestCheckbox(false);
                    }

                    //save new values to db
                    mDBHandler.saveMealTransition1(plan,session,phase, week,day,currentMealTransition1);

                }
            }
        });

        proteinLeanerCheckbox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                //only modify checkbox if no other protein chosen
                if (selectedProteinTag.equals("None")){
                    CustomCheckBox proteinLeanerCheckbox = findViewById(R.id.MealTransition1_Checkbox_Leaner);

                    //get most recent data saved in DB
                    currentMealTransition1 = mDBHandler.getMealTransition1(plan,session,phase, week,day);

                    //if checkbox is checked, set to true
                    if(proteinLeanerCheckbox.isChecked()){
                        selectedProteinTag = "Leaner";
                        currentMealTransition1.setProteinLeanerCheckbox(true);
                        //set other protein selections to false
                        currentMealTransition1.setProteinLeanestCheckbox(false);
                        currentMealTransition1.setProteinLeanCheckbox(false);
                        proteinLeanestCheckbox.setChecked(false);
                        proteinLeanCheckbox.setChecked(false);
                        selectedProteinTag = "None";
                    }
                    //if not checked, set to false
                    else {
                        currentMealTransition1.setProteinLeanerCheckbox(false);
                    }

                    //save new values to db
                    mDBHandler.saveMealTransition1(plan,session,phase, week,day,currentMealTransition1);
                }

            }
        });

        proteinLeanCheckbox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                //only modify checkbox if no other protein chosen
                if (selectedProteinTag.equals("None")){
                    CustomCheckBox proteinLeanCheckbox = findViewById(R.id.MealTransition1_Checkbox_Lean);

                    //get most recent data saved in DB
                    currentMealTransition1 = mDBHandler.getMealTransition1(plan,session,phase, week,day);

                    //if checkbox is checked, set to true
                    if(proteinLeanCheckbox.isChecked()){
                        selectedProteinTag = "Lean";
                        currentMealTransition1.setProteinLeanCheckbox(true);

                        //set other protein selections to false
                        currentMealTransition1.setProteinLeanestCheckbox(false);
                        currentMealTransition1.setProteinLeanerCheckbox(false);
                        proteinLeanestCheckbox.setChecked(false);
                        proteinLeanerCheckbox.setChecked(false);
                        selectedProteinTag = "None";
                    }
                    //if not checked, set to false
                    else {
                        currentMealTransition1.setProteinLeanCheckbox(false);
                    }

                    //save new values to db
                    mDBHandler.saveMealTransition1(plan,session,phase, week,day,currentMealTransition1);
                }

            }
        });

        //Veggies
        veggiesCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox veggiesCheckbox1 = findViewById(R.id.MealTransition1_Checkbox_Veggies_1);

                //get most recent data saved in DB
                currentMealTransition1 = mDBHandler.getMealTransition1(plan,session,phase,week,day);

                //if checkbox is checked, set to true
                if(veggiesCheckbox1.isChecked()){
                    currentMealTransition1.setVeggiesCheckbox1(true);
                }
                //if not checked, set to false
                else {
                    currentMealTransition1.setVeggiesCheckbox1(false);
                }

                //save new values to db
                mDBHandler.saveMealTransition1(plan,session,phase, week,day,currentMealTransition1);


            }
        });

        veggiesCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox veggiesCheckbox2 = findViewById(R.id.MealTransition1_Checkbox_Veggies_2);

                //get most recent data saved in DB
                currentMealTransition1 = mDBHandler.getMealTransition1(plan,session,phase,week,day);

                //if checkbox is checked, set to true
                if(veggiesCheckbox2.isChecked()){
                    currentMealTransition1.setVeggiesCheckbox2(true);
                }
                //if not checked, set to false
                else {
                    currentMealTransition1.setVeggiesCheckbox2(false);
                }

                //save new values to db
                mDBHandler.saveMealTransition1(plan,session,phase, week,day,currentMealTransition1);


            }
        });

        veggiesCheckbox3.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox veggiesCheckbox3 = findViewById(R.id.MealTransition1_Checkbox_Veggies_3);

                //get most recent data saved in DB
                currentMealTransition1 = mDBHandler.getMealTransition1(plan,session,phase,week,day);

                //if checkbox is checked, set to true
                if(veggiesCheckbox3.isChecked()){
                    currentMealTransition1.setVeggiesCheckbox3(true);
                }
                //if not checked, set to false
                else {
                    currentMealTransition1.setVeggiesCheckbox3(false);
                }

                //save new values to db
                mDBHandler.saveMealTransition1(plan,session,phase, week,day,currentMealTransition1);


            }
        });

        veggiesCheckbox4.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox veggiesCheckbox4 = findViewById(R.id.MealTransition1_Checkbox_Veggies_4);

                //get most recent data saved in DB
                currentMealTransition1 = mDBHandler.getMealTransition1(plan,session,phase,week,day);

                //if checkbox is checked, set to true
                if(veggiesCheckbox4.isChecked()){
                    currentMealTransition1.setVeggiesCheckbox4(true);
                }
                //if not checked, set to false
                else {
                    currentMealTransition1.setVeggiesCheckbox4(false);
                }

                //save new values to db
                mDBHandler.saveMealTransition1(plan,session,phase, week,day,currentMealTransition1);


            }
        });

        veggiesCheckbox5.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox veggiesCheckbox5 = findViewById(R.id.MealTransition1_Checkbox_Veggies_5);

                //get most recent data saved in DB
                currentMealTransition1 = mDBHandler.getMealTransition1(plan,session,phase,week,day);

                //if checkbox is checked, set to true
                if(veggiesCheckbox5.isChecked()){
                    currentMealTransition1.setVeggiesCheckbox5(true);
                }
                //if not checked, set to false
                else {
                    currentMealTransition1.setVeggiesCheckbox5(false);
                }

                //save new values to db
                mDBHandler.saveMealTransition1(plan,session,phase, week,day,currentMealTransition1);


            }
        });

        //Fats
        fatsCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox fatsCheckbox1 = findViewById(R.id.MealTransition1_Checkbox_Fats_1);

                //get most recent data saved in DB
                currentMealTransition1 = mDBHandler.getMealTransition1(plan,session,phase,week,day);

                //if checkbox is checked, set to true
                if(fatsCheckbox1.isChecked()){
                    currentMealTransition1.setFatsCheckbox1(true);
                }
                //if not checked, set to false
                else {
                    currentMealTransition1.setFatsCheckbox1(false);
                }

                //save new values to db
                mDBHandler.saveMealTransition1(plan,session,phase, week,day,currentMealTransition1);


            }
        });

        fatsCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox fatsCheckbox2 = findViewById(R.id.MealTransition1_Checkbox_Fats_2);

                //get most recent data saved in DB
                currentMealTransition1 = mDBHandler.getMealTransition1(plan,session,phase,week,day);

                //if checkbox is checked, set to true
                if(fatsCheckbox2.isChecked()){
                    currentMealTransition1.setFatsCheckbox2(true);
                }
                //if not checked, set to false
                else {
                    currentMealTransition1.setFatsCheckbox2(false);
                }

                //save new values to db
                mDBHandler.saveMealTransition1(plan,session,phase, week,day,currentMealTransition1);


            }
        });

        //Condiments
        condimentCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox condimentCheckbox1 = findViewById(R.id.MealTransition1_Checkbox_Condiment_1);

                //get most recent data saved in DB
                currentMealTransition1 = mDBHandler.getMealTransition1(plan,session,phase,week,day);

                //if checkbox is checked, set to true
                if(condimentCheckbox1.isChecked()){
                    currentMealTransition1.setCondimentCheckbox1(true);
                }
                //if not checked, set to false
                else {
                    currentMealTransition1.setCondimentCheckbox1(false);
                }

                //save new values to db
                mDBHandler.saveMealTransition1(plan,session,phase, week,day,currentMealTransition1);


            }
        });

        condimentCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox condimentCheckbox2 = findViewById(R.id.MealTransition1_Checkbox_Condiment_2);

                //get most recent data saved in DB
                currentMealTransition1 = mDBHandler.getMealTransition1(plan,session,phase,week,day);

                //if checkbox is checked, set to true
                if(condimentCheckbox2.isChecked()){
                    currentMealTransition1.setCondimentCheckbox2(true);
                }
                //if not checked, set to false
                else {
                    currentMealTransition1.setCondimentCheckbox2(false);
                }

                //save new values to db
                mDBHandler.saveMealTransition1(plan,session,phase, week,day,currentMealTransition1);


            }
        });

        condimentCheckbox3.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox condimentCheckbox3 = findViewById(R.id.MealTransition1_Checkbox_Condiment_3);

                //get most recent data saved in DB
                currentMealTransition1 = mDBHandler.getMealTransition1(plan,session,phase,week,day);

                //if checkbox is checked, set to true
                if(condimentCheckbox3.isChecked()){
                    currentMealTransition1.setCondimentCheckbox3(true);
                }
                //if not checked, set to false
                else {
                    currentMealTransition1.setCondimentCheckbox3(false);
                }

                //save new values to db
                mDBHandler.saveMealTransition1(plan,session,phase, week,day,currentMealTransition1);


            }
        });

        //Movement
        movementCheckbox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox movementCheckbox = findViewById(R.id.MealTransition1_Checkbox_Movement);

                //get most recent data saved in DB
                currentMealTransition1 = mDBHandler.getMealTransition1(plan,session,phase,week,day);

                //if checkbox is checked, set to true
                if(movementCheckbox.isChecked()){
                    currentMealTransition1.setMovementCheckbox(true);
                }
                //if not checked, set to false
                else {
                    currentMealTransition1.setMovementCheckbox(false);
                }

                //save new values to db
                mDBHandler.saveMealTransition1(plan,session,phase, week,day,currentMealTransition1);


            }
        });

        //Optional Snack
        optionalSnackCheckbox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox buttonView, boolean isChecked) {
                CustomCheckBox optionalSnackCheckbox = findViewById(R.id.MealTransition1_Checkbox_OptionalSnack);

                //get most recent data saved in DB
                currentMealTransition1 = mDBHandler.getMealTransition1(plan,session,phase,week,day);

                //if checkbox is checked, set to true
                if(optionalSnackCheckbox.isChecked()){
                    currentMealTransition1.setOptionalSnackCheckbox(true);
                }
                //if not checked, set to false
                else {
                    currentMealTransition1.setOptionalSnackCheckbox(false);
                }

                //save new values to db
                mDBHandler.saveMealTransition1(plan,session,phase, week,day,currentMealTransition1);


            }
        });

    }

    /**
     * Fills the first N cups, where N is the saved count, for example 3 of 8. A count above the
     * number of buttons fills them all.
     */
    public void configureWaterImages(){
        //if the water count is less than the amount saved, make the image filled
        //otherwise, keep image empty

        //get saved water amount from DB
        Integer waterCount = Integer.valueOf(mDBHandler.getWater(plan, session, phase, week, day));

        int waterButtonIds[];
        if (isRemoveAdPurchased){
            //add all 16 water buttons
             waterButtonIds = new int[]{
                     R.id.mealTransition1_Button_Water_1, R.id.mealTransition1_Button_Water_2, R.id.mealTransition1_Button_Water_3,
                     R.id.mealTransition1_Button_Water_4, R.id.mealTransition1_Button_Water_5, R.id.mealTransition1_Button_Water_6,
                     R.id.mealTransition1_Button_Water_7, R.id.mealTransition1_Button_Water_8, R.id.mealTransition1_Button_Water_9,
                     R.id.mealTransition1_Button_Water_10,R.id.mealTransition1_Button_Water_11, R.id.mealTransition1_Button_Water_12,
                     R.id.mealTransition1_Button_Water_13,R.id.mealTransition1_Button_Water_14,R.id.mealTransition1_Button_Water_15,
                     R.id.mealTransition1_Button_Water_16
             };
        }
        else {
            //add 8 water buttons
            waterButtonIds = new int[]{
                    R.id.mealTransition1_Button_Water_1, R.id.mealTransition1_Button_Water_2, R.id.mealTransition1_Button_Water_3,
                    R.id.mealTransition1_Button_Water_4, R.id.mealTransition1_Button_Water_5, R.id.mealTransition1_Button_Water_6,
                    R.id.mealTransition1_Button_Water_7, R.id.mealTransition1_Button_Water_8,
            };
        }


        Button[] waterButtons = new Button[waterButtonIds.length];

        //loop through water buttons
        for (int i = 0; i < waterButtonIds.length; i++) {
            waterButtons[i] = findViewById(waterButtonIds[i]);

            //if the current index is below the saved amount, make image filled
            //this works because the index starts at 0 and the saved value starts at 1
            if(i< waterCount) {
                waterButtons[i].setBackgroundResource(R.drawable.water_cup_filled);
                waterButtons[i].setTag("filled");
            }
            //otherwise keep image empty
            else {
                waterButtons[i].setBackgroundResource(R.drawable.water_cup_empty);
                waterButtons[i].setTag("empty");
            }
        }

    }

    /**
     * Reacts to a meal replacement being checked or unchecked. The current count is compared with
     * the previous one to pick the message; the next meal time for the overview is stored, and the
     * reminder is rescheduled.
     */
    private void startAlarm() {

        int selected_Checkbox_Count_Current = getNumCheckBoxOn();

        // A drop in the count means a meal was unchecked. Dropping to 0 only shows a message,
        // because finalizeAlarm then cancels without rescheduling.
        if(selected_Checkbox_Count_Current< alarmCount){
            if(selected_Checkbox_Count_Current == 0){
                displayToast("Remove All");
            }
            else {
               if (isCustomAlarmPurchased){
                   showCustomPopup1();
               } else {
                   displayToast("Remove Single");
               }
            }
        }
        else if ((selected_Checkbox_Count_Current == 0) || (selected_Checkbox_Count_Current == 6)){ //if no or all checkboxes selected
            if(selected_Checkbox_Count_Current == 6) {
                displayToast("Complete"); //display complete message if all 6 checked
            }
        } else{
            if (isCustomAlarmPurchased){
                showCustomPopup1();
            } else {
                displayToast("Next");
            }
        }

        //set alarm current count to compare with new number
        alarmCount = selected_Checkbox_Count_Current;

        //set the next alarm time
        if (isCustomAlarmPurchased) {
            // Written even when the count is 0 or 6 and no alarm gets scheduled. The value is the
            // interval in seconds, which defaults to 9000 (2.5 hours).
            saveStringAlarmFormattedValueToPref(OVERVIEW_NEXT_MEAL_TIME_STRING, getFutureDateString(getIntAlarmValueFromPref(CUSTOMALARM)));
        } else {
            saveStringAlarmFormattedValueToPref(OVERVIEW_NEXT_MEAL_TIME_STRING, getFutureDateString(9000));
        }

        // Kept so that the popup 2 save button can rebuild the alarm with the same meal count.
        popup2_Int_Alarm_Count = selected_Checkbox_Count_Current;

        //finally finalize alarm
        finalizeAlarm(selected_Checkbox_Count_Current);


    }

    /**
     * Cancels any pending reminder and then schedules the one for the next meal. A count of 1 to 5
     * maps to meal count+1 of 6; for example, 2 checked gives "meal 3 of 6". With 0 or 6 checked
     * it returns after cancelling, so no reminder is left.
     */
    private void finalizeAlarm(int selected_Checkbox_Count_Current) {
        //cancel alarm every time alarm is created
        cancelAlarm();

        int NOTIFICATION_ID = 1;
        String title = "";
        String message = "";
        switch (selected_Checkbox_Count_Current) {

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
            default: //no new alarm for 0 or 6 checked meals
                return;
        }

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, AlertReceiver.class);

        //put extra into intent to transfer to AlertReceiver
        intent.putExtra("title", title);
        intent.putExtra("message", message);

        // Request code 1 and AlertReceiver must stay the same as in cancelAlarm. PendingIntent
        // matching ignores extras, so both calls refer to one alarm, and FLAG_UPDATE_CURRENT swaps
        // in the new title and message.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        long timeNow = System.currentTimeMillis();
        // The multiplication runs in int before widening to long, so it holds only up to 2,147,483
        // seconds; the default 9000 s gives 9,000,000 ms.
        long customAlarmMillis = getIntAlarmValueFromPref(CUSTOMALARM) * 1000; //convert to millis
        long timeAtFutureInMillis;

        if (isCustomAlarmPurchased) {
            //check custom pref - one time timer
            if (getInt1TimeAlarmValueFromPref(_1_TIME_CUSTOMALARM) != 0) {
                timeAtFutureInMillis = System.currentTimeMillis() + getIntAlarmValueFromPref(_1_TIME_CUSTOMALARM) * 1000; //convert to millis
                saveInt1TimeAlarmValueToPref(_1_TIME_CUSTOMALARM, 0); //reset the one time value
            } else {
                //check custom pref - defaulted time above or set by seekbar
                timeAtFutureInMillis = timeNow + customAlarmMillis;
            }
        } else {
            timeAtFutureInMillis = timeNow + 9000000L; //this is 2.5 hours in millis
        }

        // Uses wall-clock time and wakes the device when it fires.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeAtFutureInMillis, pendingIntent);
    }

    /**
     * Shows the next meal interval from CUSTOMALARM, for example 9000 s as "2 hours 30 minutes".
     * The user can accept it or open popup 2 to pick a one-time interval.
     */
    private void showCustomPopup1() {
        customDialog_Popup_1 = new Dialog(this);
        customDialog_Popup_1.setContentView(R.layout.custom_popup_1);
        customDialog_Popup_1.setCancelable(false); //prevents user from clicking out of popup

        nextMealTime_TextView_Popup1 = customDialog_Popup_1.findViewById(R.id.custom_Popup_1_NextMealTime_TextView);
        change_Button = customDialog_Popup_1.findViewById(R.id.custom_Popup_1_ChangeTime_Button);
        confirm_Button = customDialog_Popup_1.findViewById(R.id.custom_Popup_1_ConfirmTime_Button);

        nextMealTime_TextView_Popup1.setText("⏰ " + getHours() + " hours " + getMinutes() + " minutes. ⏰");

        change_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog_Popup_1.dismiss();
                showCustomPopup2();
            }
        });

        confirm_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog_Popup_1.dismiss();
            }
        });



        customDialog_Popup_1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog_Popup_1.show();
    }

    /**
     * Lets the user pick a one-time interval in 15-minute steps. Saving stores the resulting time
     * for the overview and rebuilds the pending reminder.
     */
    private void showCustomPopup2() {
        customDialog_Popup_2 = new Dialog(this);
        customDialog_Popup_2.setContentView(R.layout.custom_popup_2);
        customDialog_Popup_2.setCancelable(false); //prevents user from clicking out of popup

        nextMealTime_TextView_Popup2 = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_NextMealTime_TextView);
        hours_TextView = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_HoursLabel);
        minutes_TextView = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_MinutesLabel);
        seekBar = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_SeekBar);
        cancel_Button = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_Cancel_Button);
        save_Button = customDialog_Popup_2.findViewById(R.id.custom_Popup_2_SaveTime_Button);

        // The preview starts from the regular interval until the seek bar is moved.
        nextMealTime_TextView_Popup2.setText(getFutureDateString(getIntAlarmValueFromPref(CUSTOMALARM)));

        // Must run before the seek bar listener is attached further down. Otherwise the
        // programmatic setProgress would overwrite progressInSec and the labels.
        setupSeekBar();
        // Each opening starts from the stored interval until the slider moves.
        progressInSec = 0;

        cancel_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog_Popup_2.dismiss();
            }
        });

        save_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //if they don't use the seekbar, use value from pref.
                int alarmValueToSet = 0;
                // progressInSec stays 0 only until the seek bar is first moved in this opening of
                // the popup.
                if (progressInSec == 0){
                    alarmValueToSet = getIntAlarmValueFromPref(CUSTOMALARM);
                    nextMealTime_TextView_Popup2.setText(getFutureDateString(alarmValueToSet));

                } else {
                    alarmValueToSet = progressInSec;
                    nextMealTime_TextView_Popup2.setText(getFutureDateString(alarmValueToSet));
                }

                saveStringAlarmFormattedValueToPref(OVERVIEW_NEXT_MEAL_TIME_STRING, (String) nextMealTime_TextView_Popup2.getText());
                // Stored as the one-time value, not as CUSTOMALARM. This popup only opens with 1
                // to 5 meals checked, so the finalizeAlarm call below reaches the pref read and
                // consumes it in the same call.
                saveInt1TimeAlarmValueToPref(_1_TIME_CUSTOMALARM, alarmValueToSet);

                //cancel and recreate alarm based on seekbar value and current checkbox count
               finalizeAlarm(popup2_Int_Alarm_Count);

                customDialog_Popup_2.dismiss();
            }
        });

        // Attach a listener to read the progress of seek bar
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Position p means (p+1) quarter hours. For example, position 9 gives 10 × 900 =
                // 9000 s, shown as 2 hours 30 minutes.
                progress = progress + 1; //allows first position to be 15min instead of 0
                progressInSec = progress * 15 * 60; //getting progress and turning it into seconds;

                int minutes = (progressInSec / 60) % 60;
                int hours = (progressInSec / 60) / 60;

                hours_TextView.setText(String.valueOf(hours));
                minutes_TextView.setText(String.valueOf(minutes));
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
     * Adds the given number of seconds to now and formats the time only. For example, 9000 s at
     * 1:00 PM gives "3:30 PM". No date is shown when the result falls on the next day. The seconds
     * are converted to milliseconds in int, so the same 2,147,483-second limit applies.
     */
    private String getFutureDateString(int time) {
        int millisInFuture = time * 1000;

        //get calendar instance to manipulate time
        Calendar calendar = Calendar.getInstance();

        //add the given number of seconds to the current time
        calendar.add(Calendar.MILLISECOND, millisInFuture);

        //get the resulting date from calendar
        Date futureDate = calendar.getTime();

        //return formatted time
        return new SimpleDateFormat("h:mm a").format(futureDate);
    }

    /**
     * Builds a PendingIntent that matches the one in finalizeAlarm and cancels it. It also clears
     * any shown notification with id 1.
     */
    private void cancelAlarm() {
        int NOTIFICATION_ID = 1;
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, AlertReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        alarmManager.cancel(pendingIntent);
        NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID);
    }

    /**
     * Counts the on-screen meal replacement boxes (0 to 6), not the DB values. It also reloads
     * currentMealTransition1 from the DB as a side effect.
     */
    private int getNumCheckBoxOn(){
        int selected_Checkbox_Count = 0;

        currentMealTransition1 = mDBHandler.getMealTransition1(plan,session,phase,week,day);

        if(mealReplacementCheckbox1.isChecked()){
            selected_Checkbox_Count = selected_Checkbox_Count +1;
        }

        if(mealReplacementCheckbox2.isChecked()){
            selected_Checkbox_Count = selected_Checkbox_Count +1;
        }

        if(mealReplacementCheckbox3.isChecked()){
            selected_Checkbox_Count = selected_Checkbox_Count +1;
        }

        if(mealReplacementCheckbox4.isChecked()){
            selected_Checkbox_Count = selected_Checkbox_Count +1;
        }

        if(mealReplacementCheckbox5.isChecked()){
            selected_Checkbox_Count = selected_Checkbox_Count +1;
        }

        if(mealReplacementCheckbox6.isChecked()){
            selected_Checkbox_Count = selected_Checkbox_Count +1;
        }

        return selected_Checkbox_Count;
    }

    /**
     * Cancels the previous toast first, so rapid taps replace the message instead of queueing. Any
     * key not listed, such as "Complete", shows the all-meals-eaten text. "Next" and "Remove
     * Single" only appear without the custom alarm purchase, which matches the fixed 2.5-hour
     * interval they mention.
     */
    public void displayToast(String alarmPopup) {
        //get rid of any toast that currently exists
        toast.cancel();
        toast = Toast.makeText(this,"", Toast.LENGTH_SHORT);

        //get the toast layout view from the custom toast_layout.xml file
        View toastLayout = getLayoutInflater().inflate(R.layout.toast_layout, findViewById(R.id.toast_root));

        //display toast over middle of the screen
        toast.setGravity(Gravity.CENTER,0,0);

        //connect the toastLayout to the toast instance
        toast.setView(toastLayout);

        TextView toastLine1 = toastLayout.findViewById(R.id.toast_Line_1);
        TextView toastLine2 = toastLayout.findViewById(R.id.toast_Line_2);

        if(alarmPopup.equals("Next")){
            toastLine1.setText("Well Done!!!");
            toastLine2.setText("Next meal in 2.5 hours. ⏰");
        }
        else if (alarmPopup.equals("Remove Single")){
            toastLine1.setText("Meal Removed");
            toastLine2.setText("Next meal in 2.5 hours. ⏰");
        }
        else if (alarmPopup.equals("Remove All")){
            toastLine1.setText("All Meals Removed");
            toastLine2.setText("No alarms set.");

        }
        else {
            toastLine1.setText("\uD83C\uDF89Success!!!\uD83C\uDF89");
            toastLine2.setText("All today's meals have been eaten!");
        }

        toast.show();
    }

    /**
     * Shows the saved interval and moves the seek bar to the matching position, the inverse of
     * onProgressChanged. For example, 9000 s gives 9000 / 900 - 1 = position 9.
     */
    private void setupSeekBar() {
        int retrievedAlarmTime = getIntAlarmValueFromPref(CUSTOMALARM);

        hours_TextView.setText(getHours());
        minutes_TextView.setText(getMinutes());

        //minus 1 is save progress in desired respects when reopened
        seekBar.setProgress( (retrievedAlarmTime / (15*60)) - 1);
    }

    public boolean getPurchaseValueFromPref(String purchaseKey) {
        SharedPreferences sharedPreferences1 = getSharedPreferences(MealInputTransition1.PREF_FILE, MODE_PRIVATE);
        return (sharedPreferences1.getBoolean(purchaseKey, false));
    }

    public void saveInt1TimeAlarmValueToPref(String key, int value) {
        // commit writes synchronously, so finalizeAlarm reads the new value right after.
        SharedPreferences.Editor editor = getSharedPreferences(PREF_FILE, MODE_PRIVATE).edit();
        editor.putInt(key, value).commit();
    }

    public String getStringAlarmFormattedValueFromPref(String key) {
        SharedPreferences sharedPreferences1 = getSharedPreferences(MealInputTransition1.PREF_FILE, MODE_PRIVATE);
        return (sharedPreferences1.getString(key, ""));
    }

    public void saveStringAlarmFormattedValueToPref(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(PREF_FILE, MODE_PRIVATE).edit();
        editor.putString(key, value).commit();
    }

    public void savePurchaseValueToPref(String purchaseKey, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(MealInputTransition1.PREF_FILE, MODE_PRIVATE).edit();
        editor.putBoolean(purchaseKey, value).commit();
    }

    public int getIntAlarmValueFromPref(String key) {
        SharedPreferences sharedPreferences1 = getSharedPreferences(MealInputTransition1.PREF_FILE, MODE_PRIVATE);
        // Returns 9000 seconds (2.5 hours) until a custom interval has been saved.
        return (sharedPreferences1.getInt(key, 9000));
    }

    public int getInt1TimeAlarmValueFromPref(String key) {
        SharedPreferences sharedPreferences1 = getSharedPreferences(MealInputTransition1.PREF_FILE, MODE_PRIVATE);
        // 0 means no one-time interval is pending.
        return (sharedPreferences1.getInt(key, 0));
    }

    /**
     * Whole hours in the saved interval of seconds, for example 9000 gives 2.
     */
    public String getHours() {
        return String.valueOf(getIntAlarmValueFromPref(CUSTOMALARM) / 60 / 60);
    }

    /**
     * Minutes left over after whole hours, for example 9000 gives 150 % 60 = 30.
     */
    public String getMinutes() {
        return String.valueOf((getIntAlarmValueFromPref(CUSTOMALARM) / 60) % 60);
    }

}
