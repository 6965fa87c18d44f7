package com.pelsavio.MealReplacer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Drives MainActivity as a user does: picks drawer items, and on the Overview scrolls to a row and
 * opens a day's entry screen by tapping that day's water bar, with the Intent the adapter builds.
 */
public class OverviewDriver {
    public final Context context = RuntimeEnvironment.getApplication();
    public final ActivityController<MainActivity> main;

    public OverviewDriver() {
        main = Robolectric.buildActivity(MainActivity.class, MainActivity.getIntent(context, false)).setup();
        idle();
    }

    /** Sets a purchase flag the way a paid answer would leave it; call before creating the driver. */
    public static void setPurchase(String key) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE)
                .edit().putBoolean(key, true).commit();
    }

    /** Makes plan the current one, as the Settings screen does; call before creating the driver. */
    public static void choosePlan(String plan) {
        DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());
        db.getCurrentPlan();
        db.saveCurrentPlan(plan);
    }

    /** Picks a drawer item of MainActivity as a tap does. */
    public static void navigate(Activity activity, int itemId) {
        activity.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(itemId, 0);
        ShadowLooper.idleMainLooper();
    }

    /** Lets posted work and the 1.5 s bar animations finish. */
    public static void idle() {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    public RecyclerView list() {
        return main.get().findViewById(R.id.fragment_overview);
    }

    /** The row at an adapter position, scrolled into view and bound. */
    public View row(int position) {
        list().scrollToPosition(position);
        idle();
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    /** A view of a row by its id name, e.g. "overviewProgressBar_Water_3". */
    public <T extends View> T view(View parent, String idName) {
        return parent.findViewById(context.getResources().getIdentifier(idName, "id", context.getPackageName()));
    }

    /** Taps day {@code day}'s water bar in the row at {@code position} and starts the screen it asks for. */
    public <T extends Activity> ActivityController<T> openDay(int position, int day, Class<T> screen) {
        view(row(position), "overviewProgressBar_Water_" + day).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        main.pause().stop();
        ActivityController<T> entry = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return entry;
    }

    /**
     * Opens a day whose weight is 80.5 again in a comma locale, where it shows as "80,50": Done
     * keeps it, "79,5" is saved as 79.5 and a lone "." is not saved.
     */
    public static void enterWeightsInACommaLocale(Activity day, int weightId) {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            EditText weight = Robolectric.buildActivity(day.getClass(), day.getIntent()).setup().get().findViewById(weightId);
            assertEquals("80,50", weight.getText().toString());
            for (String text : new String[]{"80,50", "79,5", "."}) {
                weight.setText(text);
                weight.onEditorAction(EditorInfo.IME_ACTION_DONE);
            }
        } finally {
            Locale.setDefault(locale);
        }
        EditText weight = Robolectric.buildActivity(day.getClass(), day.getIntent()).setup().get().findViewById(weightId);
        assertEquals("79.50", weight.getText().toString());
    }

    /**
     * Leaves the entry screen and comes back to the Overview. Back finishes a screen that is not
     * its task's root; an activity built here is a root, so finish() is called as Back would.
     */
    public void leave(ActivityController<? extends Activity> entry) {
        entry.get().finish();
        entry.pause().stop().destroy();
        main.restart().resume();
        idle();
    }
}
