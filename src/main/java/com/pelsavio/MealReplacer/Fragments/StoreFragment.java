/*
 * Each purchase is kept as a boolean flag in the private preference file MyPref. The flag's key is
 * the same string that goes to BillingClient.purchase as the product id. onCreateView must find
 * the three labels before it wires the buttons and calls showPurchases, because the click handlers
 * and showPurchases both write to those labels. A paid click stores true and redraws all three
 * labels. No call in this class stores false, so a flag, once set, stays set.
 */
package com.pelsavio.MealReplacer.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.pelsavio.MealReplacer.R;

/**
 * Store screen listing the three in-app products, whether each is bought, and a Buy button each.
 * Only a paid answer from the billing service sets a purchase flag.
 */
public class StoreFragment extends Fragment {

    /**
     * The flags are read and written under this one file name; renaming it would hide every flag
     * already saved, so bought items would show as not bought.
     */
    public static final String PREF_FILE = "MyPref";
    /**
     * Each key is both the preference key and the product id sent to billing, so changing one
     * string changes both.
     */
    public static final String PURCHASE_KEY_REMOVEADS = "inapp_removeads";
    public static final String PURCHASE_KEY_OVERVIEWDETAILS = "inapp_overviewdetails";
    public static final String PURCHASE_KEY_CUSTOMALARM = "inapp_customalarm";
    /**
     * These are assigned in onCreateView and are null before that, so showPurchases only works
     * once the view exists.
     */
    private TextView removeAdsLabel;
    private TextView overviewDetailsLabel;
    private TextView customAlarmLabel;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view;
        // attachToRoot is false because the fragment returns this view and the fragment manager
        // adds it to the container.
        view = inflater.inflate(R.layout.fragment_store, container, false);

        getActivity().setTitle("Store");

        // The labels must be found before showPurchases runs below, and before any click can
        // redraw them.
        removeAdsLabel = view.findViewById(R.id.store_RemoveAds_TextView);
        overviewDetailsLabel = view.findViewById(R.id.store_OverviewDetails_TextView);
        customAlarmLabel = view.findViewById(R.id.store_CustomAlarm_TextView);

        setBuyButton(view.findViewById(R.id.store_RemoveAds_Button), PURCHASE_KEY_REMOVEADS);
        setBuyButton(view.findViewById(R.id.store_OverviewDetails_Button), PURCHASE_KEY_OVERVIEWDETAILS);
        setBuyButton(view.findViewById(R.id.store_CustomAlarm_Button), PURCHASE_KEY_CUSTOMALARM);

        // This runs last, after the labels are found, so each label starts out showing its stored
        // status.
        showPurchases();
        return view;
    }

    /**
     * The product id asked of the billing service is the purchase key itself.
     */
    private void setBuyButton(Button button, final String key) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call returns its answer directly, so the click handler waits for it; any
                // value other than PAID counts as not paid and leaves the flag unchanged.
                if (BillingClient.purchase(key) == BillingClient.PAID) {
                    // The flag is saved before the redraw so that showPurchases reads the new true
                    // value.
                    savePurchaseValueToPref(key, true);
                    showPurchases();
                } else {
                    Toast.makeText(getContext(), R.string.store_not_paid, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showPurchases() {
        showPurchase(removeAdsLabel, R.string.store_removeads, PURCHASE_KEY_REMOVEADS);
        showPurchase(overviewDetailsLabel, R.string.store_overviewdetails, PURCHASE_KEY_OVERVIEWDETAILS);
        showPurchase(customAlarmLabel, R.string.store_customalarm, PURCHASE_KEY_CUSTOMALARM);
    }

    private void showPurchase(TextView label, int nameId, String key) {
        // A key that was never written reads false, so on a fresh install every item shows as not
        // bought.
        int statusId = getPurchaseValueFromPref(key) ? R.string.store_bought : R.string.store_not_bought;
        // store_status is a format string that takes two arguments: the product name and the
        // status text.
        label.setText(getString(R.string.store_status, getString(nameId), getString(statusId)));
    }

    /**
     * Reads a purchase flag from the shared preference file. A missing key returns false.
     */
    public boolean getPurchaseValueFromPref(String key) {
        // This needs the fragment to be attached to an activity; getActivity() returns null
        // otherwise.
        SharedPreferences preferences = getActivity().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }

    public void savePurchaseValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getActivity().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit();
        // commit writes the change to disk before it returns, so the flag is stored by the time
        // the labels are redrawn.
        editor.putBoolean(key, value).commit();
    }
}
