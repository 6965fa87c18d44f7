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
import com.pelsavio.MealReplacer.MealNursing;
import com.pelsavio.MealReplacer.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.igenius.customcheckbox.CustomCheckBox;

public class MealInputNursing extends AppCompatActivity {

    //region AppCompatActivty variables

    Dialog customDialog_Popup_1;
    Dialog customDialog_Popup_2;

    TextView nextMealTime_TextView_Popup1;
    Button  change_Button;
    Button  confirm_Button;

    TextView nextMealTime_TextView_Popup2;
    TextView hours_TextView;
    TextView minutes_TextView;
    SeekBar seekBar;
    Button  cancel_Button;
    Button  save_Button;

    int progressInSec;
    int alarmCount;
    int popup2_Int_Alarm_Count;

    Toast toast;

    Boolean isRemoveAdPurchased;
    Boolean isCustomAlarmPurchased;

    EditText weightTextField;

    String plan;
    String session;
    String phase;
    String week;
    String day;
    int clickedCell_Overview;

    DBHandler mDBHandler;
    MealNursing currentMealNursing;

    CustomCheckBox mealReplacementCheckbox1;
    CustomCheckBox mealReplacementCheckbox2;
    CustomCheckBox mealReplacementCheckbox3;

    CustomCheckBox veggiesCheckbox1;
    CustomCheckBox veggiesCheckbox2;
    CustomCheckBox veggiesCheckbox3;
    CustomCheckBox veggiesCheckbox4;
    CustomCheckBox veggiesCheckbox5;
    CustomCheckBox veggiesCheckbox6;

    CustomCheckBox fruitCheckbox1;
    CustomCheckBox fruitCheckbox2;
    CustomCheckBox fruitCheckbox3;
    CustomCheckBox fruitCheckbox4;
    CustomCheckBox fruitCheckbox5;
    CustomCheckBox fruitCheckbox6;

    CustomCheckBox proteinCheckbox1;
    CustomCheckBox proteinCheckbox2;

    CustomCheckBox dairyCheckbox1;
    CustomCheckBox dairyCheckbox2;

    CustomCheckBox grainCheckbox1;
    CustomCheckBox grainCheckbox2;

    CustomCheckBox fatsCheckbox1;
    CustomCheckBox fatsCheckbox2;

    CustomCheckBox condimentCheckbox1;
    CustomCheckBox condimentCheckbox2;
    CustomCheckBox condimentCheckbox3;

    CustomCheckBox movementCheckbox;

    CustomCheckBox optionalSnackCheckbox;

    public static final String PURCHASE_KEY_CUSTOMALARM = "inapp_customalarm";
    public static final String PURCHASE_KEY_OVERVIEWDETAILS = "inapp_overviewdetails";
    public static final String PURCHASE_KEY_REMOVEADS = "inapp_removeads";
    public static final String CUSTOMALARM = "customalarm";
    public static final String _1_TIME_CUSTOMALARM = "1timecustomalarm";

    public static final String PREF_FILE = "MyPref";
    public static final String OVERVIEW_NEXT_MEAL_TIME_STRING = "overviewnextmealtimestring";


    //endregion

    //------------------------------------------------------------------------------------

    //region --> AppCompatActivity functions

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        plan = intent.getStringExtra("plan");
        session = intent.getStringExtra("session");
        week = intent.getStringExtra("week");
        phase = intent.getStringExtra("phase");
        day = intent.getStringExtra("day");

        // 0 is the default when no cell index is passed. finish then refreshes the first overview
        // row.
        clickedCell_Overview = intent.getIntExtra("clickedCell", 0);

        isRemoveAdPurchased = intent.getBooleanExtra("isRemoveAdPurchased", false);
        isCustomAlarmPurchased = intent.getBooleanExtra("isCustomAlarmPurchased", false);

        setTitle(plan + " - Week " + week + " - Day " + day);

        // The no-ads layout holds 18 water cups and the ads layout holds 12. configureWaterImages
        // picks its id list by the same flag, so the two must stay in step.
        if (isRemoveAdPurchased) {
            setContentView(R.layout.activity_meal_input_nursing_noads);
        } else {
            setContentView(R.layout.activity_meal_input_nursing);

            // Show Ad
            Appodeal.setBannerAnimation(true);
            Appodeal.setSmartBanners(false);
            Appodeal.show(this, Appodeal.BANNER_BOTTOM);
        }

        // Prevent keyboard from showing on EditText when activity starts
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        mDBHandler = new DBHandler(this);
        currentMealNursing = new MealNursing();
        // Replaces the empty MealNursing created above with the stored row for this plan, session,
        // phase, week and day.
        currentMealNursing = mDBHandler.getMealNursing(plan, session, phase, week, day); // Populate currentMealNursing with DB Data Row

        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

        // Ensures checkboxes retain previous state
        configureCheckBoxesAndTextBox();
        // Listeners are attached only after the saved states are restored, so restoring does not
        // count as a user change.
        configureCheckBoxesOnClickListeners();
        configureWaterImages();
        // Seeds the previous count from the restored boxes. The first toggle is then judged
        // against the saved state, not against zero.
        alarmCount = getNumCheckBoxOn();

        weightTextField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is non-null for a hardware Enter key. actionId is IME_ACTION_DONE for the
                // soft keyboard's done action.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    String weight = String.valueOf(weightTextField.getText());
                    // Empty text is skipped, so the stored weight is left unchanged, and so is text
                    // that is not a number.
                    if (!weight.equals("")) {
                        try {
                            double weightAsDouble = Double.valueOf(weight.replace(',', '.')).doubleValue();
                            currentMealNursing.setWeight(weightAsDouble);
                            mDBHandler.saveMealNursing(plan, session, phase, week, day, currentMealNursing);
                        } catch (NumberFormatException e) {
                            // Text that is not a number, such as a lone ".", is not saved.
                        }
                    }
                }

                String weight = String.valueOf(weightTextField.getText());
                if (!weight.equals("")) {
                    try {
                        double weightAsDouble = Double.valueOf(weight.replace(',', '.')).doubleValue();
                        currentMealNursing.setWeight(weightAsDouble);
                        mDBHandler.saveMealNursing(plan, session, phase, week, day, currentMealNursing);
                    } catch (NumberFormatException e) {
                        // Text that is not a number, such as a lone ".", is not saved.
                    }
                }

                // Returning false lets the system still apply its default handling of the action.
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Request a garbage collection
        Runtime.getRuntime().gc();
    }

    @Override
    public void finish() {
        super.finish();

        // Remove Ad
        Appodeal.hide(this,Appodeal.BANNER_BOTTOM);

        // Refreshes the overview row this screen was opened from, so its display reflects the
        // changes made here. This depends on OverviewFragment.overview_list being set by the time
        // the activity finishes.
        OverviewFragment.overview_list.getAdapter().notifyItemChanged(clickedCell_Overview);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //endregion

    //------------------------------------------------------------------------------------

    //region --> Button Click Functions

    // Allows user to click water cup and change it from empty to filled
    public void waterButtonPressed (View view) {
        // Retrieve the water value from the DB
        Integer waterAsNumber = Integer.valueOf(mDBHandler.getWater(plan, session, phase, week, day));

        String viewTag = view.getTag().toString();

        // Check if empty, if empty then change to filled and save the water
        if (viewTag == "empty") {
            waterAsNumber++;
            view.setBackgroundResource(R.drawable.water_cup_filled);
            view.setTag("filled");
        }

        // Check if filled, if filled then change to empty and save the water
        else if (viewTag == "filled") {
            waterAsNumber--;
            view.setBackgroundResource(R.drawable.water_cup_empty);
            view.setTag("empty");
        }

        // Save changes to the DB
        mDBHandler.saveWater(plan, session, phase, week, day, waterAsNumber.toString());
    }

    //endregion

    //------------------------------------------------------------------------------------

    //region --> CustomCheckBox Functions

    public void configureCheckBoxesAndTextBox() {

       weightTextField = findViewById(R.id.MealNursing_TextView_Weight);

        // If the weight is 0 then we don't want to display it otherwise display 2dp
        if (currentMealNursing.getWeight() != 0) {
            weightTextField.setText(String.format("%.2f", currentMealNursing.getWeight()));
        } else {
            weightTextField.setText("");
        }

        mealReplacementCheckbox1 = findViewById(R.id.MealNursing_Checkbox_MealReplacement_1);
        mealReplacementCheckbox2 = findViewById(R.id.MealNursing_Checkbox_MealReplacement_2);
        mealReplacementCheckbox3 = findViewById(R.id.MealNursing_Checkbox_MealReplacement_3);

        veggiesCheckbox1 = findViewById(R.id.MealNursing_Checkbox_Veggies_1);
        veggiesCheckbox2 = findViewById(R.id.MealNursing_Checkbox_Veggies_2);
        veggiesCheckbox3 = findViewById(R.id.MealNursing_Checkbox_Veggies_3);
        veggiesCheckbox4 = findViewById(R.id.MealNursing_Checkbox_Veggies_4);
        veggiesCheckbox5 = findViewById(R.id.MealNursing_Checkbox_Veggies_5);
        veggiesCheckbox6 = findViewById(R.id.MealNursing_Checkbox_Veggies_6);

        fruitCheckbox1 = findViewById(R.id.MealNursing_Checkbox_Fruit_1);
        fruitCheckbox2 = findViewById(R.id.MealNursing_Checkbox_Fruit_2);
        fruitCheckbox3 = findViewById(R.id.MealNursing_Checkbox_Fruit_3);
        fruitCheckbox4 = findViewById(R.id.MealNursing_Checkbox_Fruit_4);
        fruitCheckbox5 = findViewById(R.id.MealNursing_Checkbox_Fruit_5);
        fruitCheckbox6 = findViewById(R.id.MealNursing_Checkbox_Fruit_6);

        proteinCheckbox1 = findViewById(R.id.MealNursing_Checkbox_Protein_1);
        proteinCheckbox2 = findViewById(R.id.MealNursing_Checkbox_Protein_2);

        dairyCheckbox1 = findViewById(R.id.MealNursing_Checkbox_Dairy_1);
        dairyCheckbox2 = findViewById(R.id.MealNursing_Checkbox_Dairy_2);

        grainCheckbox1 = findViewById(R.id.MealNursing_Checkbox_Grain_1);
        grainCheckbox2 = findViewById(R.id.MealNursing_Checkbox_Grain_2);

        fatsCheckbox1 = findViewById(R.id.MealNursing_Checkbox_Fats_1);
        fatsCheckbox2 = findViewById(R.id.MealNursing_Checkbox_Fats_2);

        condimentCheckbox1 = findViewById(R.id.MealNursing_Checkbox_Condiment_1);
        condimentCheckbox2 = findViewById(R.id.MealNursing_Checkbox_Condiment_2);
        condimentCheckbox3 = findViewById(R.id.MealNursing_Checkbox_Condiment_3);

        movementCheckbox = findViewById(R.id.MealNursing_Checkbox_Movement);

        optionalSnackCheckbox = findViewById(R.id.MealNursing_Checkbox_OptionalSnack);

        mealReplacementCheckbox1.setChecked(currentMealNursing.getMealReplacementCheckbox1());
        mealReplacementCheckbox2.setChecked(currentMealNursing.getMealReplacementCheckbox2());
        mealReplacementCheckbox3.setChecked(currentMealNursing.getMealReplacementCheckbox3());

        veggiesCheckbox1.setChecked(currentMealNursing.getVeggiesCheckbox1());
        veggiesCheckbox2.setChecked(currentMealNursing.getVeggiesCheckbox2());
        veggiesCheckbox3.setChecked(currentMealNursing.getVeggiesCheckbox3());
        veggiesCheckbox4.setChecked(currentMealNursing.getVeggiesCheckbox4());
        veggiesCheckbox5.setChecked(currentMealNursing.getVeggiesCheckbox5());
        veggiesCheckbox6.setChecked(currentMealNursing.getVeggiesCheckbox6());

        fruitCheckbox1.setChecked(currentMealNursing.getFruitCheckbox1());
        fruitCheckbox2.setChecked(currentMealNursing.getFruitCheckbox2());
        fruitCheckbox3.setChecked(currentMealNursing.getFruitCheckbox3());
        fruitCheckbox4.setChecked(currentMealNursing.getFruitCheckbox4());
        fruitCheckbox5.setChecked(currentMealNursing.getFruitCheckbox5());
        fruitCheckbox6.setChecked(currentMealNursing.getFruitCheckbox6());

        proteinCheckbox1.setChecked(currentMealNursing.getProteinCheckbox1());
        proteinCheckbox2.setChecked(currentMealNursing.getProteinCheckbox2());

        dairyCheckbox1.setChecked(currentMealNursing.getDairyCheckbox1());
        dairyCheckbox2.setChecked(currentMealNursing.getDairyCheckbox2());

        grainCheckbox1.setChecked(currentMealNursing.getGrainCheckbox1());
        grainCheckbox2.setChecked(currentMealNursing.getGrainCheckbox2());

        fatsCheckbox1.setChecked(currentMealNursing.getFatsCheckbox1());
        fatsCheckbox2.setChecked(currentMealNursing.getFatsCheckbox2());

        condimentCheckbox1.setChecked(currentMealNursing.getCondimentCheckbox1());
        condimentCheckbox2.setChecked(currentMealNursing.getCondimentCheckbox2());
        condimentCheckbox3.setChecked(currentMealNursing.getCondimentCheckbox3());

        movementCheckbox.setChecked(currentMealNursing.getMovementCheckbox());

        optionalSnackCheckbox.setChecked(currentMealNursing.getOptionalSnackCheckbox());
    }

    /**
     * Must run after configureCheckBoxesAndTextBox. If listeners were attached first, restoring
     * the saved states with setChecked would save every row again and call startAlarm on launch.
     */
    public void configureCheckBoxesOnClickListeners() {

        // Each listener re-reads the row from the database before changing its one flag. This
        // keeps values saved elsewhere, such as weight or water, from being overwritten by a stale
        // object. It then saves the whole row.
        mealReplacementCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean checked) {
                CustomCheckBox thisCheckbox = findViewById(R.id.MealNursing_Checkbox_MealReplacement_1);
                // Retrieve the row associated with this date from the database:
                currentMealNursing = mDBHandler.getMealNursing(plan, session, phase, week, day);
                // Modify the associated database value with the current checkbox isChecked state (true or false)
                if (thisCheckbox.isChecked()) {
                    currentMealNursing.setMealReplacementCheckbox1(true);
                } else {
                    currentMealNursing.setMealReplacementCheckbox1(false);
                }
                // Save the new value back to the database
                mDBHandler.saveMealNursing(plan, session, phase, week, day, currentMealNursing);

                startAlarm();
            }
        });

        mealReplacementCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean checked) {
                CustomCheckBox thisCheckbox = findViewById(R.id.MealNursing_Checkbox_MealReplacement_2);
                // Retrieve the row associated with this date from the database:
                currentMealNursing = mDBHandler.getMealNursing(plan, session, phase, week, day);
                // Modify the associated database value with the current checkbox isChecked state (true or false)
                if (thisCheckbox.isChecked()) {
                    currentMealNursing.setMealReplacementCheckbox2(true);
                } else {
                    currentMealNursing.setMealReplacementCheckbox2(false);
                }
                // Save the new value back to the database
                mDBHandler.saveMealNursing(plan, session, phase, week, day, currentMealNursing);

                startAlarm();
            }
        });

        mealReplacementCheckbox3.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean checked) {
                CustomCheckBox thisCheckbox = findViewById(R.id.MealNursing_Checkbox_MealReplacement_3);
                // Retrieve the row associated with this date from the database:
                currentMealNursing = mDBHandler.getMealNursing(plan, session, phase, week, day);
                // Modify the associated database value with the current checkbox isChecked state (true or false)
                if (thisCheckbox.isChecked()) {
                    currentMealNursing.setMealReplacementCheckbox3(true);
                } else {
                    currentMealNursing.setMealReplacementCheckbox3(false);
                }
                // Save the new value back to the database
                mDBHandler.saveMealNursing(plan, session, phase, week, day, currentMealNursing);

                startAlarm();
            }
        });

        veggiesCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean checked) {
                CustomCheckBox thisCheckbox = findViewById(R.id.MealNursing_Checkbox_Veggies_1);
                // Retrieve the row associated with this date from the database:
                currentMealNursing = mDBHandler.getMealNursing(plan, session, phase, week, day);
                // Modify the associated database value with the current checkbox isChecked state (true or false)
                if (thisCheckbox.isChecked()) {
                    currentMealNursing.setVeggiesCheckbox1(true);
                } else {
                    currentMealNursing.setVeggiesCheckbox1(false);
                }
                // Save the new value back to the database
                mDBHandler.saveMealNursing(plan, session, phase, week, day, currentMealNursing);

                startAlarm();
            }
        });

        veggiesCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean checked) {
                CustomCheckBox thisCheckbox = findViewById(R.id.MealNursing_Checkbox_Veggies_2);
                // Retrieve the row associated with this date from the database:
                currentMealNursing = mDBHandler.getMealNursing(plan, session, phase, week, day);
                // Modify the associated database value with the current checkbox isChecked state (true or false)
                if (thisCheckbox.isChecked()) {
                    currentMealNursing.setVeggiesCheckbox2(true);
                } else {
                    currentMealNursing.setVeggiesCheckbox2(false);
                }
                // Save the new value back to the database
                mDBHandler.saveMealNursing(plan, session, phase, week, day, currentMealNursing);

                startAlarm();
            }
        });

        veggiesCheckbox3.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean checked) {
                CustomCheckBox thisCheckbox = findViewById(R.id.MealNursing_Checkbox_Veggies_3);
                // Retrieve the row associated with this date from the database:
                currentMealNursing = mDBHandler.getMealNursing(plan, session, phase, week, day);
                // Modify the associated database value with the current checkbox isChecked state (true or false)
                if (thisCheckbox.isChecked()) {
                    currentMealNursing.setVeggiesCheckbox3(true);
                } else {
                    currentMealNursing.setVeggiesCheckbox3(false);
                }
                // Save the new value back to the database
                mDBHandler.saveMealNursing(plan, session, phase, week, day, currentMealNursing);

                startAlarm();
            }
        });

        veggiesCheckbox4.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean checked) {
                CustomCheckBox thisCheckbox = findViewById(R.id.MealNursing_Checkbox_Veggies_4);
                // Retrieve the row associated with this date from the database:
                currentMealNursing = mDBHandler.getMealNursing(plan, session, phase, week, day);
                // Modify the associated database value with the current checkbox isChecked state (true or false)
                if (thisCheckbox.isChecked()) {
                    currentMealNursing.setVeggiesCheckbox4(true);
                } else {
                    currentMealNursing.setVeggiesCheckbox4(false);
                }
                // Save the new value back to the database
                mDBHandler.saveMealNursing(plan, session, phase, week, day, currentMealNursing);

                startAlarm();
            }
        });

        veggiesCheckbox5.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean checked) {
                CustomCheckBox thisCheckbox = findViewById(R.id.MealNursing_Checkbox_Veggies_5);
                // Retrieve the row associated with this date from the database:
                currentMealNursing = mDBHandler.getMealNursing(plan, session, phase, week, day);
                // Modify the associated database value with the current checkbox isChecked state (true or false)
                if (thisCheckbox.isChecked()) {
                    currentMealNursing.setVeggiesCheckbox5(true);
                } else {
                    currentMealNursing.setVeggiesCheckbox5(false);
                }
                // Save the new value back to the database
                mDBHandler.saveMealNursing(plan, session, phase, week, day, currentMealNursing);

                startAlarm();
            }
        });

        veggiesCheckbox6.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean checked) {
                CustomCheckBox thisCheckbox = findViewById(R.id.MealNursing_Checkbox_Veggies_6);
                // Retrieve the row associated with this date from the database:
                currentMealNursing = mDBHandler.getMealNursing(plan, session, phase, week, day);
                // Modify the associated database value with the current checkbox isChecked state (true or false)
                if (thisCheckbox.isChecked()) {
                    currentMealNursing.setVeggiesCheckbox6(true);
                } else {
                    currentMealNursing.setVeggiesCheckbox6(false);
                }
                // Save the new value back to the database
                mDBHandler.saveMealNursing(plan, session, phase, week, day, currentMealNursing);

                startAlarm();
            }
        });

        fruitCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean checked) {
                CustomCheckBox thisCheckbox = findViewById(R.id.MealNursing_Checkbox_Fruit_1);
                // Retrieve the row associated with this date from the database:
                currentMealNursing = mDBHandler.getMealNursing(plan, session, phase, week, day);
                // Modify the associated database value with the current checkbox isChecked state (true or false)
                if (thisCheckbox.isChecked()) {
                    currentMealNursing.setFruitCheckbox1(true);
                } else {
                    currentMealNursing.setFruitCheckbox1(false);
                }
                // Save the new value back to the database
                mDBHandler.saveMealNursing(plan, session, phase, week, day, currentMealNursing);

                startAlarm();
            }
        });

        fruitCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean checked) {
                CustomCheckBox thisCheckbox = findViewById(R.id.MealNursing_Checkbox_Fruit_2);
                // Retrieve the row associated with this date from the database:
                currentMealNursing = mDBHandler.getMealNursing(plan, session, phase, week, day);
                // Modify the associated database value with the current checkbox isChecked state (true or false)
                if (thisCheckbox.isChecked()) {
                    currentMealNursing.setFruitCheckbox2(true);
                } else {
                    currentMealNursing.setFruitCheckbox2(false);
                }
                // Save the new value back to the database
                mDBHandler.saveMealNursing(plan, session, phase, week, day, currentMealNursing);

                startAlarm();
            }
        });

        fruitCheckbox3.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean checked) {
                CustomCheckBox thisCheckbox = findViewById(R.id.MealNursing_Checkbox_Fruit_3);
                // Retrieve the row associated with this date from the database:
                currentMealNursing = mDBHandler.getMealNursing(plan, session, phase, week, day);
                // Modify the associated database value with the current checkbox isChecked state (true or false)
                if (thisCheckbox.isChecked()) {
                    currentMealNursing.setFruitCheckbox3(true);
                } else {
                    currentMealNursing.setFruitCheckbox3(false);
                }
                // Save the new value back to the database
                mDBHandler.saveMealNursing(plan, session, phase, week, day, currentMealNursing);

                startAlarm();
            }
        });

        fruitCheckbox4.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean checked) {
                CustomCheckBox thisCheckbox = findViewById(R.id.MealNursing_Checkbox_Fruit_4);
                // Retrieve the row associated with this date from the database:
                currentMealNursing = mDBHandler.getMealNursing(plan, session, phase, week, day);
                // Modify the associated database value with the current checkbox isChecked state (true or false)
                if (thisCheckbox.isChecked()) {
                    currentMealNursing.setFruitCheckbox4(true);
                } else {
                    currentMealNursing.setFruitCheckbox4(false);
                }
                // Save the new value back to the database
                mDBHandler.saveMealNursing(plan, session, phase, week, day, currentMealNursing);

                startAlarm();
            }
        });

        fruitCheckbox5.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean checked) {
                CustomCheckBox thisCheckbox = findViewById(R.id.MealNursing_Checkbox_Fruit_5);
                // Retrieve the row associated with this date from the database:
                currentMealNursing = mDBHandler.getMealNursing(plan, session, phase, week, day);
                // Modify the associated database value with the current checkbox isChecked state (true or false)
                if (thisCheckbox.isChecked()) {
                    currentMealNursing.setFruitCheckbox5(true);
                } else {
                    currentMealNursing.setFruitCheckbox5(false);
                }
                // Save the new value back to the database
                mDBHandler.saveMealNursing(plan, session, phase, week, day, currentMealNursing);

                startAlarm();
            }
        });

        fruitCheckbox6.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean checked) {
                CustomCheckBox thisCheckbox = findViewById(R.id.MealNursing_Checkbox_Fruit_6);
                // Retrieve the row associated with this date from the database:
                currentMealNursing = mDBHandler.getMealNursing(plan, session, phase, week, day);
                // Modify the associated database value with the current checkbox isChecked state (true or false)
                if (thisCheckbox.isChecked()) {
                    currentMealNursing.setFruitCheckbox6(true);
                } else {
                    currentMealNursing.setFruitCheckbox6(false);
                }
                // Save the new value back to the database
                mDBHandler.saveMealNursing(plan, session, phase, week, day, currentMealNursing);

                startAlarm();
            }
        });

        proteinCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean checked) {
                CustomCheckBox thisCheckbox = findViewById(R.id.MealNursing_Checkbox_Protein_1);
                // Retrieve the row associated with this date from the database:
                currentMealNursing = mDBHandler.getMealNursing(plan, session, phase, week, day);
                // Modify the associated database value with the current checkbox isChecked state (true or false)
                if (thisCheckbox.isChecked()) {
                    currentMealNursing.setProteinCheckbox1(true);
                } else {
                    currentMealNursing.setProteinCheckbox1(false);
                }
                // Save the new value back to the database
                mDBHandler.saveMealNursing(plan, session, phase, week, day, currentMealNursing);

                startAlarm();
            }
        });

        proteinCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean checked) {
                CustomCheckBox thisCheckbox = findViewById(R.id.MealNursing_Checkbox_Protein_2);
                // Retrieve the row associated with this date from the database:
                currentMealNursing = mDBHandler.getMealNursing(plan, session, phase, week, day);
                // Modify the associated database value with the current checkbox isChecked state (true or false)
                if (thisCheckbox.isChecked()) {
                    currentMealNursing.setProteinCheckbox2(true);
                } else {
                    currentMealNursing.setProteinCheckbox2(false);
                }
                // Save the new value back to the database
                mDBHandler.saveMealNursing(plan, session, phase, week, day, currentMealNursing);

                startAlarm();
            }
        });

        dairyCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean checked) {
                CustomCheckBox thisCheckbox = findViewById(R.id.MealNursing_Checkbox_Dairy_1);
                // Retrieve the row associated with this date from the database:
                currentMealNursing = mDBHandler.getMealNursing(plan, session, phase, week, day);
                // Modify the associated database value with the current checkbox isChecked state (true or false)
                if (thisCheckbox.isChecked()) {
                    currentMealNursing.setDairyCheckbox1(true);
                } else {
                    currentMealNursing.setDairyCheckbox1(false);
                }
                // Save the new value back to the database
                mDBHandler.saveMealNursing(plan, session, phase, week, day, currentMealNursing);

                startAlarm();
            }
        });

        dairyCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean checked) {
                CustomCheckBox thisCheckbox = findViewById(R.id.MealNursing_Checkbox_Dairy_2);
                // Retrieve the row associated with this date from the database:
                currentMealNursing = mDBHandler.getMealNursing(plan, session, phase, week, day);
                // Modify the associated database value with the current checkbox isChecked state (true or false)
                if (thisCheckbox.isChecked()) {
                    currentMealNursing.setDairyCheckbox2(true);
                } else {
                    currentMealNursing.setDairyCheckbox2(false);
                }
                // Save the new value back to the database
                mDBHandler.saveMealNursing(plan, session, phase, week, day, currentMealNursing);

                startAlarm();
            }
        });

        grainCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean checked) {
                CustomCheckBox thisCheckbox = findViewById(R.id.MealNursing_Checkbox_Grain_1);
                // Retrieve the row associated with this date from the database:
                currentMealNursing = mDBHandler.getMealNursing(plan, session, phase, week, day);
                // Modify the associated database value with the current checkbox isChecked state (true or false)
                if (thisCheckbox.isChecked()) {
                    currentMealNursing.setGrainCheckbox1(true);
                } else {
                    currentMealNursing.setGrainCheckbox1(false);
                }
                // Save the new value back to the database
                mDBHandler.saveMealNursing(plan, session, phase, week, day, currentMealNursing);

                startAlarm();
            }
        });

        grainCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean checked) {
                CustomCheckBox thisCheckbox = findViewById(R.id.MealNursing_Checkbox_Grain_2);
                // Retrieve the row associated with this date from the database:
                currentMealNursing = mDBHandler.getMealNursing(plan, session, phase, week, day);
                // Modify the associated database value with the current checkbox isChecked state (true or false)
                if (thisCheckbox.isChecked()) {
                    currentMealNursing.setGrainCheckbox2(true);
                } else {
                    currentMealNursing.setGrainCheckbox2(false);
                }
                // Save the new value back to the database
                mDBHandler.saveMealNursing(plan, session, phase, week, day, currentMealNursing);

                startAlarm();
            }
        });

        // Fats, condiment, movement and optional snack boxes are not counted by getNumCheckBoxOn.
        // Their listeners only save and never call startAlarm, so they do not affect alarms or
        // toasts.
        fatsCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean checked) {
                CustomCheckBox thisCheckbox = findViewById(R.id.MealNursing_Checkbox_Fats_1);
                // Retrieve the row associated with this date from the database:
                currentMealNursing = mDBHandler.getMealNursing(plan, session, phase, week, day);
                // Modify the associated database value with the current checkbox isChecked state (true or false)
                if (thisCheckbox.isChecked()) {
                    currentMealNursing.setFatsCheckbox1(true);
                } else {
                    currentMealNursing.setFatsCheckbox1(false);
                }
                // Save the new value back to the database
                mDBHandler.saveMealNursing(plan, session, phase, week, day, currentMealNursing);
            }
        });

        fatsCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean checked) {
                CustomCheckBox thisCheckbox = findViewById(R.id.MealNursing_Checkbox_Fats_2);
                // Retrieve the row associated with this date from the database:
                currentMealNursing = mDBHandler.getMealNursing(plan, session, phase, week, day);
                // Modify the associated database value with the current checkbox isChecked state (true or false)
                if (thisCheckbox.isChecked()) {
                    currentMealNursing.setFatsCheckbox2(true);
                } else {
                    currentMealNursing.setFatsCheckbox2(false);
                }
                // Save the new value back to the database
                mDBHandler.saveMealNursing(plan, session, phase, week, day, currentMealNursing);
            }
        });

        condimentCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean checked) {
                CustomCheckBox thisCheckbox = findViewById(R.id.MealNursing_Checkbox_Condiment_1);
                // Retrieve the row associated with this date from the database:
                currentMealNursing = mDBHandler.getMealNursing(plan, session, phase, week, day);
                // Modify the associated database value with the current checkbox isChecked state (true or false)
                if (thisCheckbox.isChecked()) {
                    currentMealNursing.setCondimentCheckbox1(true);
                } else {
                    currentMealNursing.setCondimentCheckbox1(false);
                }
                // Save the new value back to the database
                mDBHandler.saveMealNursing(plan, session, phase, week, day, currentMealNursing);
            }
        });

        condimentCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean checked) {
                CustomCheckBox thisCheckbox = findViewById(R.id.MealNursing_Checkbox_Condiment_2);
                // Retrieve the row associated with this date from the database:
                currentMealNursing = mDBHandler.getMealNursing(plan, session, phase, week, day);
                // Modify the associated database value with the current checkbox isChecked state (true or false)
                if (thisCheckbox.isChecked()) {
                    currentMealNursing.setCondimentCheckbox2(true);
                } else {
                    currentMealNursing.setCondimentCheckbox2(false);
                }
                // Save the new value back to the database
                mDBHandler.saveMealNursing(plan, session, phase, week, day, currentMealNursing);
            }
        });

        condimentCheckbox3.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean checked) {
                CustomCheckBox thisCheckbox = findViewById(R.id.MealNursing_Checkbox_Condiment_3);
                // Retrieve the row associated with this date from the database:
                currentMealNursing = mDBHandler.getMealNursing(plan, session, phase, week, day);
                // Modify the associated database value with the current checkbox isChecked state (true or false)
                if (thisCheckbox.isChecked()) {
                    currentMealNursing.setCondimentCheckbox3(true);
                } else {
                    currentMealNursing.setCondimentCheckbox3(false);
                }
                // Save the new value back to the database
                mDBHandler.saveMealNursing(plan, session, phase, week, day, currentMealNursing);
            }
        });

        movementCheckbox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean checked) {
                CustomCheckBox thisCheckbox = findViewById(R.id.MealNursing_Checkbox_Movement);
                // Retrieve the row associated with this date from the database:
                currentMealNursing = mDBHandler.getMealNursing(plan, session, phase, week, day);
                // Modify the associated database value with the current checkbox isChecked state (true or false)
                if (thisCheckbox.isChecked()) {
                    currentMealNursing.setMovementCheckbox(true);
                } else {
                    currentMealNursing.setMovementCheckbox(false);
                }
                // Save the new value back to the database
                mDBHandler.saveMealNursing(plan, session, phase, week, day, currentMealNursing);
            }
        });

        optionalSnackCheckbox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean checked) {
                CustomCheckBox thisCheckbox = findViewById(R.id.MealNursing_Checkbox_OptionalSnack);
                // Retrieve the row associated with this date from the database:
                currentMealNursing = mDBHandler.getMealNursing(plan, session, phase, week, day);
                // Modify the associated database value with the current checkbox isChecked state (true or false)
                if (thisCheckbox.isChecked()) {
                    currentMealNursing.setOptionalSnackCheckbox(true);
                } else {
                    currentMealNursing.setOptionalSnackCheckbox(false);
                }
                // Save the new value back to the database
                mDBHandler.saveMealNursing(plan, session, phase, week, day, currentMealNursing);
            }
        });
    }

    // Pulls in the previous values and sets the Images to the correct state (Empty, Filled)
    public void configureWaterImages() {
        // Retrieve the water value from the DB
        Integer waterAsNumber = Integer.valueOf(mDBHandler.getWater(plan, session, phase, week, day));

        // Initialize an array to hold all of the water button ids
        int[] waterButtonIds;
        if (isRemoveAdPurchased) {
            waterButtonIds = new int[]
                    {
                            R.id.mealNursing_Button_Water_1, R.id.mealNursing_Button_Water_2, R.id.mealNursing_Button_Water_3,
                            R.id.mealNursing_Button_Water_4, R.id.mealNursing_Button_Water_5, R.id.mealNursing_Button_Water_6,
                            R.id.mealNursing_Button_Water_7, R.id.mealNursing_Button_Water_8, R.id.mealNursing_Button_Water_9,
                            R.id.mealNursing_Button_Water_10, R.id.mealNursing_Button_Water_11, R.id.mealNursing_Button_Water_12,
                            R.id.mealNursing_Button_Water_13, R.id.mealNursing_Button_Water_14, R.id.mealNursing_Button_Water_15,
                            R.id.mealNursing_Button_Water_16, R.id.mealNursing_Button_Water_17, R.id.mealNursing_Button_Water_18
                    };
        } else {
            waterButtonIds = new int[]
                    {
                            R.id.mealNursing_Button_Water_1, R.id.mealNursing_Button_Water_2, R.id.mealNursing_Button_Water_3,
                            R.id.mealNursing_Button_Water_4, R.id.mealNursing_Button_Water_5, R.id.mealNursing_Button_Water_6,
                            R.id.mealNursing_Button_Water_7, R.id.mealNursing_Button_Water_8, R.id.mealNursing_Button_Water_9,
                            R.id.mealNursing_Button_Water_10, R.id.mealNursing_Button_Water_11, R.id.mealNursing_Button_Water_12
                    };
        }

        int length = waterButtonIds.length;
        Button[] waterButtons = new Button[length];

        // Use the id array to find the button views and set the references in the new array
        for (int i = 0; i < length; i++) {
            waterButtons[i] = findViewById(waterButtonIds[i]);

            // Check if the current cup should be filled or empty
            if (i < waterAsNumber) {
                waterButtons[i].setBackgroundResource(R.drawable.water_cup_filled);
                waterButtons[i].setTag("filled");
            } else {
                waterButtons[i].setBackgroundResource(R.drawable.water_cup_empty);
                waterButtons[i].setTag("empty");
            }
        }
    }

    //endregion

    //------------------------------------------------------------------------------------

    //region --> Helper Functions

    private void startAlarm() {
        // Counts checked boxes and compares the total with alarmCount, the total from the previous
        // call, to decide which message to show. The count covers only the 21 boxes in
        // getNumCheckBoxOn. A lower count means a box was unticked: "Remove Single" if some boxes
        // stay checked, "Remove All" if none do. Otherwise a count strictly between 0 and 21 means
        // "Next", and exactly 21 means "Complete". With the custom alarm purchase, popup 1
        // replaces the "Next" and "Remove Single" toasts.
        int currentCheckBoxCount = getNumCheckBoxOn();

        if (currentCheckBoxCount < alarmCount) {
            if (currentCheckBoxCount != 0) {
                if (isCustomAlarmPurchased) {
                    showCustomPopup1();
                } else {
                    displayToast("Remove Single");
                }
            } else {
                displayToast("Remove All");
            }

        } else if (currentCheckBoxCount != 0 && currentCheckBoxCount != 21) {
            if (isCustomAlarmPurchased) {
                showCustomPopup1();
            } else {
                displayToast("Next");
            }
        } else if (currentCheckBoxCount == 21) {
            displayToast("Complete");
        }

        // This must run after the branching above, because the next call compares against the
        // value stored here. It is also seeded in onCreate so that the first toggle compares
        // against the saved state.
        alarmCount = currentCheckBoxCount;

        // The overview's next-meal string uses the recurring value, or 9000 s without the
        // purchase. Popup 2's save button later overwrites it with the time chosen there.
        if (isCustomAlarmPurchased) {
            saveStringAlarmFormattedValueToPref(OVERVIEW_NEXT_MEAL_TIME_STRING,getFutureDateString(getIntAlarmValueFromPref(CUSTOMALARM)));
        } else {
            saveStringAlarmFormattedValueToPref(OVERVIEW_NEXT_MEAL_TIME_STRING,getFutureDateString(9000));
        }
        // Kept so popup 2's save button can re-run finalizeAlarm with the same count, since that
        // button is pressed later and has no count of its own.
        popup2_Int_Alarm_Count = currentCheckBoxCount;

        // Runs as soon as a box changes, before the user answers popup 1. The alarm is therefore
        // already set when the popup appears. Popup 2's save button only replaces it.
        finalizeAlarm(currentCheckBoxCount);
    }

    /**
     * Keeps at most one pending meal alarm. It always cancels first, then schedules a new one only
     * when the count is strictly between 0 and 21. With 0 (nothing eaten) or 21 (all counted boxes
     * ticked), no alarm is left.
     */
    private void finalizeAlarm(int currentCheckboxCount) {
        // Cancel any current alarm to clear anything out
        cancelAlarm();

        // if currentCheckboxCount values aren't equal to 0 or 21 then set an alarm otherwise do not set an alarm
        if (currentCheckboxCount != 0 && currentCheckboxCount != 21) {
            // Set the next meal alarm
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            Intent intent = new Intent(this, AlertReceiver.class);

            // Send an intent using an extra to the AlertReceiver class because we want to create the notification and trigger it
            intent.putExtra("title", "Meal Reminder");
            intent.putExtra("message", "Don't forget to eat your next meal");

            // Request code 1 and an intent aimed at AlertReceiver must stay identical to the ones
            // in cancelAlarm. Extras are not part of PendingIntent matching, so the cancel still
            // finds this alarm. FLAG_UPDATE_CURRENT puts the current title and message on the
            // existing PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // set an alarm for when the next meal is going to be eaten
            long triggerTime;

            if (isCustomAlarmPurchased) {
                // if Int1TimePref has a value other than 0 we need to use it to set the alarm
                // If not then continue to use the Pref that is reused everytime
                // A non-zero one-time value, saved by popup 2, wins once and is then reset to 0.
                // Later calls fall back to the recurring "customalarm" value, which defaults to
                // 9000 s.
                if (getInt1TimeAlarmValueFromPref(_1_TIME_CUSTOMALARM) != 0) {
                    // Pref values are seconds, and the * 1000 turns them into milliseconds. For
                    // example, 9000 s becomes 9,000,000 ms, which is 2.5 hours. The product is
                    // computed in int, so the seconds value has to stay below 2,147,483 (about
                    // 24.8 days).
                    triggerTime = System.currentTimeMillis() + (getIntAlarmValueFromPref(_1_TIME_CUSTOMALARM) * 1000);
                    // Reset the Pref value to 0 so that it doesn't get used again
                    saveInt1TimeAlarmValueToPref(_1_TIME_CUSTOMALARM, 0);
                } else {
                    triggerTime = System.currentTimeMillis() + (getIntAlarmValueFromPref(CUSTOMALARM) * 1000);
                }
            } else {
                // Without the purchase the delay is fixed at 9000 s (2.5 hours). This matches the
                // "Next meal in 2.5 hours" text in displayToast.
                triggerTime = System.currentTimeMillis() + (9000 * 1000);
            }

            // Set the next meal notification
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
        }
    }

    private void showCustomPopup1() {
        customDialog_Popup_1 = new Dialog(this);
        customDialog_Popup_1.setContentView(R.layout.custom_popup_1);
        // Back presses and outside touches do not close the popup. Only its buttons dismiss it.
        customDialog_Popup_1.setCancelable(false);

        nextMealTime_TextView_Popup1 = customDialog_Popup_1.findViewById(R.id.custom_Popup_1_NextMealTime_TextView);
        change_Button = customDialog_Popup_1.findViewById(R.id.custom_Popup_1_ChangeTime_Button);
        confirm_Button = customDialog_Popup_1.findViewById(R.id.custom_Popup_1_ConfirmTime_Button);

        // Shows the recurring delay, not a pending one-time value. With the default 9000 s this
        // reads "2 hours 30 minutes".
        nextMealTime_TextView_Popup1.setText("\u23F0 " + getHours() + " hours " + getMinutes() + " minutes. \u23F0");

        change_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Popup 1 is dismissed before popup 2 opens, so only one popup is on screen.
                customDialog_Popup_1.dismiss();
                showCustomPopup2();
            }
        });

        confirm_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the alarm already scheduled by finalizeAlarm untouched.
                customDialog_Popup_1.dismiss();
            }
        });

        // A transparent window background lets only the custom layout's own background show.
        customDialog_Popup_1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog_Popup_1.show();
    }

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

        // The label starts from the recurring value until the seek bar is moved.
        nextMealTime_TextView_Popup2.setText(getFutureDateString(getIntAlarmValueFromPref(CUSTOMALARM)));

        setupSeekBar();
        // Each opening starts from the stored interval until the slider moves.
        progressInSec = 0;

        cancel_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling saves nothing, so the alarm set earlier by startAlarm stays as it is.
                customDialog_Popup_2.dismiss();
            }
        });

        save_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int intAlarmTimeValue;
                // A progressInSec of 0 means the bar has not been moved in this popup, so the
                // saved recurring value is used.
                if (progressInSec == 0) {
                    intAlarmTimeValue = getIntAlarmValueFromPref(CUSTOMALARM);
                    nextMealTime_TextView_Popup2.setText(getFutureDateString(intAlarmTimeValue));
                } else {
                    intAlarmTimeValue = progressInSec;
                    nextMealTime_TextView_Popup2.setText(getFutureDateString(intAlarmTimeValue));
                }

                // Saves the updated value to Pref
                saveStringAlarmFormattedValueToPref(OVERVIEW_NEXT_MEAL_TIME_STRING, (String) nextMealTime_TextView_Popup2.getText());
                // Saved as the one-time value, not as "customalarm". finalizeAlarm uses it for the
                // next alarm only and then resets it to 0.
                saveInt1TimeAlarmValueToPref(_1_TIME_CUSTOMALARM, intAlarmTimeValue);

                // Reschedules straight away with the count recorded by the last startAlarm. The
                // one-time value saved just above is consumed here.
                finalizeAlarm(popup2_Int_Alarm_Count);

                customDialog_Popup_2.dismiss();
            }
        });

        // This listener is attached after setupSeekBar. The initial setProgress therefore does not
        // set progressInSec, which stays 0 until the user moves the bar.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 900 = 15 minutes
                // Add one so that the progress bar starts at 15 minutes
                progressInSec = (progress + 1) * 900;

                // Calculates the hours and mins to load them in the textViews
                int totalMinutes = progressInSec / 60;
                int mins = totalMinutes % 60;
                int hours = totalMinutes / 60;

                hours_TextView.setText(String.valueOf(hours));
                minutes_TextView.setText(String.valueOf(mins));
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
     * Returns the wall-clock time the given number of seconds from now, in 12-hour "h:mm a" form
     * such as "4:30 PM". The seconds * 1000 product is int, so the seconds value has to stay below
     * 2,147,483.
     */
    private String getFutureDateString(int seconds) {

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MILLISECOND, seconds * 1000);

        Date futureDate = calendar.getTime();

        SimpleDateFormat format = new SimpleDateFormat("h:mm a");

        return format.format(futureDate);
    }

    // Cancel any current alarm to clear anything out
    private void cancelAlarm() {
        // Builds the same intent and request code as finalizeAlarm. This lets the cancel match the
        // pending alarm, and it does nothing if no alarm is pending.
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, AlertReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(MealInputNursing.this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
        NotificationManagerCompat.from(this).cancel(1); // Removes previous notification
    }

    /**
     * Counts from the views' checked state, not from the database row. Only meal replacement,
     * veggies, fruit, protein, dairy and grain boxes are counted: 3+6+6+2+2+2 = 21. That is why 21
     * means every counted box is ticked.
     */
    private int getNumCheckBoxOn() {

        int numSelectedCheckBoxes = 0;

        // Retrieve the row associated with this date from the database:
        currentMealNursing = mDBHandler.getMealNursing(plan, session, phase, week, day);

        if (mealReplacementCheckbox1.isChecked()) {
            numSelectedCheckBoxes++;
        }

        if (mealReplacementCheckbox2.isChecked()) {
            numSelectedCheckBoxes++;
        }

        if (mealReplacementCheckbox3.isChecked()) {
            numSelectedCheckBoxes++;
        }

        if (veggiesCheckbox1.isChecked()) {
            numSelectedCheckBoxes++;
        }

        if (veggiesCheckbox2.isChecked()) {
            numSelectedCheckBoxes++;
        }

        if (veggiesCheckbox3.isChecked()) {
            numSelectedCheckBoxes++;
        }

        if (veggiesCheckbox4.isChecked()) {
            numSelectedCheckBoxes++;
        }

        if (veggiesCheckbox5.isChecked()) {
            numSelectedCheckBoxes++;
        }

        if (veggiesCheckbox6.isChecked()) {
            numSelectedCheckBoxes++;
        }

        if (fruitCheckbox1.isChecked()) {
            numSelectedCheckBoxes++;
        }

        if (fruitCheckbox2.isChecked()) {
            numSelectedCheckBoxes++;
        }

        if (fruitCheckbox3.isChecked()) {
            numSelectedCheckBoxes++;
        }

        if (fruitCheckbox4.isChecked()) {
            numSelectedCheckBoxes++;
        }

        if (fruitCheckbox5.isChecked()) {
            numSelectedCheckBoxes++;
        }

        if (fruitCheckbox6.isChecked()) {
            numSelectedCheckBoxes++;
        }

        if (proteinCheckbox1.isChecked()) {
            numSelectedCheckBoxes++;
        }

        if (proteinCheckbox2.isChecked()) {
            numSelectedCheckBoxes++;
        }

        if (dairyCheckbox1.isChecked()) {
            numSelectedCheckBoxes++;
        }

        if (dairyCheckbox2.isChecked()) {
            numSelectedCheckBoxes++;
        }

        if (grainCheckbox1.isChecked()) {
            numSelectedCheckBoxes++;
        }

        if (grainCheckbox2.isChecked()) {
            numSelectedCheckBoxes++;
        }

        return numSelectedCheckBoxes;
    }

    public void displayToast(String status) {
        // Prevent duplicate toasts from displaying
        toast.cancel();

        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

        // Gets the layout that we want to use as a toast
        View layout = getLayoutInflater().inflate(R.layout.toast_layout, findViewById(R.id.toast_root));

        // Center the toast and use the custom layout
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);

        // Find the two labels in the Custom Toast XML View
        TextView toast_Line_1 = layout.findViewById(R.id.toast_Line_1);
        TextView toast_Line_2 = layout.findViewById(R.id.toast_Line_2);

        if (status.equals("Next")) {
            toast_Line_1.setText("Well Done!!!");
            toast_Line_2.setText("Next meal in 2.5 hours. \u23F0");
        } else if (status.equals("Remove Single")) {
            toast_Line_1.setText("Meal Removed");
            toast_Line_2.setText("Next meal in 2.5 hours. \u23F0");
        } else if (status.equals("Remove All")) {
            toast_Line_1.setText("All Meals Removed");
            toast_Line_2.setText("No alarms set.");
        } else {
            toast_Line_1.setText("\uD83C\uDF89Success!!!\uD83C\uDF89");
            toast_Line_2.setText("All today's meals have been eaten!");
        }

        toast.show();
    }

    //endregion

    //------------------------------------------------------------------------------------

    //region --> Initialization Functions

    private void setupSeekBar() {

        int retrievedAlarmTime = getIntAlarmValueFromPref(CUSTOMALARM);

        // Calculates the hours and mins to load them in the textViews
        hours_TextView.setText(getHours());
        minutes_TextView.setText(getMinutes());

        // 900 = 15 minutes
        seekBar.setProgress(retrievedAlarmTime / 900 - 1);
    }

    //endregion

    //------------------------------------------------------------------------------------

    //region --> Prefs Keys Values

    public boolean getPurchaseValueFromPref(String key) {
        SharedPreferences preferences = getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }

    public void saveInt1TimeAlarmValueToPref(String key, int value) {
        SharedPreferences preferences = getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        // commit writes synchronously. The value is stored before finalizeAlarm reads it back.
        preferences.edit().putInt(key, value).commit();
    }

    public String getStringAlarmFormattedValueFromPref(String key) {
        SharedPreferences preferences = getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    public void saveStringAlarmFormattedValueToPref(String key, String value) {
        SharedPreferences preferences = getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        preferences.edit().putString(key, value).commit();
    }

    public void savePurchaseValueToPref(String key, boolean value) {
        SharedPreferences preferences = getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        preferences.edit().putBoolean(key, value).commit();
    }

    public int getIntAlarmValueFromPref(String key) {
        SharedPreferences preferences = getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        // Alarm lengths are in seconds. When the key has never been saved, the default is 9000 s
        // (2.5 hours).
        return preferences.getInt(key, 9000);
    }

    public int getInt1TimeAlarmValueFromPref(String key) {
        SharedPreferences preferences = getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        // A default of 0 means no one-time alarm is pending.
        return preferences.getInt(key, 0);
    }

    /**
     * Whole hours of the recurring value. For example, 9000 / 60 / 60 = 2.
     */
    public String getHours() {
        // Gets the time in seconds and converts it to hours
        return String.valueOf((getIntAlarmValueFromPref(CUSTOMALARM) / 60 / 60));
    }

    /**
     * Leftover minutes after whole hours. For example, 9000 / 60 % 60 = 30.
     */
    public String getMinutes() {
        // Gets the time in seconds and converts it to minutes
        return String.valueOf((getIntAlarmValueFromPref(CUSTOMALARM) / 60 % 60));
    }

    //endregion
}
