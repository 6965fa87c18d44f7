/*
 * Shows and edits ten body measurements for the current plan and session. Each plan and session
 * keeps three records, "Start", "Middle" and "End", and a read-only table shows all three at once.
 * onCreateView reads the plan and session once, binds every view and loads the Start record into
 * the edit fields. It then wires a segmented control that picks the record or the table, plus two
 * listeners per field. Each listener copies its field into the shared currentMeasurements object
 * and saves the whole object under plan, session and selectedSegment. Those three values must
 * therefore be set before any listener can fire.
 */
package com.pelsavio.MealReplacer.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.pelsavio.MealReplacer.DBHandler;
import com.pelsavio.MealReplacer.Measurements;
import com.pelsavio.MealReplacer.R;

/**
 * All state lives in instance fields set in onCreateView, so every helper below assumes
 * onCreateView has already run and bound the views.
 */
public class MeasurementFragment extends Fragment {

    // Owned Variables
    private DBHandler mDBHandler;
    /**
     * Read from DBHandler once per view creation. A plan or session changed elsewhere while this
     * view exists is not picked up until onCreateView runs again.
     */
    private String plan;
    /**
     * Passed as the second key of every getMeasurements and saveMeasurements call, next to plan
     * and selectedSegment.
     */
    private String session;

    // Current Data
    Measurements currentMeasurements;
    /**
     * Holds "Start", "Middle", "End" or "View All". The first three are also the record keys
     * passed to the database, so they must match the literals used in loadViewAllTextFields.
     */
    String selectedSegment;

    // Inflated Display Variables
    SegmentedButtonGroup sbg;
    /**
     * The input layout and the view-all layout are toggled as a pair by the two bring-to-front
     * helpers. Only one is visible at a time.
     */
    LinearLayout input_Layout;
    /**
     * Holds the three columns of read-only TextViews filled by loadViewAllTextFields.
     */
    LinearLayout viewAll_Layout;

    /**
     * The ten edit fields, one per body part. Each has an editor-action listener and a focus
     * listener that write into the matching setter of currentMeasurements.
     */
    EditText editText_Neck;
    EditText editText_Chest;
    EditText editText_R_Bicep;
    EditText editText_L_Bicep;
    EditText editText_Waist;
    EditText editText_Hips;
    EditText editText_R_Thigh;
    EditText editText_L_Thigh;
    EditText editText_R_Calf;
    EditText editText_L_Calf;

    /**
     * Column for the "Start" record in the view-all table, filled by the first block of
     * loadViewAllTextFields.
     */
    TextView start_Neck_TextView;
    TextView start_Chest_TextView;
    TextView start_R_Bicep_TextView;
    TextView start_L_Bicep_TextView;
    TextView start_Waist_TextView;
    TextView start_Hips_TextView;
    TextView start_R_Thigh_TextView;
    TextView start_L_Thigh_TextView;
    TextView start_R_Calf_TextView;
    TextView start_L_Calf_TextView;

    /**
     * Column for the "Middle" record, filled by the second database read in loadViewAllTextFields.
     */
    TextView middle_Neck_TextView;
    TextView middle_Chest_TextView;
    TextView middle_R_Bicep_TextView;
    TextView middle_L_Bicep_TextView;
    TextView middle_Waist_TextView;
    TextView middle_Hips_TextView;
    TextView middle_R_Thigh_TextView;
    TextView middle_L_Thigh_TextView;
    TextView middle_R_Calf_TextView;
    TextView middle_L_Calf_TextView;

    /**
     * Column for the "End" record, filled last. After that read, currentMeasurements is left
     * holding the End record.
     */
    TextView end_Neck_TextView;
    TextView end_Chest_TextView;
    TextView end_R_Bicep_TextView;
    TextView end_L_Bicep_TextView;
    TextView end_Waist_TextView;
    TextView end_Hips_TextView;
    TextView end_R_Thigh_TextView;
    TextView end_L_Thigh_TextView;
    TextView end_R_Calf_TextView;
    TextView end_L_Calf_TextView;

    // Required empty public constructor
    public MeasurementFragment() { }

    /**
     * Runs each time the fragment's view is created. It rebuilds the DBHandler, rereads plan and
     * session, and rebinds every listener, so no state from an earlier view survives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means no parent is supplied, so the layout's root layout_*
        // attributes are not resolved against the container. The view is returned unattached for
        // the framework to add.
        View view = inflater.inflate(R.layout.fragment_measurement, null);
        // getActivity() is used without a null check, which relies on onCreateView being called
        // while the fragment is attached.
        getActivity().setTitle("Measurements");

        // Creates the DBHandler
        mDBHandler = new DBHandler(getContext());

        // Creates Measurements Object to store the data
        currentMeasurements = new Measurements();

        // Load data from DB
        plan = mDBHandler.getCurrentPlan();
        // The constructor-time Measurements object is replaced by loadInputTextFields below, so
        // the one created above is only a placeholder until that call.
        session = mDBHandler.getCurrentSession();

        // Initialize Variables
        selectedSegment = "Start";

        // Assign display variables
        sbg = view.findViewById(R.id.measurements_segmentedButtonGroup);
        // Every findViewById result is used later without null checks, so each id must exist in
        // fragment_measurement.
        input_Layout = view.findViewById(R.id.measurements_Layout_Input);
        viewAll_Layout = view.findViewById(R.id.measurements_Layout_View);
        editText_Neck = view.findViewById(R.id.measurements_EditText_Neck);
        editText_Chest = view.findViewById(R.id.measurements_EditText_Chest);
        editText_R_Bicep = view.findViewById(R.id.measurements_EditText_Right_Bicep);
        editText_L_Bicep = view.findViewById(R.id.measurements_EditText_Left_Bicep);
        editText_Waist = view.findViewById(R.id.measurements_EditText_Waist);
        editText_Hips = view.findViewById(R.id.measurements_EditText_Hips);
        editText_R_Thigh = view.findViewById(R.id.measurements_EditText_Right_Thigh);
        editText_L_Thigh = view.findViewById(R.id.measurements_EditText_Left_Thigh);
        editText_R_Calf = view.findViewById(R.id.measurements_EditText_Right_Calf);
        editText_L_Calf = view.findViewById(R.id.measurements_EditText_Left_Calf);

        // The thirty TextViews follow a fixed pattern: segment prefix, then body part. They are
        // only written by loadViewAllTextFields.
        start_Neck_TextView = view.findViewById(R.id.measurements_TextView_Start_Neck);
        start_Chest_TextView = view.findViewById(R.id.measurements_TextView_Start_Chest);
        start_R_Bicep_TextView  = view.findViewById(R.id.measurements_TextView_Start_Right_Bicep);
        start_L_Bicep_TextView  = view.findViewById(R.id.measurements_TextView_Start_Left_Bicep);
        start_Waist_TextView  = view.findViewById(R.id.measurements_TextView_Start_Waist);
        start_Hips_TextView  = view.findViewById(R.id.measurements_TextView_Start_Hips);
        start_R_Thigh_TextView  = view.findViewById(R.id.measurements_TextView_Start_Right_Thigh);
        start_L_Thigh_TextView  = view.findViewById(R.id.measurements_TextView_Start_Left_Thigh);
        start_R_Calf_TextView  = view.findViewById(R.id.measurements_TextView_Start_Right_Calf);
        start_L_Calf_TextView  = view.findViewById(R.id.measurements_TextView_Start_Left_Calf);

        middle_Neck_TextView = view.findViewById(R.id.measurements_TextView_Middle_Neck);
        middle_Chest_TextView= view.findViewById(R.id.measurements_TextView_Middle_Chest);
        middle_R_Bicep_TextView  = view.findViewById(R.id.measurements_TextView_Middle_Right_Bicep);
        middle_L_Bicep_TextView  = view.findViewById(R.id.measurements_TextView_Middle_Left_Bicep);
        middle_Waist_TextView = view.findViewById(R.id.measurements_TextView_Middle_Waist);
        middle_Hips_TextView  = view.findViewById(R.id.measurements_TextView_Middle_Hips);
        middle_R_Thigh_TextView  = view.findViewById(R.id.measurements_TextView_Middle_Right_Thigh);
        middle_L_Thigh_TextView  = view.findViewById(R.id.measurements_TextView_Middle_Left_Thigh);
        middle_R_Calf_TextView  = view.findViewById(R.id.measurements_TextView_Middle_Right_Calf);
        middle_L_Calf_TextView = view.findViewById(R.id.measurements_TextView_Middle_Left_Calf);

        end_Neck_TextView = view.findViewById(R.id.measurements_TextView_End_Neck);
        end_Chest_TextView = view.findViewById(R.id.measurements_TextView_End_Chest);
        end_R_Bicep_TextView = view.findViewById(R.id.measurements_TextView_End_Right_Bicep);
        end_L_Bicep_TextView = view.findViewById(R.id.measurements_TextView_End_Left_Bicep);
        end_Waist_TextView = view.findViewById(R.id.measurements_TextView_End_Waist);
        end_Hips_TextView = view.findViewById(R.id.measurements_TextView_End_Hips);
        end_R_Thigh_TextView = view.findViewById(R.id.measurements_TextView_End_Right_Thigh);
        end_L_Thigh_TextView = view.findViewById(R.id.measurements_TextView_End_Left_Thigh);
        end_R_Calf_TextView = view.findViewById(R.id.measurements_TextView_End_Right_Calf);
        end_L_Calf_TextView = view.findViewById(R.id.measurements_TextView_End_Left_Calf);



        // Load Initial Info into Variables
        loadInputTextFields();

        // Position maps to a segment: 0 is Start, 1 is Middle, 2 is End, 3 is View All. For
        // example, tapping the third button gives position 2, so selectedSegment becomes "End",
        // the input layout is shown and the End record is loaded into the fields.
        sbg.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                // Fields are cleared before any branch is chosen. A position outside 0 to 3 would
                // leave them empty while selectedSegment and currentMeasurements stay unchanged.
                clearTextFields();
                hideKeyboard(getActivity());
                // In each input branch, selectedSegment is assigned before loadInputTextFields
                // because that method queries the database by selectedSegment. Reversing the order
                // would show the previous segment's data under the new segment's key.
                if (position == 0) {
                    selectedSegment = "Start";
                    bringInputLayoutToFront();
                    loadInputTextFields();
                } else if (position == 1) {
                    selectedSegment = "Middle";
                    bringInputLayoutToFront();
                    loadInputTextFields();
                } else if (position == 2) {
                    selectedSegment = "End";
                    bringInputLayoutToFront();
                    loadInputTextFields();
                } else if (position == 3) {
                    // The View All branch does not touch the edit fields after clearing them. It
                    // only swaps layouts and fills the three read-only columns.
                    selectedSegment = "View All";
                    bringViewAllLayoutToFront();
                    loadViewAllTextFields();
                }
            }
        });

    // Edit text set to enter next line / Handles Done button Presses
    // Upon changing the text, it will update the member and then update the Database
        editText_Neck.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Called for soft-keyboard actions such as Next or Done and for hardware Enter. The
            // code after the if block runs on every call whatever actionId is, so any editor
            // action commits this field's text, empty text included.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null when the action comes from the soft keyboard's action button
                // rather than a key press. Checking it first keeps getKeyCode from being called on
                // null.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    String data = String.valueOf(editText_Neck.getText());
                    currentMeasurements.setNeck(data);
                    mDBHandler.saveMeasurements(plan, session, selectedSegment, currentMeasurements);
                }
                // The whole currentMeasurements object is saved, not just this field. The other
                // nine values are whatever was last loaded from the database or set by earlier
                // edits.
                String data = String.valueOf(editText_Neck.getText());
                currentMeasurements.setNeck(data);
                mDBHandler.saveMeasurements(plan, session, selectedSegment, currentMeasurements);
                // Returning false leaves the action unconsumed, so the platform still does its
                // default handling, such as moving focus to the next field on a Next action.
                return false;
            }
        });
        // Same pattern as the neck listener, writing through setChest into the current segment's
        // record.
        editText_Chest.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    String data = String.valueOf(editText_Chest.getText());
                    currentMeasurements.setChest(data);
                    mDBHandler.saveMeasurements(plan, session, selectedSegment, currentMeasurements);
                }
                String data = String.valueOf(editText_Chest.getText());
                currentMeasurements.setChest(data);
                mDBHandler.saveMeasurements(plan, session, selectedSegment, currentMeasurements);
                return false;
            }
        });
        // Same pattern for the right bicep. Every listener reads selectedSegment at call time, not
        // at registration time, so a save always targets the segment currently shown.
        editText_R_Bicep.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    String data = String.valueOf(editText_R_Bicep.getText());
                    currentMeasurements.setRight_Bicep(data);
                    mDBHandler.saveMeasurements(plan, session, selectedSegment, currentMeasurements);
                }
                String data = String.valueOf(editText_R_Bicep.getText());
                currentMeasurements.setRight_Bicep(data);
                mDBHandler.saveMeasurements(plan, session, selectedSegment, currentMeasurements);
                return false;
            }
        });
        // Same pattern for the left bicep field.
        editText_L_Bicep.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    String data = String.valueOf(editText_L_Bicep.getText());
                    currentMeasurements.setLeft_Bicep(data);
                    mDBHandler.saveMeasurements(plan, session, selectedSegment, currentMeasurements);
                }
                String data = String.valueOf(editText_L_Bicep.getText());
                currentMeasurements.setLeft_Bicep(data);
                mDBHandler.saveMeasurements(plan, session, selectedSegment, currentMeasurements);
                return false;
            }
        });
        // Same pattern for the waist field.
        editText_Waist.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    String data = String.valueOf(editText_Waist.getText());
                    currentMeasurements.setWaist(data);
                    mDBHandler.saveMeasurements(plan, session, selectedSegment, currentMeasurements);
                }
                String data = String.valueOf(editText_Waist.getText());
                currentMeasurements.setWaist(data);
                mDBHandler.saveMeasurements(plan, session, selectedSegment, currentMeasurements);
                return false;
            }
        });
        // Same pattern for the hips field.
        editText_Hips.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    String data = String.valueOf(editText_Hips.getText());
                    currentMeasurements.setHips(data);
                    mDBHandler.saveMeasurements(plan, session, selectedSegment, currentMeasurements);
                }
                String data = String.valueOf(editText_Hips.getText());
                currentMeasurements.setHips(data);
                mDBHandler.saveMeasurements(plan, session, selectedSegment, currentMeasurements);
                return false;
            }
        });
        // Same pattern for the right thigh field.
        editText_R_Thigh.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    String data = String.valueOf(editText_R_Thigh.getText());
                    currentMeasurements.setRight_Thigh(data);
                    mDBHandler.saveMeasurements(plan, session, selectedSegment, currentMeasurements);
                }
                String data = String.valueOf(editText_R_Thigh.getText());
                currentMeasurements.setRight_Thigh(data);
                mDBHandler.saveMeasurements(plan, session, selectedSegment, currentMeasurements);
                return false;
            }
        });
        // Same pattern for the left thigh field.
        editText_L_Thigh.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    String data = String.valueOf(editText_L_Thigh.getText());
                    currentMeasurements.setLeft_Thigh(data);
                    mDBHandler.saveMeasurements(plan, session, selectedSegment, currentMeasurements);
                }
                String data = String.valueOf(editText_L_Thigh.getText());
                currentMeasurements.setLeft_Thigh(data);
                mDBHandler.saveMeasurements(plan, session, selectedSegment, currentMeasurements);
                return false;
            }
        });
        // Same pattern for the right calf field.
        editText_R_Calf.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    String data = String.valueOf(editText_R_Calf.getText());
                    currentMeasurements.setRight_Calf(data);
                    mDBHandler.saveMeasurements(plan, session, selectedSegment, currentMeasurements);
                }
                String data = String.valueOf(editText_R_Calf.getText());
                currentMeasurements.setRight_Calf(data);
                mDBHandler.saveMeasurements(plan, session, selectedSegment, currentMeasurements);
                return false;
            }
        });
        // Same pattern for the left calf field. This is the last of the ten editor-action
        // listeners.
        editText_L_Calf.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    String data = String.valueOf(editText_L_Calf.getText());
                    currentMeasurements.setLeft_Calf(data);
                    mDBHandler.saveMeasurements(plan, session, selectedSegment, currentMeasurements);
                }
                String data = String.valueOf(editText_L_Calf.getText());
                currentMeasurements.setLeft_Calf(data);
                mDBHandler.saveMeasurements(plan, session, selectedSegment, currentMeasurements);
                return false;
            }
        });

        // Edit text set to detect when focus is submitted / left
        // Upon changing the text, it will update the member and then update the Database
        // This will also check if the text field is empty, and if it is, it will do nothing.
        editText_Neck.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // hasFocus is not checked, so this runs both when the field gains focus and when it
            // loses it. In both cases non-empty text is saved, which also catches edits left
            // behind by tapping another field instead of pressing an action key.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // String.valueOf turns the field's Editable into a plain String, so the equals
                // check below compares text content.
                String data = String.valueOf(editText_Neck.getText());
                // If data is empty, do nothing
                if (data.equals("")) {
                } else {
                    // Only reached for non-empty text. A field cleared by the user is not written
                    // by this path, and the value stored in currentMeasurements for it stays as it
                    // was.
                    currentMeasurements.setNeck(data);
                    mDBHandler.saveMeasurements(plan, session, selectedSegment, currentMeasurements);
                }

            }
        });
        // Same focus pattern as the neck field, saving chest text only when it is non-empty.
        editText_Chest.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String data = String.valueOf(editText_Chest.getText());
                // If data is empty, do nothing
                if (data.equals("")) {
                } else {
                    currentMeasurements.setChest(data);
                    mDBHandler.saveMeasurements(plan, session, selectedSegment, currentMeasurements);
                }

            }
        });
        // Same focus pattern for the right bicep field.
        editText_R_Bicep.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String data = String.valueOf(editText_R_Bicep.getText());
                // If data is empty, do nothing
                if (data.equals("")) {
                } else {
                    currentMeasurements.setRight_Bicep(data);
                    mDBHandler.saveMeasurements(plan, session, selectedSegment, currentMeasurements);
                }

            }
        });
        // Same focus pattern for the left bicep field.
        editText_L_Bicep.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String data = String.valueOf(editText_L_Bicep.getText());
                // If data is empty, do nothing
                if (data.equals("")) {
                } else {
                    currentMeasurements.setLeft_Bicep(data);
                    mDBHandler.saveMeasurements(plan, session, selectedSegment, currentMeasurements);
                }

            }
        });
        // Same focus pattern for the waist field.
        editText_Waist.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String data = String.valueOf(editText_Waist.getText());
                // If data is empty, do nothing
                if (data.equals("")) {
                } else {
                    currentMeasurements.setWaist(data);
                    mDBHandler.saveMeasurements(plan, session, selectedSegment, currentMeasurements);
                }

            }
        });
        // Same focus pattern for the hips field.
        editText_Hips.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String data = String.valueOf(editText_Hips.getText());
                // If data is empty, do nothing
                if (data.equals("")) {
                } else {
                    currentMeasurements.setHips(data);
                    mDBHandler.saveMeasurements(plan, session, selectedSegment, currentMeasurements);
                }

            }
        });
        // Same focus pattern for the right thigh field.
        editText_R_Thigh.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String data = String.valueOf(editText_R_Thigh.getText());
                // If data is empty, do nothing
                if (data.equals("")) {
                } else {
                    currentMeasurements.setRight_Thigh(data);
                    mDBHandler.saveMeasurements(plan, session, selectedSegment, currentMeasurements);
                }

            }
        });
        // Same focus pattern for the left thigh field.
        editText_L_Thigh.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String data = String.valueOf(editText_L_Thigh.getText());
                // If data is empty, do nothing
                if (data.equals("")) {
                } else {
                    currentMeasurements.setLeft_Thigh(data);
                    mDBHandler.saveMeasurements(plan, session, selectedSegment, currentMeasurements);
                }

            }
        });
        // Same focus pattern for the right calf field.
        editText_R_Calf.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String data = String.valueOf(editText_R_Calf.getText());
                // If data is empty, do nothing
                if (data.equals("")) {
                } else {
                    currentMeasurements.setRight_Calf(data);
                    mDBHandler.saveMeasurements(plan, session, selectedSegment, currentMeasurements);
                }
            }
        });
        // Same focus pattern for the left calf field, the last of the ten focus listeners.
        editText_L_Calf.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String data = String.valueOf(editText_L_Calf.getText());
                // If data is empty, do nothing
                if (data.equals("")) {
                } else {
                    currentMeasurements.setLeft_Calf(data);
                    mDBHandler.saveMeasurements(plan, session, selectedSegment, currentMeasurements);
                }

            }
        });
        // All listeners capture this fragment's fields, so they keep using the DBHandler, plan and
        // session read above for as long as this view exists.
        return view;
    }

    /**
     * INVISIBLE keeps the input layout measured and in place, unlike GONE, so the parent's layout
     * does not change when switching.
     */
    private void bringViewAllLayoutToFront() {
        // Turn off the other layout
        input_Layout.setVisibility(View.INVISIBLE);
        // Turn on the layout and bring it to front
        viewAll_Layout.bringToFront();
        // bringToFront reorders this layout among its siblings so it draws above the input layout.
        // Making it visible afterwards shows it in that top position.
        viewAll_Layout.setVisibility(View.VISIBLE);
    }

    // Turn the input layout forward and remove the viewAll layout
    private void bringInputLayoutToFront() {
        // Turn on the layout and bring it to front
        input_Layout.bringToFront();
        // Shown after being raised, so it appears above the view-all layout in the same draw pass.
        input_Layout.setVisibility(View.VISIBLE);
        // Explicitly re-enabled whenever the input view is chosen. Nothing else in the shown code
        // disables it.
        input_Layout.setEnabled(true);
        // Turn off the other layout
        viewAll_Layout.setVisibility(View.INVISIBLE);
    }

    // Load the input fields with the selected measurement
    private void loadInputTextFields() {
        // Replaces the shared object with the stored record for selectedSegment, so later saves
        // start from that segment's stored values, not the previous segment's. For example, after
        // switching from Start to Middle, this reads plan, session and "Middle", and each field
        // shows the Middle value.
        currentMeasurements = mDBHandler.getMeasurements(plan, session, selectedSegment);
        editText_Neck.setText(currentMeasurements.getNeck());
        editText_Chest.setText(currentMeasurements.getChest());
        editText_R_Bicep.setText(currentMeasurements.getRight_Bicep());
        editText_L_Bicep.setText(currentMeasurements.getLeft_Bicep());
        editText_Waist.setText(currentMeasurements.getWaist());
        editText_Hips.setText(currentMeasurements.getHips());
        editText_R_Thigh.setText(currentMeasurements.getRight_Thigh());
        editText_L_Thigh.setText(currentMeasurements.getLeft_Thigh());
        editText_R_Calf.setText(currentMeasurements.getRight_Calf());
        editText_L_Calf.setText(currentMeasurements.getLeft_Calf());
    }

    // Load all of the measurements into the TextView Elements
    private void loadViewAllTextFields() {
        // Start Measurements
        currentMeasurements = mDBHandler.getMeasurements(plan, session, "Start");
        // Uses currentMeasurements as a scratch variable for each of the three reads. When the
        // method returns, it holds the End record while selectedSegment is "View All".
        start_Neck_TextView.setText(currentMeasurements.getNeck());
        start_Chest_TextView.setText(currentMeasurements.getChest());
        start_R_Bicep_TextView.setText(currentMeasurements.getRight_Bicep());
        start_L_Bicep_TextView.setText(currentMeasurements.getLeft_Bicep());
        start_Waist_TextView.setText(currentMeasurements.getWaist());
        start_Hips_TextView.setText(currentMeasurements.getHips());
        start_R_Thigh_TextView.setText(currentMeasurements.getRight_Thigh());
        start_L_Thigh_TextView.setText(currentMeasurements.getLeft_Thigh());
        start_R_Calf_TextView.setText(currentMeasurements.getRight_Calf());
        start_L_Calf_TextView.setText(currentMeasurements.getLeft_Calf());
        // Middle Measurements
        currentMeasurements = mDBHandler.getMeasurements(plan, session, "Middle");
        // Second read, keyed by the literal "Middle". The Start values are already copied into
        // their TextViews, so overwriting currentMeasurements here loses nothing shown.
        middle_Neck_TextView.setText(currentMeasurements.getNeck());
        middle_Chest_TextView.setText(currentMeasurements.getChest());
        middle_R_Bicep_TextView.setText(currentMeasurements.getRight_Bicep());
        middle_L_Bicep_TextView.setText(currentMeasurements.getLeft_Bicep());
        middle_Waist_TextView.setText(currentMeasurements.getWaist());
        middle_Hips_TextView.setText(currentMeasurements.getHips());
        middle_R_Thigh_TextView.setText(currentMeasurements.getRight_Thigh());
        middle_L_Thigh_TextView.setText(currentMeasurements.getLeft_Thigh());
        middle_R_Calf_TextView.setText(currentMeasurements.getRight_Calf());
        middle_L_Calf_TextView.setText(currentMeasurements.getLeft_Calf());
        // End Measurements
        currentMeasurements = mDBHandler.getMeasurements(plan, session, "End");
        // Third read, keyed by "End". Switching back to an input segment calls
        // loadInputTextFields, which replaces this End object again.
        end_Neck_TextView.setText(currentMeasurements.getNeck());
        end_Chest_TextView.setText(currentMeasurements.getChest());
        end_R_Bicep_TextView.setText(currentMeasurements.getRight_Bicep());
        end_L_Bicep_TextView.setText(currentMeasurements.getLeft_Bicep());
        end_Waist_TextView.setText(currentMeasurements.getWaist());
        end_Hips_TextView.setText(currentMeasurements.getHips());
        end_R_Thigh_TextView.setText(currentMeasurements.getRight_Thigh());
        end_L_Thigh_TextView.setText(currentMeasurements.getLeft_Thigh());
        end_R_Calf_TextView.setText(currentMeasurements.getRight_Calf());
        end_L_Calf_TextView.setText(currentMeasurements.getLeft_Calf());
    }

    // Runs when the fragment is destroyed
    @Override
    public void onDestroy() {
        // The superclass call comes first as the lifecycle requires. hideKeyboard then needs
        // getActivity to return a non-null Activity, because it calls getSystemService on it
        // unconditionally. The gc call below is only a request that the runtime may ignore.
        super.onDestroy();
        // Collapse the Keyboard
        hideKeyboard(getActivity());
        // Run the garbage collector
        Runtime.getRuntime().gc();
    }

    /**
     * Called on every segment change before the next load, so a branch that loads nothing leaves
     * all ten fields blank.
     */
    private void clearTextFields() {
        // setText(null) shows an empty field. It does not move focus, so the focus listeners are
        // not triggered by these calls.
        editText_Neck.setText(null);
        editText_Chest.setText(null);
        editText_R_Bicep.setText(null);
        editText_L_Bicep.setText(null);
        editText_Waist.setText(null);
        editText_Hips.setText(null);
        editText_R_Thigh.setText(null);
        editText_L_Thigh.setText(null);
        editText_R_Calf.setText(null);
        editText_L_Calf.setText(null);
    }

    /**
     * Static and independent of fragment state, so it can be called with any Activity. It works
     * through the window token of whichever view has focus.
     */
    public static void hideKeyboard(Activity activity) {
        // The cast relies on INPUT_METHOD_SERVICE returning an InputMethodManager. imm is then
        // used without a null check.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            // A new View gives an object to call getWindowToken on when nothing has focus, which
            // avoids a null dereference on the next line.
            view = new View(activity);
        }
        // Flag 0 passes no extra hide options. The request applies to the window that owns the
        // token found above.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
