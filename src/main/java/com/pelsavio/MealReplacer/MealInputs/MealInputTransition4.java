/*
 * Tracks one day's checklist for a meal plan. It loads a stored record keyed by plan, session,
 * phase, week and day, copies it into checkboxes, a weight field and a row of water cups, and
 * writes each change back through the database handler. Toggling any of the six meal-replacement
 * boxes compares the new count of ticked boxes with the previous count. It then shows a toast or
 * the custom-interval dialogs, stores the next meal time as text in shared preferences and
 * reschedules a single reminder broadcast. onCreate must fill the views before it attaches
 * listeners, so that restoring stored state does not save or schedule anything.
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
import com.pelsavio.MealReplacer.MealTransition4;
import com.pelsavio.MealReplacer.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.igenius.customcheckbox.CustomCheckBox;

/**
 * Screen opened with extras naming the plan, session, week, phase and day, the overview row that
 * was tapped, and two purchase flags. Every database call here is keyed on those five strings.
 */
public class MealInputTransition4 extends AppCompatActivity {

    //----------------------------------------------Notification Variables------------------------------------------//

    Dialog customDialog_Popup_1;
    /**
     * Kept as fields so the button listeners created inside the dialog methods can dismiss their
     * own dialog.
     */
    Dialog customDialog_Popup_2;
    TextView nextMealTime_TextView_Popup1;
    TextView nextMealTime_TextView_Popup2;
    Button confirm_Button;
    Button cancel_Button;
    Button change_Button;
    Button save_Button;
    TextView minutes_TextView;
    TextView hours_TextView;
    SeekBar seekBar;
    /**
     * Seconds chosen on the second dialog's seek bar, computed as (progress + 1) * 900. It is 0
     * when the slider has not moved since the dialog opened.
     */
    int progressInSec;
    /**
     * Number of ticked meal-replacement boxes at the last startAlarm call. The second dialog's
     * save button uses it to reschedule the same reminder.
     */
    int popup2_Int_Alarm_Count;
    /**
     * Name of the shared-preferences file that every preference getter and setter in this class
     * opens in private mode.
     */
    public static final String PREF_FILE = "MyPref";
    /**
     * Key for the formatted next meal time, such as "3:45 PM". It is written whenever startAlarm
     * runs or the second dialog is saved.
     */
    public static final String OVERVIEW_NEXT_MEAL_TIME_STRING = "overviewnextmealtimestring";
    /**
     * Key for the repeating custom interval in seconds. Reads fall back to 9000 seconds, which is
     * 2.5 hours.
     */
    public static final String CUSTOMALARM = "customalarm";
    /**
     * Key for a one-time interval in seconds. A value of 0, which is also the zero-default read,
     * means none is pending; finalizeAlarm resets it to 0 after using it.
     */
    public static final String _1_TIME_CUSTOMALARM = "1timecustomalarm";

    public static final String PURCHASE_KEY_REMOVEADS = "inapp_removeads";
    public static final String PURCHASE_KEY_CUSTOMALARM = "inapp_customalarm";
    public static final String PURCHASE_KEY_OVERVIEWDETAILS = "inapp_overviewdetails";

    String plan;
    String session;
    String week;
    String phase;
    String day;
    /**
     * Adapter position of the overview row that opened this screen, refreshed in finish. It is 0
     * when the extra is absent.
     */
    int clickedCell_Overview;
    /**
     * Ticked meal-replacement count seen at the last check. startAlarm compares the new count
     * against it to tell an added meal from a removed one.
     */
    int alarmCount;
    CustomCheckBox mealReplacementCheckbox1;
    CustomCheckBox mealReplacementCheckbox2;
    CustomCheckBox mealReplacementCheckbox3;
    CustomCheckBox mealReplacementCheckbox4;
    CustomCheckBox mealReplacementCheckbox5;
    CustomCheckBox mealReplacementCheckbox6;
    MealTransition4 currentMealTransition4;
    DBHandler mDBHandler;
    /**
     * Chooses the layout, whether the banner is shown, and how many water cups
     * configureWaterImages wires up.
     */
    Boolean isRemoveAdPurchased;
    /**
     * When true, reminders use the intervals stored in preferences instead of the fixed 2.5-hour
     * delay, and the custom dialogs replace most toasts.
     */
    Boolean isCustomAlarmPurchased;
    EditText weightTextField;
    CustomCheckBox proteinCheckbox1;
    CustomCheckBox proteinCheckbox2;
    CustomCheckBox starchCheckbox;
    CustomCheckBox veggiesCheckbox1;
    CustomCheckBox veggiesCheckbox2;
    CustomCheckBox veggiesCheckbox3;
    CustomCheckBox veggiesCheckbox4;
    CustomCheckBox veggiesCheckbox5;
    CustomCheckBox condimentCheckbox1;
    CustomCheckBox condimentCheckbox2;
    CustomCheckBox condimentCheckbox3;
    CustomCheckBox fruitCheckbox1;
    CustomCheckBox fruitCheckbox2;
    CustomCheckBox fatsCheckbox1;
    CustomCheckBox fatsCheckbox2;
    CustomCheckBox movementCheckbox;
    CustomCheckBox dairyCheckbox;
    CustomCheckBox optionalSnackCheckbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // A missing string extra arrives as null and is passed on unchanged to the title and to
        // every database call.
        plan = intent.getStringExtra("plan");
        session = intent.getStringExtra("session");
        week = intent.getStringExtra("week");
        phase = intent.getStringExtra("phase");
        day = intent.getStringExtra("day");
        clickedCell_Overview = intent.getIntExtra("clickedCell", 0);
        isRemoveAdPurchased = intent.getBooleanExtra("isRemoveAdPurchased", false);
        isCustomAlarmPurchased = intent.getBooleanExtra("isCustomAlarmPurchased", false);

        // Example: plan "A", week "2" and day "3" give the title "A - Week 2 - Day 3".
        setTitle(plan + " - Week " + week + " - Day " + day);
        // The same flag later selects 16 or 8 water-cup ids in configureWaterImages, so that id
        // list has to match the layout loaded here.
        if (isRemoveAdPurchased) {

            setContentView(R.layout.activity_meal_input_transition4_noads);
        } else {
            setContentView(R.layout.activity_meal_input_transition4);

            Appodeal.setBannerAnimation(true);
            Appodeal.setSmartBanners(false);

            // finish hides the same banner.
            Appodeal.show(this, Appodeal.BANNER_BOTTOM);
        }

        // Keeps the soft keyboard closed when the screen opens, even though the weight field can
        // take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        //Create database handler
        mDBHandler = new DBHandler(this);

        //loading the MealTransition4 from database if it exists
        currentMealTransition4 = new MealTransition4();
        // The loaded record stays in this field. Each listener and getNumCheckBoxOn replace it
        // with a fresh read before using it.
        currentMealTransition4 = mDBHandler.getMealTransition4(plan, session, phase, week, day);
        // An empty toast is created up front so displayToast always has a previous toast to
        // cancel, even on its first call.
        toast = Toast.makeText(MealInputTransition4.this, "", Toast.LENGTH_SHORT);
        // Order matters here. The views are found and filled from the record first, and only then
        // are listeners attached, so restoring the stored ticks triggers no saves or reminders.
        configureCheckBoxesAndTextBox();
        configureCheckBoxesOnClickListeners();
        configureWaterImages();

        // Seeds the baseline count from the restored boxes, so the first toggle is compared
        // against the stored state. This has to follow configureCheckBoxesAndTextBox, which
        // assigns the checkbox fields.
        alarmCount = getNumCheckBoxOn();


        // Saves the weight when a keyboard action fires. A comma is accepted as the decimal mark,
        // so "72,5" is stored as 72.5.
        weightTextField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so this holds either for a present Enter key event or
                // for the Done action, whatever the event is.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {

                    String weightStringFromField = String.valueOf(weightTextField.getText());
                    if (!weightStringFromField.equals("") ) {
                        try {
                            double weightFromField = Double.valueOf(weightStringFromField.replace(',', '.'));
                            currentMealTransition4.setWeight(weightFromField);
                            // Saves the whole record. The checkbox listeners re-read this same
                            // record before their own saves, so the new weight survives later
                            // toggles.
                            mDBHandler.saveMealTransition4(plan, session, phase, week, day, currentMealTransition4);
                        } catch (NumberFormatException e) {
                            // Text that is not a number, such as a lone ".", is not saved.
                        }
                    }


                }

                // Runs for every editor action, whatever the key. Empty text is skipped, and so
                // is text that is not a number.
                String weightStringFromField = String.valueOf(weightTextField.getText());
                if (!weightStringFromField.equals("") ) {
                    try {
                        double weightFromField = Double.valueOf(weightStringFromField.replace(',', '.'));
                        currentMealTransition4.setWeight(weightFromField);
                        mDBHandler.saveMealTransition4(plan, session, phase, week, day, currentMealTransition4);
                    } catch (NumberFormatException e) {
                        // Text that is not a number, such as a lone ".", is not saved.
                    }
                }

                // Returning false leaves the action unhandled, so the system still applies its
                // default behavior, such as closing the keyboard on Done.
                return false;
            }


        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only asks the runtime for a collection; the VM is free to ignore the request.
        Runtime.getRuntime().gc();
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the banner shown in onCreate. On the no-ads path no banner was shown.
        Appodeal.hide(this, Appodeal.BANNER_BOTTOM);
        // Tells the overview list to rebind the row that opened this screen, so it reflects the
        // edits made here. This relies on the static list in OverviewFragment being set.
        OverviewFragment.overview_list.getAdapter().notifyItemChanged(clickedCell_Overview);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Last toast shown. displayToast cancels it before showing a new one, so rapid toggles replace
     * each other instead of queueing.
     */
    Toast toast;

    /**
     * Click handler for a water cup. It reads the stored count, flips the tapped cup between the
     * filled and empty states recorded in its tag, and saves the count one higher or lower. The
     * count comes from the database rather than from counting cups, so tapping the third cup when
     * none are filled stores 1.
     */
    public void waterButtonPressed(View view) {

        // The stored water value is a string and must hold a decimal integer, or Integer.valueOf
        // throws.
        Integer currentWaterDrinkCount = Integer.valueOf(mDBHandler.getWater(plan, session, phase, week, day));
        // The tag is set for every cup by configureWaterImages at startup and is then flipped here
        // on each tap.
        String currentWaterButtonSetting = view.getTag().toString();

        if (currentWaterButtonSetting == "empty") {
            currentWaterDrinkCount = currentWaterDrinkCount + 1;
            // The image and the tag change together, so the next tap on this cup sees the new
            // state.
            view.setBackgroundResource(R.drawable.water_cup_filled);
            view.setTag("filled");
        } else if (currentWaterButtonSetting == "filled") {
            currentWaterDrinkCount = currentWaterDrinkCount - 1;
            view.setBackgroundResource(R.drawable.water_cup_empty);
            view.setTag("empty");
        }


        // Written even when neither branch matched, in which case the unchanged count is saved
        // back.
        mDBHandler.saveWater(plan, session, phase, week, day, currentWaterDrinkCount.toString());

    }

    /**
     * Finds every view and copies the stored record into it. It runs before the listeners exist,
     * so these setChecked calls trigger no saves.
     */
    public void configureCheckBoxesAndTextBox() {

        weightTextField = findViewById(R.id.MealTransition4_TextView_Weight);

        // A weight of exactly 0 counts as unset and leaves the field empty. Any other weight is
        // shown with two decimals, e.g. 72.5 becomes "72.50". The format uses the default locale,
        // so some devices show "72,50", which the editor listener converts back to a dot before
        // parsing.
        if (currentMealTransition4.getWeight() != 0 ) {
            weightTextField.setText(String.format("%.2f",currentMealTransition4.getWeight()));
        } else {
            weightTextField.setText("");
        }




        condimentCheckbox1 = findViewById(R.id.MealTransition4_Checkbox_Condiment_1);
        condimentCheckbox2 = findViewById(R.id.MealTransition4_Checkbox_Condiment_2);
        condimentCheckbox3 = findViewById(R.id.MealTransition4_Checkbox_Condiment_3);
        dairyCheckbox = findViewById(R.id.MealTransition4_Checkbox_Dairy);
        fatsCheckbox1 = findViewById(R.id.MealTransition4_Checkbox_Fats_1);
        fatsCheckbox2 = findViewById(R.id.MealTransition4_Checkbox_Fats_2);
        fruitCheckbox1 = findViewById(R.id.MealTransition4_Checkbox_Fruit_1);
        fruitCheckbox2 = findViewById(R.id.MealTransition4_Checkbox_Fruit_2);
        mealReplacementCheckbox1 = findViewById(R.id.MealTransition4_Checkbox_MealReplacement_1);
        mealReplacementCheckbox2 = findViewById(R.id.MealTransition4_Checkbox_MealReplacement_2);
        mealReplacementCheckbox3 = findViewById(R.id.MealTransition4_Checkbox_MealReplacement_3);
        mealReplacementCheckbox4 = findViewById(R.id.MealTransition4_Checkbox_MealReplacement_4);
        mealReplacementCheckbox5 = findViewById(R.id.MealTransition4_Checkbox_MealReplacement_5);
        mealReplacementCheckbox6 = findViewById(R.id.MealTransition4_Checkbox_MealReplacement_6);
        movementCheckbox = findViewById(R.id.MealTransition4_Checkbox_Movement);
        optionalSnackCheckbox = findViewById(R.id.MealTransition4_Checkbox_OptionalSnack);
        proteinCheckbox1 = findViewById(R.id.MealTransition4_Checkbox_Protein_1);
        proteinCheckbox2 = findViewById(R.id.MealTransition4_Checkbox_Protein_2);
        starchCheckbox = findViewById(R.id.MealTransition4_Checkbox_Starch);
        veggiesCheckbox1 = findViewById(R.id.MealTransition4_Checkbox_Veggies_1);
        veggiesCheckbox2 = findViewById(R.id.MealTransition4_Checkbox_Veggies_2);
        veggiesCheckbox3 = findViewById(R.id.MealTransition4_Checkbox_Veggies_3);
        veggiesCheckbox4 = findViewById(R.id.MealTransition4_Checkbox_Veggies_4);
        veggiesCheckbox5 = findViewById(R.id.MealTransition4_Checkbox_Veggies_5);

        condimentCheckbox1.setChecked(currentMealTransition4.getCondimentCheckbox1());
        condimentCheckbox2.setChecked(currentMealTransition4.getCondimentCheckbox2());
        condimentCheckbox3.setChecked(currentMealTransition4.getCondimentCheckbox3());
        dairyCheckbox.setChecked(currentMealTransition4.getDairyCheckbox());
        fatsCheckbox1.setChecked(currentMealTransition4.getFatsCheckbox1());
        fatsCheckbox2.setChecked(currentMealTransition4.getFatsCheckbox2());
        fruitCheckbox1.setChecked(currentMealTransition4.getFruitsCheckbox1());
        fruitCheckbox2.setChecked(currentMealTransition4.getFruitsCheckbox2());
        mealReplacementCheckbox1.setChecked(currentMealTransition4.getMealReplacementCheckbox1());
        mealReplacementCheckbox2.setChecked(currentMealTransition4.getMealReplacementCheckbox2());
        mealReplacementCheckbox3.setChecked(currentMealTransition4.getMealReplacementCheckbox3());
        mealReplacementCheckbox4.setChecked(currentMealTransition4.getMealReplacementCheckbox4());
        mealReplacementCheckbox5.setChecked(currentMealTransition4.getMealReplacementCheckbox5());
        mealReplacementCheckbox6.setChecked(currentMealTransition4.getMealReplacementCheckbox6());
        movementCheckbox.setChecked(currentMealTransition4.getMovementCheckbox());
        optionalSnackCheckbox.setChecked(currentMealTransition4.getOptionalSnackCheckbox());
        proteinCheckbox1.setChecked(currentMealTransition4.getProteinCheckbox1());
        proteinCheckbox2.setChecked(currentMealTransition4.getProteinCheckbox2());
        starchCheckbox.setChecked(currentMealTransition4.getStarchCheckbox());
        veggiesCheckbox1.setChecked(currentMealTransition4.getVeggiesCheckbox1());
        veggiesCheckbox2.setChecked(currentMealTransition4.getVeggiesCheckbox2());
        veggiesCheckbox3.setChecked(currentMealTransition4.getVeggiesCheckbox3());
        veggiesCheckbox4.setChecked(currentMealTransition4.getVeggiesCheckbox4());
        veggiesCheckbox5.setChecked(currentMealTransition4.getVeggiesCheckbox5());

    }

    /**
     * Attaches one listener per checkbox. Each listener re-reads the record from the database,
     * sets its single flag from the box's current state and saves the whole record, so values
     * saved elsewhere, such as the weight, are not overwritten with stale copies. Only the six
     * meal-replacement boxes go on to call startAlarm.
     */
    public void configureCheckBoxesOnClickListeners() {

        mealReplacementCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                // The lookup returns the same view this listener is attached to, so its isChecked
                // matches the isChecked argument.
                CustomCheckBox mealReplacementCheckbox1 = findViewById(R.id.MealTransition4_Checkbox_MealReplacement_1);
                currentMealTransition4 = mDBHandler.getMealTransition4(plan, session, phase, week, day);

                if (mealReplacementCheckbox1.isChecked()) {
                    currentMealTransition4.setMealReplacementCheckbox1(true);
                } else {
                    currentMealTransition4.setMealReplacementCheckbox1(false);
                }

                mDBHandler.saveMealTransition4(plan, session, phase, week, day, currentMealTransition4);

                // Runs after the save. getNumCheckBoxOn counts from the views, which already show
                // the new state.
                startAlarm();

            }
        });

        mealReplacementCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox mealReplacementCheckbox2 = findViewById(R.id.MealTransition4_Checkbox_MealReplacement_2);
                currentMealTransition4 = mDBHandler.getMealTransition4(plan, session, phase, week, day);


                if (mealReplacementCheckbox2.isChecked()) {
                    currentMealTransition4.setMealReplacementCheckbox2(true);
                } else {
                    currentMealTransition4.setMealReplacementCheckbox2(false);
                }

                mDBHandler.saveMealTransition4(plan, session, phase, week, day, currentMealTransition4);

                startAlarm();

            }
        });

        mealReplacementCheckbox3.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox mealReplacementCheckbox3 = findViewById(R.id.MealTransition4_Checkbox_MealReplacement_3);
                currentMealTransition4 = mDBHandler.getMealTransition4(plan, session, phase, week, day);

                if (mealReplacementCheckbox3.isChecked()) {
                    currentMealTransition4.setMealReplacementCheckbox3(true);
                } else {
                    currentMealTransition4.setMealReplacementCheckbox3(false);
                }

                mDBHandler.saveMealTransition4(plan, session, phase, week, day, currentMealTransition4);

                startAlarm();

            }
        });

        mealReplacementCheckbox4.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox mealReplacementCheckbox4 = findViewById(R.id.MealTransition4_Checkbox_MealReplacement_4);
                currentMealTransition4 = mDBHandler.getMealTransition4(plan, session, phase, week, day);

                if (mealReplacementCheckbox4.isChecked()) {
                    currentMealTransition4.setMealReplacementCheckbox4(true);
                } else {
                    currentMealTransition4.setMealReplacementCheckbox4(false);
                }

                mDBHandler.saveMealTransition4(plan, session, phase, week, day, currentMealTransition4);

                startAlarm();

            }
        });

        mealReplacementCheckbox5.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox mealReplacementCheckbox5 = findViewById(R.id.MealTransition4_Checkbox_MealReplacement_5);
                currentMealTransition4 = mDBHandler.getMealTransition4(plan, session, phase, week, day);

                if (mealReplacementCheckbox5.isChecked()) {
                    currentMealTransition4.setMealReplacementCheckbox5(true);
                } else {
                    currentMealTransition4.setMealReplacementCheckbox5(false);
                }

                mDBHandler.saveMealTransition4(plan, session, phase, week, day, currentMealTransition4);

                startAlarm();

            }
        });

        mealReplacementCheckbox6.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox mealReplacementCheckbox6 = findViewById(R.id.MealTransition4_Checkbox_MealReplacement_6);
                currentMealTransition4 = mDBHandler.getMealTransition4(plan, session, phase, week, day);

                if (mealReplacementCheckbox6.isChecked()) {
                    currentMealTransition4.setMealReplacementCheckbox6(true);
                } else {
                    currentMealTransition4.setMealReplacementCheckbox6(false);
                }

                mDBHandler.saveMealTransition4(plan, session, phase, week, day, currentMealTransition4);

                startAlarm();

            }
        });



        // From here on, the listeners only persist their own flag. The food, movement, dairy and
        // snack boxes never affect reminders.
        proteinCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox proteinCheckbox1 = findViewById(R.id.MealTransition4_Checkbox_Protein_1);
                currentMealTransition4 = mDBHandler.getMealTransition4(plan, session, phase, week, day);

                if (proteinCheckbox1.isChecked()) {
                    currentMealTransition4.setProteinCheckbox1(true);
                } else {
                    currentMealTransition4.setProteinCheckbox1(false);
                }

                mDBHandler.saveMealTransition4(plan, session, phase, week, day, currentMealTransition4);

            }
        });

        proteinCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox proteinCheckbox2 = findViewById(R.id.MealTransition4_Checkbox_Protein_2);
                currentMealTransition4 = mDBHandler.getMealTransition4(plan, session, phase, week, day);

                if (proteinCheckbox2.isChecked()) {
                    currentMealTransition4.setProteinCheckbox2(true);
                } else {
                    currentMealTransition4.setProteinCheckbox2(false);
                }

                mDBHandler.saveMealTransition4(plan, session, phase, week, day, currentMealTransition4);

            }
        });

        starchCheckbox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox starchCheckbox = findViewById(R.id.MealTransition4_Checkbox_Starch);
                currentMealTransition4 = mDBHandler.getMealTransition4(plan, session, phase, week, day);

                if (starchCheckbox.isChecked()) {
                    currentMealTransition4.setStarchCheckbox(true);
                } else {
                    currentMealTransition4.setStarchCheckbox(false);
                }

                mDBHandler.saveMealTransition4(plan, session, phase, week, day, currentMealTransition4);

            }
        });

        veggiesCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox veggiesCheckbox1 = findViewById(R.id.MealTransition4_Checkbox_Veggies_1);
                currentMealTransition4 = mDBHandler.getMealTransition4(plan, session, phase, week, day);

                if (veggiesCheckbox1.isChecked()) {
                    currentMealTransition4.setVeggiesCheckbox1(true);
                } else {
                    currentMealTransition4.setVeggiesCheckbox1(false);
                }

                mDBHandler.saveMealTransition4(plan, session, phase, week, day, currentMealTransition4);

            }
        });

        veggiesCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox veggiesCheckbox2 = findViewById(R.id.MealTransition4_Checkbox_Veggies_2);
                currentMealTransition4 = mDBHandler.getMealTransition4(plan, session, phase, week, day);


                if (veggiesCheckbox2.isChecked()) {
                    currentMealTransition4.setVeggiesCheckbox2(true);
                } else {
                    currentMealTransition4.setVeggiesCheckbox2(false);
                }

                mDBHandler.saveMealTransition4(plan, session, phase, week, day, currentMealTransition4);

            }
        });

        veggiesCheckbox3.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox veggiesCheckbox3 = findViewById(R.id.MealTransition4_Checkbox_Veggies_3);
                currentMealTransition4 = mDBHandler.getMealTransition4(plan, session, phase, week, day);

                if (veggiesCheckbox3.isChecked()) {
                    currentMealTransition4.setVeggiesCheckbox3(true);
                } else {
                    currentMealTransition4.setVeggiesCheckbox3(false);
                }

                mDBHandler.saveMealTransition4(plan, session, phase, week, day, currentMealTransition4);

            }
        });

        veggiesCheckbox4.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox veggiesCheckbox4 = findViewById(R.id.MealTransition4_Checkbox_Veggies_4);
                currentMealTransition4 = mDBHandler.getMealTransition4(plan, session, phase, week, day);

                if (veggiesCheckbox4.isChecked()) {
                    currentMealTransition4.setVeggiesCheckbox4(true);
                } else {
                    currentMealTransition4.setVeggiesCheckbox4(false);
                }

                mDBHandler.saveMealTransition4(plan, session, phase, week, day, currentMealTransition4);

            }
        });

        veggiesCheckbox5.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox veggiesCheckbox5 = findViewById(R.id.MealTransition4_Checkbox_Veggies_5);
                currentMealTransition4 = mDBHandler.getMealTransition4(plan, session, phase, week, day);


                if (veggiesCheckbox5.isChecked()) {
                    currentMealTransition4.setVeggiesCheckbox5(true);
                } else {
                    currentMealTransition4.setVeggiesCheckbox5(false);
                }

                mDBHandler.saveMealTransition4(plan, session, phase, week, day, currentMealTransition4);

            }
        });

        dairyCheckbox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox dairyCheckbox = findViewById(R.id.MealTransition4_Checkbox_Dairy);
                currentMealTransition4 = mDBHandler.getMealTransition4(plan, session, phase, week, day);

                if (dairyCheckbox.isChecked()) {
                    currentMealTransition4.setDairyCheckbox(true);
                } else {
                    currentMealTransition4.setDairyCheckbox(false);
                }

                mDBHandler.saveMealTransition4(plan, session, phase, week, day, currentMealTransition4);

            }
        });

        fatsCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox fatsCheckbox1 = findViewById(R.id.MealTransition4_Checkbox_Fats_1);
                currentMealTransition4 = mDBHandler.getMealTransition4(plan, session, phase, week, day);

                if (fatsCheckbox1.isChecked()) {
                    currentMealTransition4.setFatsCheckbox1(true);
                } else {
                    currentMealTransition4.setFatsCheckbox1(false);
                }

                mDBHandler.saveMealTransition4(plan, session, phase, week, day, currentMealTransition4);

            }
        });

        fatsCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox fatsCheckbox2 = findViewById(R.id.MealTransition4_Checkbox_Fats_2);
                currentMealTransition4 = mDBHandler.getMealTransition4(plan, session, phase, week, day);

                if (fatsCheckbox2.isChecked()) {
                    currentMealTransition4.setFatsCheckbox2(true);
                } else {
                    currentMealTransition4.setFatsCheckbox2(false);
                }

                mDBHandler.saveMealTransition4(plan, session, phase, week, day, currentMealTransition4);

            }
        });

        fruitCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox fruitCheckbox1 = findViewById(R.id.MealTransition4_Checkbox_Fruit_1);
                currentMealTransition4 = mDBHandler.getMealTransition4(plan, session, phase, week, day);


                if (fruitCheckbox1.isChecked()) {
                    currentMealTransition4.setFruitsCheckbox1(true);
                } else {
                    currentMealTransition4.setFruitsCheckbox1(false);
                }

                mDBHandler.saveMealTransition4(plan, session, phase, week, day, currentMealTransition4);

            }
        });

        fruitCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox fruitCheckbox2 = findViewById(R.id.MealTransition4_Checkbox_Fruit_2);
                currentMealTransition4 = mDBHandler.getMealTransition4(plan, session, phase, week, day);

                if (fruitCheckbox2.isChecked()) {
                    currentMealTransition4.setFruitsCheckbox2(true);
                } else {
                    currentMealTransition4.setFruitsCheckbox2(false);
                }

                mDBHandler.saveMealTransition4(plan, session, phase, week, day, currentMealTransition4);

            }
        });

        condimentCheckbox1.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox condimentCheckbox1 = findViewById(R.id.MealTransition4_Checkbox_Condiment_1);
                currentMealTransition4 = mDBHandler.getMealTransition4(plan, session, phase, week, day);

                if (condimentCheckbox1.isChecked()) {
                    currentMealTransition4.setCondimentCheckbox1(true);
                } else {
                    currentMealTransition4.setCondimentCheckbox1(false);
                }

                mDBHandler.saveMealTransition4(plan, session, phase, week, day, currentMealTransition4);

            }
        });

        condimentCheckbox2.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox condimentCheckbox2 = findViewById(R.id.MealTransition4_Checkbox_Condiment_2);
                currentMealTransition4 = mDBHandler.getMealTransition4(plan, session, phase, week, day);


                if (condimentCheckbox2.isChecked()) {
                    currentMealTransition4.setCondimentCheckbox2(true);
                } else {
                    currentMealTransition4.setCondimentCheckbox2(false);
                }

                mDBHandler.saveMealTransition4(plan, session, phase, week, day, currentMealTransition4);

            }
        });

        condimentCheckbox3.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox condimentCheckbox3 = findViewById(R.id.MealTransition4_Checkbox_Condiment_3);
                currentMealTransition4 = mDBHandler.getMealTransition4(plan, session, phase, week, day);


                if (condimentCheckbox3.isChecked()) {
                    currentMealTransition4.setCondimentCheckbox3(true);
                } else {
                    currentMealTransition4.setCondimentCheckbox3(false);
                }

                mDBHandler.saveMealTransition4(plan, session, phase, week, day, currentMealTransition4);

            }
        });

        movementCheckbox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox movementCheckbox = findViewById(R.id.MealTransition4_Checkbox_Movement);
                currentMealTransition4 = mDBHandler.getMealTransition4(plan, session, phase, week, day);


                if (movementCheckbox.isChecked()) {
                    currentMealTransition4.setMovementCheckbox(true);
                } else {
                    currentMealTransition4.setMovementCheckbox(false);
                }

                mDBHandler.saveMealTransition4(plan, session, phase, week, day, currentMealTransition4);

            }
        });

        optionalSnackCheckbox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                CustomCheckBox optionalSnackCheckbox = findViewById(R.id.MealTransition4_Checkbox_OptionalSnack);
                currentMealTransition4 = mDBHandler.getMealTransition4(plan, session, phase, week, day);


                if (optionalSnackCheckbox.isChecked()) {
                    currentMealTransition4.setOptionalSnackCheckbox(true);
                } else {
                    currentMealTransition4.setOptionalSnackCheckbox(false);
                }

                mDBHandler.saveMealTransition4(plan, session, phase, week, day, currentMealTransition4);

            }
        });


    }

    /**
     * Paints the cups from the stored count: the first count cups are filled and the rest are
     * empty, and each tag matches its image for waterButtonPressed to read. With a count of 3 and
     * 8 cups, indexes 0 to 2 are filled and 3 to 7 are empty. A count above the number of cups
     * fills them all.
     */
    public void configureWaterImages() {

        Integer currentWaterDrinkCount = Integer.valueOf(mDBHandler.getWater(plan, session, phase, week, day));

        int[] buttonIds;
        Button[] waterButtons;

        // The no-ads layout gets 16 cup ids and the ad layout gets 8, following the same flag that
        // chose the layout in onCreate.
        if (isRemoveAdPurchased) {
            buttonIds = new int[]{
                    R.id.mealTransition4_Button_Water_1,
                    R.id.mealTransition4_Button_Water_2,
                    R.id.mealTransition4_Button_Water_3,
                    R.id.mealTransition4_Button_Water_4,
                    R.id.mealTransition4_Button_Water_5,
                    R.id.mealTransition4_Button_Water_6,
                    R.id.mealTransition4_Button_Water_7,
                    R.id.mealTransition4_Button_Water_8,
                    R.id.mealTransition4_Button_Water_9,
                    R.id.mealTransition4_Button_Water_10,
                    R.id.mealTransition4_Button_Water_11,
                    R.id.mealTransition4_Button_Water_12,
                    R.id.mealTransition4_Button_Water_13,
                    R.id.mealTransition4_Button_Water_14,
                    R.id.mealTransition4_Button_Water_15,
                    R.id.mealTransition4_Button_Water_16,
            };
        } else {
            buttonIds = new int[]{
                    R.id.mealTransition4_Button_Water_1,
                    R.id.mealTransition4_Button_Water_2,
                    R.id.mealTransition4_Button_Water_3,
                    R.id.mealTransition4_Button_Water_4,
                    R.id.mealTransition4_Button_Water_5,
                    R.id.mealTransition4_Button_Water_6,
                    R.id.mealTransition4_Button_Water_7,
                    R.id.mealTransition4_Button_Water_8,
            };
        }

        waterButtons = new Button[buttonIds.length];

        for (int i = 0; i < buttonIds.length; i++) {
            waterButtons[i] = findViewById(buttonIds[i]);
            if (i < currentWaterDrinkCount) {
                waterButtons[i].setBackgroundResource(R.drawable.water_cup_filled);
                waterButtons[i].setTag("filled");
            } else {
                waterButtons[i].setBackgroundResource(R.drawable.water_cup_empty);
                waterButtons[i].setTag("empty");
            }
        }

    }



    /**
     * Called after each meal-replacement toggle. It classifies the change against alarmCount,
     * gives feedback, updates alarmCount, stores the next meal time text and then reschedules.
     * Examples without the custom alarm: 3→2 shows "Remove Single", 1→0 shows "Remove All", 5→6
     * shows "Complete", and 2→3 shows "Next".
     */
    private void startAlarm() {

        int currentNumCheckBoxsOn = getNumCheckBoxOn();

        // A drop in the count means a meal-replacement box was unticked.
        if (currentNumCheckBoxsOn < alarmCount) {
            // Unticking the last box shows "Remove All" even when the custom alarm is bought,
            // because finalizeAlarm will leave no reminder at all.
            if (currentNumCheckBoxsOn == 0) {
                //show normal popup
                displayToast("Remove All");

            } else if (isCustomAlarmPurchased) {
                showCustomPopup1();
            } else {
                displayToast("Remove Single");
            }
            
        } else if (currentNumCheckBoxsOn == 0 || currentNumCheckBoxsOn == 6){
            if (currentNumCheckBoxsOn == 6) {
                displayToast("Complete");
            }
        } else {

            //if purchased used custom popup else use normal
            if (isCustomAlarmPurchased) {
                showCustomPopup1();
            } else {
                displayToast("Next");
            }
        }

        // Updating the baseline before scheduling means the next toggle is compared against this
        // one.
        alarmCount = currentNumCheckBoxsOn;

        // The text is stored whichever branch ran above, including counts of 0 and 6, for which
        // finalizeAlarm schedules nothing. With the default 9000 seconds at 1:15 PM, it stores
        // "3:45 PM".
        if (isCustomAlarmPurchased) {
            saveStringAlarmFormattedValueToPref(OVERVIEW_NEXT_MEAL_TIME_STRING, getFutureDateString(getIntAlarmValueFromPref(CUSTOMALARM)));
        } else {
            saveStringAlarmFormattedValueToPref(OVERVIEW_NEXT_MEAL_TIME_STRING, getFutureDateString(9000));
        }

        // Remembered so that a later save in the second dialog reschedules the reminder for this
        // same count.
        popup2_Int_Alarm_Count = currentNumCheckBoxsOn;
        finalizeAlarm(currentNumCheckBoxsOn);

    }


    /**
     * Cancels any pending reminder, then schedules at most one. The loop picks a title and message
     * for each i from 1 to 5, and only the i equal to the ticked count is scheduled. With 2 meals
     * ticked it schedules "Meal Reminder 3". A count of 0 or 6 matches no i, so no reminder
     * remains after the cancel.
     */
    private void finalizeAlarm(int currentNumCheckBoxsOn) {

            cancelAlarm();
            for (int i = 1; i <= 5; i++) {

                String alarmMsgTitle = "";
                String alarmMsg = "";

                switch (i) {
                    case 1:
                        alarmMsgTitle = "Meal Reminder 2";
                        alarmMsg = "Don't forget to eat meal 2 of 6";
                        break;
                    case 2:
                        alarmMsgTitle = "Meal Reminder 3";
                        alarmMsg = "Don't forget to eat meal 3 of 6";
                        break;
                    case 3:
                        alarmMsgTitle = "Meal Reminder 4";
                        alarmMsg = "Don't forget to eat meal 4 of 6";
                        break;
                    case 4:
                        alarmMsgTitle = "Meal Reminder 5";
                        alarmMsg = "Don't forget to eat meal 5 of 6";
                        break;
                    case 5:
                        alarmMsgTitle = "Meal Reminder 6";
                        alarmMsg = "Don't forget to eat meal 6 of 6";
                        break;
                }

                if (i == currentNumCheckBoxsOn) {
                    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    Intent intent = new Intent(this, AlertReceiver.class);
                    intent.putExtra("title", alarmMsgTitle);
                    intent.putExtra("message", alarmMsg);

                    // Every reminder and cancelAlarm use request code 1 with the same receiver
                    // class. PendingIntent matching ignores extras, so each call replaces the
                    // previous reminder, and FLAG_UPDATE_CURRENT swaps in the new title and
                    // message.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    // A pending one-time delay takes precedence over the repeating custom one and
                    // is cleared to 0 right afterwards, so it applies to this reminder only. The
                    // fixed fallback of 9,000,000 ms is 2.5 hours.
                    if (isCustomAlarmPurchased) {
                        if (getInt1TimeAlarmValueFromPref(_1_TIME_CUSTOMALARM) != 0) {
                            int _1TimeCustomAlarm = getIntAlarmValueFromPref(_1_TIME_CUSTOMALARM);
                            // RTC_WAKEUP fires at wall-clock time and can wake the device. Delays
                            // are stored in seconds, hence the multiplication by 1000.
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (_1TimeCustomAlarm * 1000), pendingIntent);
                            saveInt1TimeAlarmValueToPref(_1_TIME_CUSTOMALARM, 0);
                        } else {
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (getIntAlarmValueFromPref(CUSTOMALARM) * 1000), pendingIntent);
                        }
                    } else {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 9000000, pendingIntent);
                    }
                }
            }

    }


    /**
     * First dialog, shown only when the custom alarm is bought. It displays the stored repeating
     * interval, e.g. "2 hours 30 minutes" for 9000 seconds. Because show returns at once and
     * startAlarm carries on, finalizeAlarm has already scheduled the reminder by the time the user
     * answers.
     */
    private void showCustomPopup1() {
        customDialog_Popup_1 = new Dialog(this);
        customDialog_Popup_1.setContentView(R.layout.custom_popup_1);
        // Not cancelable, so only the two buttons can close it.
        customDialog_Popup_1.setCancelable(false);

        nextMealTime_TextView_Popup1 = customDialog_Popup_1.findViewById(R.id.custom_Popup_1_NextMealTime_TextView);
        change_Button = customDialog_Popup_1.findViewById(R.id.custom_Popup_1_ChangeTime_Button);
        confirm_Button = customDialog_Popup_1.findViewById(R.id.custom_Popup_1_ConfirmTime_Button);

        nextMealTime_TextView_Popup1.setText("\u23F0 " + getHours() + " hours " + getMinutes() + " minutes. \u23F0");

        change_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the second dialog opens, so the two dialogs never stack.
                customDialog_Popup_1.dismiss();
                showCustomPopup2();
            }
        });

        confirm_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only closes the dialog. The reminder already scheduled with the stored
                // interval stays as it is.
                customDialog_Popup_1.dismiss();
            }
        });

        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        customDialog_Popup_1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog_Popup_1.show();
    }

    /**
     * Second dialog, where a seek bar picks a one-time delay in 15-minute steps. Save stores the
     * resulting clock time for the overview, records the delay under the one-time key and calls
     * finalizeAlarm, which uses that delay once and then resets it. Cancel leaves the existing
     * schedule untouched.
     */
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
        // Starts by showing the clock time that the stored repeating interval would give from now.
        nextMealTime_TextView_Popup2.setText(getFutureDateString(getIntAlarmValueFromPref(CUSTOMALARM)));
        setupSeekBar();
        // Each opening starts from the stored interval until the slider moves.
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

                int alarmValueToSet;
                // progressInSec stays 0 until the seek bar first moves in this dialog, because
                // setupSeekBar sets the progress before the listener is attached. In that case the
                // saved delay is used. Each opening of the dialog resets it.
                if (progressInSec == 0) {
                    alarmValueToSet = getIntAlarmValueFromPref(CUSTOMALARM);
                    nextMealTime_TextView_Popup2.setText(getFutureDateString(alarmValueToSet));
                } else {
                    alarmValueToSet = progressInSec;
                    nextMealTime_TextView_Popup2.setText(getFutureDateString(alarmValueToSet));
                }

                // The cast relies on the text having been set from a String just above.
                saveStringAlarmFormattedValueToPref(OVERVIEW_NEXT_MEAL_TIME_STRING, (String) nextMealTime_TextView_Popup2.getText());
                saveInt1TimeAlarmValueToPref(_1_TIME_CUSTOMALARM, alarmValueToSet);
                // Reschedules with the count saved by startAlarm. finalizeAlarm reads the one-time
                // value stored on the previous line.
                finalizeAlarm(popup2_Int_Alarm_Count);
                customDialog_Popup_2.dismiss();
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // each seek bar step is 15 minutes
                progressInSec = ((progress + 1) * 900);
                // Example: progress 9 gives 9000 seconds, so minutes is 150 % 60 = 30 and hours is
                // 150 / 60 = 2. Progress 0 gives the 15-minute minimum.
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
     * Returns the wall-clock time the given number of seconds from now, in 12-hour form with
     * AM/PM, no date, and the default locale. For example, 9000 seconds from 11:00 PM gives "1:30
     * AM", and the date change is not shown.
     */
    private String getFutureDateString(int seconds) {
        Calendar calendar = Calendar.getInstance();
        // seconds * 1000 is int arithmetic, so it fits only for delays under about 24 days.
        calendar.add(Calendar.MILLISECOND, seconds *1000);
        Date date = calendar.getTime();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm a");
        return simpleDateFormat.format(date);
    }

    /**
     * Builds a PendingIntent equal to the one finalizeAlarm uses, with the same receiver and
     * request code 1, so the cancel matches it. It then removes notification id 1 from the tray.
     */
    private void cancelAlarm() {

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, AlertReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        alarmManager.cancel(pendingIntent);
        NotificationManagerCompat.from(this).cancel(1);

    }

    /**
     * Counts the ticked meal-replacement boxes from the views, giving 0 to 6. The database read
     * only refreshes currentMealTransition4 and does not affect the count. The view fields must be
     * assigned before this is called.
     */
    private int getNumCheckBoxOn() {

        currentMealTransition4 = mDBHandler.getMealTransition4(plan, session, phase, week, day);

        int numCheckBoxOn = 0;

        if (mealReplacementCheckbox1.isChecked()) {
            numCheckBoxOn += 1;
        }
        if (mealReplacementCheckbox2.isChecked()) {
            numCheckBoxOn += 1;
        }
        if (mealReplacementCheckbox3.isChecked()) {
            numCheckBoxOn += 1;
        }
        if (mealReplacementCheckbox4.isChecked()) {
            numCheckBoxOn += 1;
        }
        if (mealReplacementCheckbox5.isChecked()) {
            numCheckBoxOn += 1;
        }
        if (mealReplacementCheckbox6.isChecked()) {
            numCheckBoxOn += 1;
        }

        return numCheckBoxOn;
    }

    /**
     * Shows a centred custom toast for "Next", "Remove Single" or "Remove All". Any other string,
     * such as "Complete", gets the all-meals-eaten text. The previous toast is cancelled first, so
     * only the latest one is visible.
     */
    public void displayToast(String Msg) {
        toast.cancel();
        toast = Toast.makeText(MealInputTransition4.this, "", Toast.LENGTH_SHORT);
        View toastView = getLayoutInflater().inflate(R.layout.toast_layout, findViewById(R.id.toast_root));
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(toastView);

        TextView line1 = toastView.findViewById(R.id.toast_Line_1);
        TextView line2 = toastView.findViewById(R.id.toast_Line_2);
        if (Msg.equals("Next")) {
            line1.setText("Well Done!!!");
            // The 2.5 hours matches the fixed 9000-second delay. "Next" and "Remove Single" are
            // only shown when the custom alarm is not bought, so that delay is always the one in
            // use.
            line2.setText("Next meal in 2.5 hours. \u23F0");
        } else if (Msg.equals("Remove Single")) {
            line1.setText("Meal Removed");
            line2.setText("Next meal in 2.5 hours. \u23F0");
        } else if (Msg.equals("Remove All")) {
            line1.setText("All Meals Removed");
            line2.setText("No alarms set.");
        } else {
            line1.setText("\uD83C\uDF89Success!!!\uD83C\uDF89");
            line2.setText("All today's meals have been eaten!");
        }


        toast.show();
    }

    /**
     * Places the slider at the stored repeating interval: 9000 seconds gives progress 9000 / 900 -
     * 1 = 9, the inverse of (progress + 1) * 900. A value that is not a multiple of 900 rounds
     * down, e.g. 1000 gives progress 0. The labels come from the same stored value through
     * getHours and getMinutes.
     */
    private void setupSeekBar() {

        int savedTimerValue = getIntAlarmValueFromPref(CUSTOMALARM);
        hours_TextView.setText(getHours());
        minutes_TextView.setText(getMinutes());
        seekBar.setProgress((savedTimerValue / 900) - 1);
    }

    //Method gets boolean in share preferences
    public boolean getPurchaseValueFromPref(String item)
    {
        // Reads a boolean from the shared file, returning false when the key is absent.
        SharedPreferences prefs = getSharedPreferences(MealInputTransition4.PREF_FILE, MODE_PRIVATE);
        return prefs.getBoolean(item,false);
    }





    /**
     * Writes an int under the given key. In this class it holds the one-time delay in seconds.
     * commit writes synchronously before returning.
     */
    public void saveInt1TimeAlarmValueToPref(String key, int value)
    {
        SharedPreferences.Editor editor = getSharedPreferences(MealInputTransition4.PREF_FILE, MODE_PRIVATE).edit();
        editor.putInt(key, value).commit();
    }

    /**
     * Returns the stored string, or an empty string when the key is absent.
     */
    public String getStringAlarmFormattedValueFromPref(String key) {
        SharedPreferences prefs = getSharedPreferences(MealInputTransition4.PREF_FILE, MODE_PRIVATE);
        return prefs.getString(key, "");
    }

    /**
     * Stores a string under the key with a synchronous commit. Here it holds the next meal time
     * text.
     */
    public void saveStringAlarmFormattedValueToPref(String key, String value)
    {
        SharedPreferences.Editor editor = getSharedPreferences(MealInputTransition4.PREF_FILE, MODE_PRIVATE).edit();
        editor.putString(key, value).commit();
    }
    //Method gets boolean value and saves to shared preferences
    public void savePurchaseValueToPref(String key, boolean value)
    {
        // Stores a boolean under the key with a synchronous commit.
        SharedPreferences.Editor editor = getSharedPreferences(MealInputTransition4.PREF_FILE, MODE_PRIVATE).edit();
        editor.putBoolean(key, value).commit();
    }

    //Method gets integer value from saved preferences
    public int getIntAlarmValueFromPref(String key)
    {
        // Absent keys read as 9000 seconds, the 2.5-hour default. finalizeAlarm checks the
        // one-time key with the zero-default getter first, so this default never becomes a
        // one-time delay.
        SharedPreferences prefs = getSharedPreferences(MealInputTransition4.PREF_FILE, MODE_PRIVATE);
        return prefs.getInt(key, 9000);
    }

    //Method gets integer value from saved preferences
    public int getInt1TimeAlarmValueFromPref(String key)
    {
        // Same read with 0 as the default, so a missing one-time key means no delay is pending.
        SharedPreferences prefs = getSharedPreferences(MealInputTransition4.PREF_FILE, MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    public String getHours() {

        // Whole hours in the stored interval, e.g. 9000 gives "2". The remainder goes to
        // getMinutes.
        return String.valueOf(getIntAlarmValueFromPref(CUSTOMALARM) / 60 / 60);
    }

    public String getMinutes() {

        // Minutes left after the whole hours are removed, e.g. 9000 gives 150 % 60 = "30", and
        // 5400 gives 90 % 60 = "30".
        return String.valueOf((getIntAlarmValueFromPref(CUSTOMALARM) / 60) % 60);
    }
}
