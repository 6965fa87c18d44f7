/*
 * Hosts the app's screens in a navigation drawer and sets up Appodeal banner ads with a consent
 * flag. onCreate wires the toolbar and drawer, shows OverviewFragment on a fresh start, then
 * configures Appodeal before initializing it. The drawer menu picks which fragment fills
 * fragment_container, and Back closes an open drawer before anything else happens. Callers launch
 * it with the static getIntent so that the consent extra is set.
 */
package com.pelsavio.MealReplacer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.appodeal.ads.Appodeal;
import com.ralrero.consent.Consent;
import com.ralrero.consent.ConsentManager;
import com.google.android.material.navigation.NavigationView;
import com.pelsavio.MealReplacer.Fragments.MeasurementFragment;
import com.pelsavio.MealReplacer.Fragments.OverviewFragment;
import com.pelsavio.MealReplacer.Fragments.PhotosFragment;
import com.pelsavio.MealReplacer.Fragments.SettingsFragment;
import com.pelsavio.MealReplacer.Fragments.StoreFragment;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Key passed to Appodeal.initialize to identify the app.
     */
    public static final String APP_KEY = "YOUR_APPODEAL_APP_KEY";
    private static final String CONSENT = "consent";
    private DrawerLayout drawer;

    /**
     * Consent flag handed to Appodeal.initialize; onCreate sets it just before that call.
     */
    boolean consent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Brings the toolbar's drawer icon in line with the drawer's current open or closed state.
        toggle.syncState();

        // Only on a fresh start: after recreation the fragment manager restores the previous
        // fragment, and replacing it here would throw that screen away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container,
                            new OverviewFragment()).commit();
            navigationView.setCheckedItem(R.id.nav_overview);
        }

        Appodeal.disableNetwork(this, "facebook");
        Appodeal.setTesting(false);
        Appodeal.setSmartBanners(false);
        Appodeal.setAutoCache(Appodeal.BANNER, true);

        // A fresh launch takes the flag from the intent, defaulting to false when the static
        // getIntent was not used. A recreated activity asks ConsentManager instead: PERSONALIZED
        // or PARTLY_PERSONALIZED give true, and any other status gives false.
        if (savedInstanceState == null) {
            consent = getIntent().getBooleanExtra(CONSENT, false);
        } else {
            Consent.Status consentStatus = ConsentManager.getInstance(this).getConsentStatus();
            consent = consentStatus == Consent.Status.PERSONALIZED ||
                    consentStatus == Consent.Status.PARTLY_PERSONALIZED;
        }
        Appodeal.disableLocationPermissionCheck();
        Appodeal.initialize(this, APP_KEY, Appodeal.BANNER, consent);
        Appodeal.setSmartBanners(false);
    }

    /**
     * Static helper, separate from the inherited instance getIntent read in onCreate, that builds
     * the launch intent carrying the consent flag under the CONSENT key.
     */
    public static Intent getIntent(Context context, boolean consent) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(CONSENT, consent);
        return intent;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each known item swaps in a new fragment instance. An unmatched id changes nothing, but
        // the drawer still closes and returning true still marks the item as selected.
        switch (item.getItemId()){
            case R.id.nav_overview:
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                        new OverviewFragment()).commit();
                break;
            case R.id.nav_measurements:
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                        new MeasurementFragment()).commit();
                break;
            case R.id.nav_photos:
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                        new PhotosFragment()).commit();
                break;
            case R.id.nav_store:
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                        new StoreFragment()).commit();
                break;
            case R.id.nav_settings:
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                        new SettingsFragment()).commit();
                break;
        }

        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)){
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
