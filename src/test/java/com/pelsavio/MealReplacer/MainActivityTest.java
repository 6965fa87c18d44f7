/*
 * Drives MainActivity under Robolectric through start-up, the navigation drawer, the Back key, the
 * Store screen and a settings field. start builds the activity from MainActivity.getIntent with a
 * consent flag, runs it to the resumed state and drains the main looper. pick then selects a
 * drawer item through OverviewDriver.navigate and reads whichever fragment now fills
 * fragment_container. Each test starts its own activity, and the Store tests read the purchase
 * flags from the "MyPref" preferences that the screen writes.
 */
package com.pelsavio.MealReplacer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.PaidAnswer;
import com.pelsavio.MealReplacer.Fragments.MeasurementFragment;
import com.pelsavio.MealReplacer.Fragments.OverviewFragment;
import com.pelsavio.MealReplacer.Fragments.PhotosFragment;
import com.pelsavio.MealReplacer.Fragments.SettingsFragment;
import com.pelsavio.MealReplacer.Fragments.StoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The main screen as the user runs it: start, the drawer and Back, the Store, and Back in a
 * CustomEditText.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private MainActivity start(boolean consent) {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the toolbar and the first fragment exist when this returns.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getIntent(context, consent)).setup().get();
        // Runs what start-up posted to the main looper, so the screen has settled before anything
        // is asserted.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private Fragment pick(MainActivity activity, int itemId) {
        OverviewDriver.navigate(activity, itemId);
        // This is read after navigate has idled the looper, so it is the fragment the drawer item
        // put in place, not the one before it.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private String label(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startsOnTheOverviewWithTheConsentFromTheIntent() {
        MainActivity activity = start(true);
        // The consent field follows the flag passed to getIntent; the last line repeats the check
        // with false on a second activity.
        assertTrue(activity.consent);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof OverviewFragment);
        assertEquals("Overview", activity.getTitle().toString());
        assertTrue(activity.findViewById(R.id.toolbar).isShown());
        assertFalse(start(false).consent);
    }

    @Test
    public void drawerItemsReplaceTheScreenAndBackClosesTheDrawerFirst() {
        MainActivity activity = start(false);
        // Each item replaces the fragment in the container and sets the title. The last pick
        // returns to the Overview the activity started on.
        assertTrue(pick(activity, R.id.nav_measurements) instanceof MeasurementFragment);
        assertEquals("Measurements", activity.getTitle().toString());
        assertTrue(pick(activity, R.id.nav_photos) instanceof PhotosFragment);
        assertEquals("Photos", activity.getTitle().toString());
        assertTrue(pick(activity, R.id.nav_store) instanceof StoreFragment);
        assertEquals("Store", activity.getTitle().toString());
        assertTrue(pick(activity, R.id.nav_settings) instanceof SettingsFragment);
        assertEquals("Settings", activity.getTitle().toString());
        assertTrue(pick(activity, R.id.nav_overview) instanceof OverviewFragment);
        assertEquals("Overview", activity.getTitle().toString());

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation, so after one idle it is already open.
        drawer.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, the first Back only closes it.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawer.computeScroll(); // Robolectric draws no frames: one frame ends the close animation
        ShadowLooper.idleMainLooper();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        // Now that no drawer is open, Back falls through and finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storeListsTheProductsAndAnUnpaidBuyUnlocksNothing() {
        MainActivity activity = start(false);
        pick(activity, R.id.nav_store);
        assertEquals("Remove ads: not bought", label(activity, R.id.store_RemoveAds_TextView));
        assertEquals("Overview details: not bought", label(activity, R.id.store_OverviewDetails_TextView));
        assertEquals("Custom alarm: not bought", label(activity, R.id.store_CustomAlarm_TextView));

        // No PaidAnswer is set here, so the purchase comes back unpaid: the store_not_paid toast
        // shows, the flag stays false and the label does not change.
        activity.findViewById(R.id.store_CustomAlarm_Button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(context.getString(R.string.store_not_paid), ShadowToast.getTextOfLatestToast());
        assertFalse(context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
                .getBoolean("inapp_customalarm", false));
        assertEquals("Custom alarm: not bought", label(activity, R.id.store_CustomAlarm_TextView));
    }

    @Test
    public void aPaidAnswerSavesTheFlagAndShowsBought() {
        MainActivity activity = start(false);
        pick(activity, R.id.nav_store);
        // restore() sits in finally so the paid answer is turned off even if the click throws, and
        // no later test sees it.
        PaidAnswer.set();
        try {
            activity.findViewById(R.id.store_RemoveAds_Button).performClick();
        } finally {
            PaidAnswer.restore();
        }
        // The preference and the label are checked after idling, once the work the click posted
        // has run.
        ShadowLooper.idleMainLooper();
        assertTrue(context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
                .getBoolean("inapp_removeads", false));
        assertEquals("Remove ads: bought", label(activity, R.id.store_RemoveAds_TextView));
        // Only the bought product changes; the other labels stay "not bought".
        assertEquals("Overview details: not bought", label(activity, R.id.store_OverviewDetails_TextView));
    }

    @Test
    public void backInACustomEditTextClearsItsFocus() {
        MainActivity activity = start(false);
        pick(activity, R.id.nav_settings);
        View field = activity.findViewById(R.id.settings_Burn_Weeks_TextField);
        assertTrue(field instanceof CustomEditText);
        // The field must take focus, or the Back check below would pass without testing anything.
        assertTrue(field.requestFocus());
        // Other keys go on to the input method and the field.
        assertFalse(activity.getWindow().getDecorView().dispatchKeyEventPreIme(
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1)));
        assertTrue(field.hasFocus());
        // Back is sent before the input method sees it, and the looper is idled before focus is
        // checked.
        activity.getWindow().getDecorView().dispatchKeyEventPreIme(
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertFalse(field.hasFocus());
    }
}
