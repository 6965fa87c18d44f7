/*
 * Builds the overview screen. When the view is created it reads the current session, plan and week
 * counts from the database, and it reads purchase flags from a private preferences file. One of
 * those flags chooses between two layouts. A vertical list is then filled through an adapter fed
 * by three parallel lists. The next meal time text is read when the view is built and read again
 * on every resume, so a value changed while the fragment was paused shows on return. Helper
 * methods read and write the same preferences file and split a stored second count into hours and
 * minutes.
 */
package com.pelsavio.MealReplacer.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavio.MealReplacer.Adapter.OverviewCellAdapter;
import com.pelsavio.MealReplacer.DBHandler;
import com.pelsavio.MealReplacer.R;
import com.pelsavio.MealReplacer.Weeks;

import java.util.ArrayList;
import java.util.List;

public class OverviewFragment extends Fragment {

    /**
     * A new handler is created on every onCreateView, through createDatabase.
     */
    private DBHandler mDBHandler;
    /**
     * Name of the single preferences file used by every helper below. It holds the purchase
     * booleans, the next meal text and the alarm seconds.
     */
    public static final String PREF_FILE = "MyPref";
    public static final String OVERVIEW_NEXT_MEAL_TIME_STRING = "overviewnextmealtimestring";
    public static final String CUSTOMALARM = "customalarm";
    private Weeks currentWeeks;
    private String session;
    private String plan;
    private List<String> overview_weekNameArray = new ArrayList<String>();
    private List<Integer> overview_weekNumberArray = new ArrayList<Integer>();
    private List<String> overview_weekPhaseArray = new ArrayList<String>();
    private RecyclerView.LayoutManager overview_layoutManager;
    /**
     * Static, so it holds whichever list view was inflated last, across all instances of this
     * fragment.
     */
    public static RecyclerView overview_list;
    private Boolean isCustomAlarmPurchased;
    public static final String PURCHASE_KEY_CUSTOMALARM = "inapp_customalarm";
    private Boolean isGraphViewPurchased;
    private Boolean isRemoveAdPurchased;
    public static final String PURCHASE_KEY_OVERVIEWDETAILS = "inapp_overviewdetails";
    public static final String PURCHASE_KEY_REMOVEADS = "inapp_removeads";
    private TextView nextMealTime_TextView;
    /**
     * Cached copy of the stored next meal text, refreshed in onResume when the details layout is
     * in use.
     */
    private String overviewDetails_NextMealTimeString;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v;
        LinearLayoutManager layoutManager;

        // Must run before findWeekList, which reads plan and currentWeeks set here. If plan is
        // still null, the equals check there throws.
        createDatabase();
        isCustomAlarmPurchased = getPurchaseValueFromPref(PURCHASE_KEY_CUSTOMALARM);
        isGraphViewPurchased = getPurchaseValueFromPref(PURCHASE_KEY_OVERVIEWDETAILS);
        isRemoveAdPurchased = getPurchaseValueFromPref((PURCHASE_KEY_REMOVEADS));

        // Only the details layout has the next meal time view. Otherwise nextMealTime_TextView
        // stays null, which is why onResume guards on this same flag. The flag cannot be null,
        // since getPurchaseValueFromPref returns a primitive.
        if(isGraphViewPurchased){
            v = inflater.inflate(R.layout.fragment_overview_overviewdetails, null);
            nextMealTime_TextView = v.findViewById(R.id.overviewDetails_NextMealTime);
            // If no text has been saved under this key, the view shows "No Alarm Set".
            overviewDetails_NextMealTimeString = getStringAlarmFormattedValueFromPref(OVERVIEW_NEXT_MEAL_TIME_STRING);
            nextMealTime_TextView.setText(overviewDetails_NextMealTimeString);
        }else{
            v = inflater.inflate(R.layout.fragment_overview, null);
        }

        getActivity().setTitle("Overview");

        // The id is looked up in whichever layout was inflated, so both layouts must contain a
        // list with this id.
        overview_list = v.findViewById(R.id.fragment_overview);
        layoutManager = new LinearLayoutManager(getActivity());
        overview_layoutManager = layoutManager;
        overview_list.setLayoutManager(layoutManager);

        // The lists must be filled before the adapter is built, because the adapter receives them
        // together with plan, session and the three flags.
        findWeekList();

        OverviewCellAdapter overviewCellAdapter = new OverviewCellAdapter(overview_weekNameArray, overview_weekNumberArray, overview_weekPhaseArray, plan, session, isCustomAlarmPurchased, isGraphViewPurchased, isRemoveAdPurchased);
        overview_list.setAdapter(overviewCellAdapter);

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runtime.gc only suggests a collection; the JVM is free to ignore it.
        Runtime.getRuntime().gc();
    }

    @Override
    public void onResume(){
        super.onResume();
        // onCreateView has already set this flag by the time onResume runs, so it is not null
        // here.
        if(isGraphViewPurchased) {
            overviewDetails_NextMealTimeString = getStringAlarmFormattedValueFromPref(OVERVIEW_NEXT_MEAL_TIME_STRING);
            nextMealTime_TextView.setText(overviewDetails_NextMealTimeString);
        }
    }

    private void createDatabase() {
        mDBHandler = new DBHandler(getActivity());
        session = mDBHandler.getCurrentSession();
        plan = mDBHandler.getCurrentPlan();
        currentWeeks = new Weeks();
        currentWeeks = mDBHandler.getWeeks(plan);
    }

    /**
     * Fills three parallel lists that must stay the same length and index-aligned, one entry per
     * row. Each phase opens with a header row ("SPACE", number 0) before its weeks. Example:
     * Standard with burn 2 and trans 1 gives names [SPACE, Week 1, Week 2, SPACE, Week 1], numbers
     * [0, 1, 2, 0, 1] and phases [Burn, Burn, Burn, Transition, Transition], so burn + trans + 2
     * rows. Each call starts from empty lists, so a view made again lists each week once.
     */
    public void findWeekList() {
        // Each call starts from empty lists so rows are not appended twice.
        overview_weekNameArray.clear();
        overview_weekNumberArray.clear();
        overview_weekPhaseArray.clear();
        //Current Weeks Burn, Transition
        int burn = currentWeeks.getWeeksBurn();
        int trans = currentWeeks.getWeeksTransition();
        //Check current program selected
        if(this.plan.equals("Standard")) {

            //Week Name Filling - Plan Standard - Transition & Burn
            for (int i = 0; i <= burn; i++) {
                if (i == 0) {
                    overview_weekNameArray.add("SPACE");
                } else {
                    overview_weekNameArray.add("Week " + i);
                }
            }
            for (int i = 0; i <= trans; i++) {
                if (i == 0) {
                    overview_weekNameArray.add("SPACE");
                } else {
                    overview_weekNameArray.add("Week " + i);
                }
            }

            //Week Number Filling - Plan Standard - Transition & Burn
            for (int i = 0; i <= burn; i++) {
                if (i == 0) {
                    overview_weekNumberArray.add(0);
                } else {
                    overview_weekNumberArray.add(i);

                }
            }
            for (int i = 0; i <= trans; i++) {
                if (i == 0) {
                    overview_weekNumberArray.add(0);
                } else {
                    overview_weekNumberArray.add(i);
                }
            }

            //Week Phase Filling - Plan Standard - Transition & Burn
            for (int i = 0; i <= burn; i++) {
                if (i == 0) {
                    // The header row is also tagged with its phase, which keeps the phase list
                    // index-aligned with the name and number lists.
                    overview_weekPhaseArray.add(getString(R.string.phase_Burn));
                } else {
                    overview_weekPhaseArray.add(getString(R.string.phase_Burn));
                }
            }
            for (int i = 0; i <= trans; i++) {
                if (i == 0) {
                    overview_weekPhaseArray.add(getString(R.string.phase_Transition));
                } else {
                    overview_weekPhaseArray.add(getString(R.string.phase_Transition));
                }
            }
        } else{
            //Week Name Filling - Other Plans - Burn Only
            for (int i = 0; i <= burn; i++) {
                if (i == 0) {
                    overview_weekNameArray.add("SPACE");
                } else {
                    overview_weekNameArray.add("Week " + i);
                }
            }
            //Week Number Filling - Other Plans - Burn Only
            for (int i = 0; i <= burn; i++) {
                if (i == 0) {
                    overview_weekNumberArray.add(0);
                } else {
                    overview_weekNumberArray.add(i);
                }
            }
            //Week Phase Filling - Other Plans - Burn Only
            for (int i = 0; i <= burn; i++) {
                if (i == 0) {
                    overview_weekPhaseArray.add(getString(R.string.phase_Burn));
                } else {
                    overview_weekPhaseArray.add(getString(R.string.phase_Burn));
                }
            }
        }

    }

    /**
     * A key that was never written reads as false, so every feature counts as not purchased until
     * a true value is saved.
     */
    public boolean getPurchaseValueFromPref(String key){
        SharedPreferences pref = getActivity().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return pref.getBoolean(key, false);
    }

    public void saveValueToPref(String key, int value){
        SharedPreferences pref = getActivity().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // commit writes synchronously on the calling thread, and its success result is ignored.
        pref.edit().putInt(key, value).commit();
    }

    public String getStringAlarmFormattedValueFromPref(String key){
        SharedPreferences pref = getActivity().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return pref.getString(key, "No Alarm Set");
    }

    public void saveStringAlarmFormattedValueToPref(String key, String value){
        SharedPreferences pref = getActivity().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        pref.edit().putString(key, value).commit();
    }

    public void savePurchaseValueToPref(String key, boolean value){
        SharedPreferences pref = getActivity().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        pref.edit().putBoolean(key, value).commit();
    }

    public int getIntAlarmValueFromPref(String key){
        SharedPreferences pref = getActivity().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // Returns 9000 when no alarm value has been stored.
        return pref.getInt(key, 9000);
    }

    public String getHours(){
        // Treats the stored value as seconds and uses integer division. For the default 9000,
        // 9000/60 is 150, and 150/60 is 2, so the result is "2".
        return String.valueOf(getIntAlarmValueFromPref(CUSTOMALARM)/60/60);
    }

    public String getMinutes(){
        // For 9000, 9000/60 is 150 and 150%60 is 30, giving "30", so the default reads as 2 hours
        // 30 minutes. The result is not zero-padded: 3660 gives "1" here and "1" hours.
        return String.valueOf(getIntAlarmValueFromPref(CUSTOMALARM)/60%60);
    }
}
