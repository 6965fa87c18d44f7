/*
 * Builds a settings screen where the user picks one of four meal plans, edits the burn and
 * transition week counts for that plan, and sets a custom alarm interval. Plan choice and week
 * counts go through DBHandler, while the alarm interval and purchase flags live in the
 * SharedPreferences file named by PREF_FILE. onCreateView loads the current plan and its Weeks,
 * fills the views, then attaches listeners that share currentWeeks and currentPlan. Edits change
 * the Weeks object loaded last and then save it under the plan name re-read from the database. The
 * alarm seek bar only becomes usable when the custom-alarm purchase flag is true.
 */
package com.pelsavio.MealReplacer.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.pelsavio.MealReplacer.DBHandler;
import com.pelsavio.MealReplacer.R;
import com.pelsavio.MealReplacer.Weeks;

public class SettingsFragment extends Fragment {

    /**
     * Holds the week counts of the plan on screen; each plan switch replaces it, and each accepted
     * edit changes it in place before it is saved.
     */
    private Weeks currentWeeks;
    private EditText weeksBurnTextField, weeksTransitionTextField;
    private TextView weeksTransitionLabel, weeksTransitionSubLabel;
    private DBHandler mDBHandler;
    /**
     * Re-read from DBHandler just before each save, so week edits are stored under whichever plan
     * was saved most recently.
     */
    private String currentPlan;
    /**
     * Kept as a field so displayToast can cancel a toast that is still visible before showing a
     * new one.
     */
    private Toast toast;
    private SegmentedButtonGroup sbg;

    /**
     * Every preference helper below reads or writes this single private preferences file.
     */
    public final static String PREF_FILE = "MyPref";
    /**
     * Key for the custom alarm interval, stored as a whole number of seconds.
     */
    public static final String CUSTOMALARM = "customalarm";
    public static final String PURCHASE_KEY_REMOVEADS = "inapp_removeads";
    public static final String PURCHASE_KEY_OVERVIEWDETAILS = "inapp_overviewdetails";
    public static final String OVERVIEW_NEXT_MEAL_TIME_STRING = "overviewnextmealtimestring";
    public static final String PURCHASE_KEY_CUSTOMALARM = "inapp_customalarm";
    private SeekBar alarmSeekBar;
    private TextView hoursLabel;
    private TextView minutesLabel;
    /**
     * Latest seek bar position converted to seconds; set in onProgressChanged and written to
     * preferences when a drag ends.
     */
    private int progressInSec;
    private ImageView lockImage;
    private TextView lockImage_Top_Text;
    private TextView lockImage_Bottom_Text;
    private TextView translucentView;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view;
        view = inflater.inflate(R.layout.fragment_settings, container, false);   // Inflate the layout for this fragment

        getActivity().setTitle("Settings");

        mDBHandler = new DBHandler(getActivity());
        // The stored plan name picks both the Weeks row loaded next and the segment selected
        // below.
        currentPlan = mDBHandler.getCurrentPlan();
        currentWeeks = new Weeks();
        currentWeeks = mDBHandler.getWeeks(currentPlan);

        toast = Toast.makeText(getContext(), "", Toast.LENGTH_SHORT);

        hoursLabel = view.findViewById(R.id.settings_Hours_TextView);
        minutesLabel = view.findViewById(R.id.settings_Minutes_TextView);
        alarmSeekBar = view.findViewById(R.id.settings_SeekBar);
        translucentView = view.findViewById(R.id.alarm_Translucent_TextView);
        lockImage = view.findViewById(R.id.alarm_Lock_ImageView);
        lockImage_Top_Text = view.findViewById(R.id.alarm_Text_Top);
        lockImage_Bottom_Text = view.findViewById(R.id.alarm_Text_Bottom);

        weeksTransitionLabel = view.findViewById(R.id.settings_Transition_Weeks_Label);
        weeksTransitionSubLabel = view.findViewById(R.id.settings_Transition_Weeks_SubLabel);

        weeksBurnTextField = view.findViewById(R.id.settings_Burn_Weeks_TextField);
        weeksTransitionTextField = view.findViewById(R.id.settings_Transition_Weeks_TextField);

        // The fields are filled before the branch, so a plan name matching none of the four cases
        // keeps these values and leaves the segment position untouched.
        weeksBurnTextField.setText(String.valueOf(currentWeeks.getWeeksBurn()));
        weeksTransitionTextField.setText(String.valueOf(currentWeeks.getWeeksTransition()));

        sbg = view.findViewById(R.id.segmentedButtonGroup);
        // Segment positions map as 0 Standard, 1 Nursing, 2 4MR2, 3 5MR2, and the false argument
        // sets the position without animating. Only Standard keeps the transition field editable;
        // the other plans disable and gray it out and show "0" without changing the stored
        // transition value.
        if (currentPlan.equals("Standard")) {
            sbg.setPosition(0, false);

            weeksTransitionTextField.setEnabled(true);
            weeksTransitionTextField.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPurple));
            weeksTransitionLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorDarkGreyText));
            weeksTransitionSubLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorDarkGreyText));

            weeksBurnTextField.setText(String.valueOf(currentWeeks.getWeeksBurn()));
            weeksTransitionTextField.setText(String.valueOf(currentWeeks.getWeeksTransition()));

        } else if (currentPlan.equals("Nursing")) {
            sbg.setPosition(1, false);

            weeksTransitionTextField.setEnabled(false);
            weeksTransitionTextField.setTextColor(ContextCompat.getColor(getContext(), R.color.sectionHeader_LightGray));
            weeksTransitionLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.sectionHeader_LightGray));
            weeksTransitionSubLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.sectionHeader_LightGray));

            weeksBurnTextField.setText(String.valueOf(currentWeeks.getWeeksBurn()));
            weeksTransitionTextField.setText("0");
        } else if (currentPlan.equals("4MR2")) {
            sbg.setPosition(2, false);

            weeksTransitionTextField.setEnabled(false);
            weeksTransitionTextField.setTextColor(ContextCompat.getColor(getContext(), R.color.sectionHeader_LightGray));
            weeksTransitionLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.sectionHeader_LightGray));
            weeksTransitionSubLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.sectionHeader_LightGray));

            weeksBurnTextField.setText(String.valueOf(currentWeeks.getWeeksBurn()));
            weeksTransitionTextField.setText("0");
        } else if (currentPlan.equals("5MR2")) {
            sbg.setPosition(3, false);

            weeksTransitionTextField.setEnabled(false);
            weeksTransitionTextField.setTextColor(ContextCompat.getColor(getContext(), R.color.sectionHeader_LightGray));
            weeksTransitionLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.sectionHeader_LightGray));
            weeksTransitionSubLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.sectionHeader_LightGray));

            weeksBurnTextField.setText(String.valueOf(currentWeeks.getWeeksBurn()));
            weeksTransitionTextField.setText("0");
        }

        // Each branch saves the new plan name before loading that plan's Weeks, so later edits and
        // currentPlan lookups refer to the plan just chosen. The branches repeat the styling used
        // in onCreateView for the same positions.
        sbg.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                if (position == 0) {
                    mDBHandler.saveCurrentPlan("Standard");
                    currentWeeks = mDBHandler.getWeeks("Standard");
                    weeksTransitionTextField.setEnabled(true);
                    weeksTransitionTextField.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPurple));
                    weeksTransitionLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorDarkGreyText));
                    weeksTransitionSubLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorDarkGreyText));

                    weeksBurnTextField.setText(String.valueOf(currentWeeks.getWeeksBurn()));
                    weeksTransitionTextField.setText(String.valueOf(currentWeeks.getWeeksTransition()));
                } else if (position == 1) {
                    mDBHandler.saveCurrentPlan("Nursing");
                    currentWeeks = mDBHandler.getWeeks("Nursing");
                    weeksTransitionTextField.setEnabled(false);
                    weeksTransitionTextField.setTextColor(ContextCompat.getColor(getContext(), R.color.sectionHeader_LightGray));
                    weeksTransitionLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.sectionHeader_LightGray));
                    weeksTransitionSubLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.sectionHeader_LightGray));

                    weeksBurnTextField.setText(String.valueOf(currentWeeks.getWeeksBurn()));
                    weeksTransitionTextField.setText("0");
                } else if (position == 2) {
                    mDBHandler.saveCurrentPlan("4MR2");
                    currentWeeks = mDBHandler.getWeeks("4MR2");
                    weeksTransitionTextField.setEnabled(false);
                    weeksTransitionTextField.setTextColor(ContextCompat.getColor(getContext(), R.color.sectionHeader_LightGray));
                    weeksTransitionLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.sectionHeader_LightGray));
                    weeksTransitionSubLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.sectionHeader_LightGray));

                    weeksBurnTextField.setText(String.valueOf(currentWeeks.getWeeksBurn()));
                    weeksTransitionTextField.setText("0");
                } else if (position == 3) {
                    mDBHandler.saveCurrentPlan("5MR2");
                    currentWeeks = mDBHandler.getWeeks("5MR2");
                    weeksTransitionTextField.setEnabled(false);
                    weeksTransitionTextField.setTextColor(ContextCompat.getColor(getContext(), R.color.sectionHeader_LightGray));
                    weeksTransitionLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.sectionHeader_LightGray));
                    weeksTransitionSubLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.sectionHeader_LightGray));

                    weeksBurnTextField.setText(String.valueOf(currentWeeks.getWeeksBurn()));
                    weeksTransitionTextField.setText("0");
                }
            }
        });


        // Burn weeks must be at least 12. A lower value shows an error toast and restores the
        // stored value. An empty field, or one too long for an int, silently restores the stored
        // value.
        weeksBurnTextField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                // Matches a hardware Enter key event or the keyboard's Done action; event is null
                // for soft keyboard actions, which is why it is checked first.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    String tempString = String.valueOf(weeksBurnTextField.getText());

                    if (!tempString.equals("")) {
                        try {
                            // A negative entry such as -5 parses, fails this check and gets the
                            // error toast like any value under 12.
                            if (Integer.valueOf(tempString) >= 12) {
                                // The plan is looked up again so the save targets the plan
                                // currently selected, not the one loaded when the view was
                                // created.
                                currentPlan = mDBHandler.getCurrentPlan();
                                currentWeeks.setWeeksBurn(Integer.valueOf(tempString));
                                mDBHandler.saveWeeks(currentPlan, currentWeeks);
                            } else {
                                displayToast("Burn");
                                weeksBurnTextField.setText(String.valueOf(currentWeeks.getWeeksBurn()));
                            }
                        } catch (NumberFormatException e) {
                            // Too many digits for an int: the stored value comes back.
                            weeksBurnTextField.setText(String.valueOf(currentWeeks.getWeeksBurn()));
                        }
                    } else {
                        weeksBurnTextField.setText(String.valueOf(currentWeeks.getWeeksBurn()));
                    }

                }


                // This check runs on every editor action, whatever its key or action id. After
                // Enter or Done it runs a second time on the text the block above left behind. For
                // example, with 16 stored, typing 8 and pressing Done shows the toast and restores
                // 16, and then this pass reads 16 and saves it again.
                String tempString = String.valueOf(weeksBurnTextField.getText());

                if (!tempString.equals("")) {
                    try {
                        if (Integer.valueOf(tempString) >= 12) {
                            currentPlan = mDBHandler.getCurrentPlan();
                            currentWeeks.setWeeksBurn(Integer.valueOf(tempString));
                            mDBHandler.saveWeeks(currentPlan, currentWeeks);
                        } else {
                            displayToast("Burn");
                            weeksBurnTextField.setText(String.valueOf(currentWeeks.getWeeksBurn()));
                        }
                    } catch (NumberFormatException e) {
                        // Too many digits for an int: the stored value comes back.
                        weeksBurnTextField.setText(String.valueOf(currentWeeks.getWeeksBurn()));
                    }
                } else {
                    weeksBurnTextField.setText(String.valueOf(currentWeeks.getWeeksBurn()));
                }


                // Returning false marks the action as not consumed, so the system still applies
                // its default handling, such as closing the keyboard on Done.
                return false;
            }
        });
        weeksTransitionTextField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    String tempString = String.valueOf(weeksTransitionTextField.getText());
                    if (!tempString.equals("")) {
                        try {
                            // Transition weeks must be at least 6. The field is disabled for every
                            // plan except Standard, so edits normally reach this check only while
                            // Standard is selected.
                            if (Integer.valueOf(tempString) >= 6) {
                                currentPlan = mDBHandler.getCurrentPlan();
                                currentWeeks.setWeeksTransition(Integer.valueOf(tempString));
                                mDBHandler.saveWeeks(currentPlan, currentWeeks);
                            } else {
                                displayToast("Transition");
                                weeksTransitionTextField.setText(String.valueOf(currentWeeks.getWeeksTransition()));
                            }
                        } catch (NumberFormatException e) {
                            // Too many digits for an int: the stored value comes back.
                            weeksTransitionTextField.setText(String.valueOf(currentWeeks.getWeeksTransition()));
                        }
                    } else {
                        weeksTransitionTextField.setText(String.valueOf(currentWeeks.getWeeksTransition()));
                    }
                }


                // As with burn weeks, this repeats validation for any editor action; after Enter
                // or Done it checks the text that the block above accepted or restored.
                String tempString = String.valueOf(weeksTransitionTextField.getText());

                if (!tempString.equals("")) {
                    try {
                        if (Integer.valueOf(tempString) >= 6) {
                            currentPlan = mDBHandler.getCurrentPlan();
                            currentWeeks.setWeeksTransition(Integer.valueOf(tempString));
                            mDBHandler.saveWeeks(currentPlan, currentWeeks);
                        } else {
                            displayToast("Transition");
                            weeksTransitionTextField.setText(String.valueOf(currentWeeks.getWeeksTransition()));
                        }
                    } catch (NumberFormatException e) {
                        // Too many digits for an int: the stored value comes back.
                        weeksTransitionTextField.setText(String.valueOf(currentWeeks.getWeeksTransition()));
                    }
                } else {
                    weeksTransitionTextField.setText(String.valueOf(currentWeeks.getWeeksTransition()));
                }

                return false;
            }

        });

        setupSeekBar();

        alarmSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each step is 15 minutes
                progressInSec = (progress + 1) * 900;
                // Progress 9 gives 10 * 900 = 9000 seconds, so minutes = 150 % 60 = 30 and hours =
                // 150 / 60 = 2, shown as 2 h 30 min. Progress 0 is the shortest interval, 15
                // minutes.
                int minutes = (progressInSec / 60) % 60;
                int hours = (progressInSec / 60) / 60;
                hoursLabel.setText(String.valueOf(hours));
                minutesLabel.setText(String.valueOf(minutes));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saving happens only when the drag ends, so intermediate positions are never
                // written. Calls to setProgress from setupSeekBar also update progressInSec, but
                // without a drag they are not saved.
                saveValueToPref(CUSTOMALARM, progressInSec);
            }
        });
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }
    /**
     * Cancels the previous toast and builds a new centered one, so rapid errors do not queue up. A
     * type other than "Burn" or "Transition" shows a toast with empty text. The leading spaces
     * roughly center the first line over the second.
     */
    public void displayToast(String type) {
        toast.cancel();
        toast = Toast.makeText(getContext(), "", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        if (type.equals("Burn")) {
            toast.setText("             Error!!!\nMust be 12 or greater");
        } else if (type.equals("Transition")) {
            toast.setText("            Error!!!\nMust be 6 or greater");
        }
        toast.show();
    }

    /**
     * Turns the stored seconds back into labels and a seek bar position, reversing the math in
     * onProgressChanged. With the default 9000 the labels read 2 and 30 and the progress is 9000 /
     * 900 - 1 = 9. A stored value that is not a multiple of 900 is floored by integer division.
     */
    private void setupSeekBar() {
        int retrievedAlarmTime = getIntAlarmValueFromPref(CUSTOMALARM);
        int minutes = (retrievedAlarmTime / 60) % 60;
        int hours = (retrievedAlarmTime / 60) / 60;
        hoursLabel.setText(String.valueOf(hours));
        minutesLabel.setText(String.valueOf(minutes));
        alarmSeekBar.setProgress((retrievedAlarmTime / 900) - 1);

        // An absent purchase flag reads as false, so the bar stays disabled behind the translucent
        // overlay, lock image and texts until the flag has been saved as true.
        if (getPurchaseValueFromPref(PURCHASE_KEY_CUSTOMALARM)) {
            alarmSeekBar.setEnabled(true);
            translucentView.setVisibility(View.GONE);
            lockImage.setVisibility(View.GONE);
            lockImage_Top_Text.setVisibility(View.GONE);
            lockImage_Bottom_Text.setVisibility(View.GONE);
        } else {
            alarmSeekBar.setEnabled(false);
            translucentView.setVisibility(View.VISIBLE);
            lockImage.setVisibility(View.VISIBLE);
            lockImage_Top_Text.setVisibility(View.VISIBLE);
            lockImage_Bottom_Text.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Returns false when the key has never been written.
     */
    public boolean getPurchaseValueFromPref(String key) {
        SharedPreferences preferences = getActivity().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }

    /**
     * commit writes synchronously before returning, so the value is stored by the time the drag
     * handler finishes.
     */
    public void saveValueToPref(String key, int value) {
        SharedPreferences.Editor editor = getActivity().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value).commit();
    }

    /**
     * Returns an empty string when nothing has been stored under the key.
     */
    public String getStringAlarmFormattedValueFromPref(String key) {
        SharedPreferences preferences = getActivity().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    /**
     * Uses the same file and synchronous commit as saveValueToPref, but for string values.
     */
    public void saveStringAlarmFormattedValueToPref(String key, String value) {
        SharedPreferences.Editor editor = getActivity().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit();
        editor.putString(key, value).commit();
    }

    /**
     * Stores a purchase flag that getPurchaseValueFromPref later reads, for example the
     * custom-alarm flag checked in setupSeekBar.
     */
    public void savePurchaseValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getActivity().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value).commit();
    }

    /**
     * Falls back to 9000 seconds, which is 2 hours 30 minutes, when no alarm has been saved yet.
     */
    public int getIntAlarmValueFromPref(String key) {
        SharedPreferences preferences = getActivity().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return preferences.getInt(key, 9000);
    }

    /**
     * Whole hours of the stored alarm; with the 9000 default this is "2".
     */
    public String getHours() {
        return String.valueOf(((getIntAlarmValueFromPref(CUSTOMALARM) / 60) / 60));
    }

    /**
     * Minutes left after removing whole hours; with the 9000 default this is "30".
     */
    public String getMinutes() {
        return String.valueOf((getIntAlarmValueFromPref(CUSTOMALARM) / 60) % 60);
    }

}
