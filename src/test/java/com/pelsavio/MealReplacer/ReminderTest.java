/*
 * Checks the meal reminders the entry screens schedule, reading them back from Robolectric's
 * shadow AlarmManager. Each test chooses a plan, starts MainActivity through OverviewDriver and
 * opens day 3 of a row by its water bar. It then ticks boxes and checks the toast lines, the
 * trigger time of the one scheduled alarm, and the title and message extras of the AlertReceiver
 * Intent that alarm carries. Delivering that Intent as a broadcast shows the notification it
 * posts. The custom-alarm tests go through popup 1 and popup 2, and check the next alarm only
 * after a popup button is pressed.
 */
package com.pelsavio.MealReplacer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelsavio.MealReplacer.MealInputs.MealInput4MR2;
import com.pelsavio.MealReplacer.MealInputs.MealInput5MR2;
import com.pelsavio.MealReplacer.MealInputs.MealInputNursing;
import com.pelsavio.MealReplacer.MealInputs.MealInputTransition2;
import com.pelsavio.MealReplacer.MealInputs.MealInputTransition3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Meal reminders as the entry screens set them: a ticked meal replacement schedules the next
 * reminder for AlertReceiver and says so in a toast, the fired alarm posts its notification on
 * "channel1", and with the custom-alarm purchase the popups confirm or change the next time.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The shadow of the system AlarmManager, which records the alarms that are set so their times
     * and Intents can be read back.
     */
    private final ShadowAlarmManager alarms =
            Shadows.shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

    @Test
    public void tickedMealSchedulesTheReminderWhichPostsItsNotificationOnChannel1() {
        Activity entry = openDayThreeOfWeekOne("4MR2", MealInput4MR2.class);
        // Taken before the tick, so the trigger time must fall between this time plus 2.5 hours
        // and the time of the check plus 2.5 hours.
        long before = System.currentTimeMillis();
        entry.findViewById(R.id.Meal4MR2_Checkbox_MealReplacement_1).performClick();
        assertToast("Well Done!!!", "Next meal in 2.5 hours. \u23F0");
        // 9000 s is 2.5 hours, matching the toast. After meal 1 of 4MR2's 6, the reminder names
        // meal 2.
        Intent reminder = assertNextAlarm(before, 9000, "Meal Reminder 2", "Don't forget to eat meal 2 of 6");

        // The saved Intent is sent as a broadcast, as the alarm would send it; idling lets
        // AlertReceiver post its notification.
        context.sendBroadcast(reminder);
        ShadowLooper.idleMainLooper();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel("channel1"));
        // The notification is read back by id 1.
        Notification notification = Shadows.shadowOf(notifications).getNotification(1);
        assertEquals("channel1", notification.getChannelId());
        assertEquals("Meal Reminder 2", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Don't forget to eat meal 2 of 6", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void eachTickReplacesTheReminderAndNoneIsLeftWhenNoneOrAllAreTicked() {
        // 5MR2 has seven meal replacement boxes.
        Activity entry = openDayThreeOfWeekOne("5MR2", MealInput5MR2.class);
        int[] meals = {R.id.Meal5MR2_Checkbox_MealReplacement_1, R.id.Meal5MR2_Checkbox_MealReplacement_2,
                R.id.Meal5MR2_Checkbox_MealReplacement_3, R.id.Meal5MR2_Checkbox_MealReplacement_4,
                R.id.Meal5MR2_Checkbox_MealReplacement_5, R.id.Meal5MR2_Checkbox_MealReplacement_6,
                R.id.Meal5MR2_Checkbox_MealReplacement_7};
        entry.findViewById(meals[0]).performClick();
        entry.findViewById(meals[1]).performClick();
        // A from of 0 skips the time check. After meals 1 and 2, the reminder names meal 3.
        assertNextAlarm(0, 9000, "Meal Reminder 3", "Don't forget to eat meal 3 of 7");

        // Unticking meal 2 replaces the alarm with one for meal 2, still 2.5 hours out.
        entry.findViewById(meals[1]).performClick();
        assertToast("Meal Removed", "Next meal in 2.5 hours. \u23F0");
        assertNextAlarm(0, 9000, "Meal Reminder 2", "Don't forget to eat meal 2 of 7");
        // Unticking the last ticked meal cancels the alarm and leaves none.
        entry.findViewById(meals[0]).performClick();
        assertToast("All Meals Removed", "No alarms set.");
        assertNull(alarms.peekNextScheduledAlarm());

        // Each box is unticked here, so the loop ticks all seven; with no next meal, no alarm
        // remains.
        for (int meal : meals) {
            entry.findViewById(meal).performClick();
        }
        assertToast("\uD83C\uDF89Success!!!\uD83C\uDF89", "All today's meals have been eaten!");
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void withCustomAlarmPopup1ConfirmsAndPopup2ChangesTheNextTime() {
        // The purchase flag is written before the screen opens, so the tick raises popup 1.
        context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
                .putBoolean("inapp_customalarm", true).commit();
        Activity entry = openDayThreeOfWeekOne("Nursing", MealInputNursing.class);
        long before = System.currentTimeMillis();
        entry.findViewById(R.id.MealNursing_Checkbox_MealReplacement_1).performClick();
        Dialog popup1 = ShadowDialog.getLatestDialog();
        assertTrue(popup1.isShowing());
        // Popup 1 shows the standing interval of 2.5 hours.
        assertEquals("\u23F0 2 hours 30 minutes. \u23F0",
                ((TextView) popup1.findViewById(R.id.custom_Popup_1_NextMealTime_TextView)).getText().toString());
        popup1.findViewById(R.id.custom_Popup_1_ConfirmTime_Button).performClick();
        assertFalse(popup1.isShowing());
        // With the custom alarm, the reminder text is generic instead of naming the meal.
        assertNextAlarm(before, 9000, "Meal Reminder", "Don't forget to eat your next meal");

        before = System.currentTimeMillis();
        // A veggies tick also raises popup 1 on the Nursing screen.
        entry.findViewById(R.id.MealNursing_Checkbox_Veggies_1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_Popup_1_ChangeTime_Button).performClick();
        Dialog popup2 = ShadowDialog.getLatestDialog();
        assertTrue(popup2.isShowing());
        // Step 3 of the bar is (3 + 1) * 15 minutes.
        ((SeekBar) popup2.findViewById(R.id.custom_Popup_2_SeekBar)).setProgress(3);
        // Hours 1 and minutes 0 give the 3600 s delay checked after Save.
        assertEquals("1", ((TextView) popup2.findViewById(R.id.custom_Popup_2_HoursLabel)).getText().toString());
        assertEquals("0", ((TextView) popup2.findViewById(R.id.custom_Popup_2_MinutesLabel)).getText().toString());
        popup2.findViewById(R.id.custom_Popup_2_SaveTime_Button).performClick();
        assertFalse(popup2.isShowing());
        assertNextAlarm(before, 3600, "Meal Reminder", "Don't forget to eat your next meal");
        // The Overview's next meal time is the one the popup showed.
        assertEquals(((TextView) popup2.findViewById(R.id.custom_Popup_2_NextMealTime_TextView)).getText().toString(),
                context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("overviewnextmealtimestring", ""));

        // The changed time applies once: the next tick is back on the standing 2.5 hours.
        before = System.currentTimeMillis();
        entry.findViewById(R.id.MealNursing_Checkbox_Veggies_2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_Popup_1_ConfirmTime_Button).performClick();
        assertNextAlarm(before, 9000, "Meal Reminder", "Don't forget to eat your next meal");
    }

    @Test
    public void popup2OpenedAgainAndSavedUnmovedUsesTheStandingInterval() {
        // Written once before the loop. choosePlan and a new OverviewDriver per screen start
        // MainActivity on that plan.
        OverviewDriver.setPurchase("inapp_customalarm");
        // Plan, Overview row, screen and id prefix; Standard's transition weeks 2 and 3 sit at rows 15 and 16.
        Object[][] screens = {{"4MR2", 1, MealInput4MR2.class, "Meal4MR2"}, {"5MR2", 1, MealInput5MR2.class, "Meal5MR2"},
                {"Standard", 15, MealInputTransition2.class, "MealTransition2"},
                {"Standard", 16, MealInputTransition3.class, "MealTransition3"}};
        for (Object[] screen : screens) {
            OverviewDriver.choosePlan((String) screen[0]);
            OverviewDriver overview = new OverviewDriver();
            @SuppressWarnings("unchecked")
            Activity entry = overview.openDay((Integer) screen[1], 3, (Class<? extends Activity>) screen[2]).get();
            // The first popup 2 moves the bar to one hour; the second is saved as it opens.
            for (int meal = 1; meal <= 2; meal++) {
                long before = System.currentTimeMillis();
                // Ids are built from the prefix and found by name from the decor view.
                overview.view(entry.getWindow().getDecorView(), screen[3] + "_Checkbox_MealReplacement_" + meal).performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.custom_Popup_1_ChangeTime_Button).performClick();
                Dialog popup2 = ShadowDialog.getLatestDialog();
                // Only meal 1 moves the bar; meal 2's popup 2 is saved as it opens.
                if (meal == 1) {
                    ((SeekBar) popup2.findViewById(R.id.custom_Popup_2_SeekBar)).setProgress(3);
                }
                popup2.findViewById(R.id.custom_Popup_2_SaveTime_Button).performClick();
                // One hour for the moved bar and 2.5 hours for the unmoved one, in milliseconds.
                long delay = (meal == 1 ? 3600 : 9000) * 1000L;
                long at = alarms.peekNextScheduledAlarm().getTriggerAtMs();
                // The prefix and the meal go into the failure message to show which case failed.
                assertTrue(screen[3] + " meal " + meal, at >= before + delay && at <= System.currentTimeMillis() + delay);
            }
        }
    }

    /** Chooses the plan, starts the app on the Overview and opens day 3 of week 1 by its water bar. */
    private <T extends Activity> T openDayThreeOfWeekOne(String plan, Class<T> screen) {
        // choosePlan must run before the driver is built so MainActivity starts on that plan's
        // Overview.
        OverviewDriver.choosePlan(plan);
        return new OverviewDriver().openDay(1, 3, screen).get();
    }

    /** Checks the one alarm left: about delaySeconds after the tick (from == 0 skips the time). */
    private Intent assertNextAlarm(long from, int delaySeconds, String title, String message) {
        // Exactly one alarm: a new tick replaces the previous reminder instead of adding a second
        // one.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // Example: with from at 1000 ms and 9000 s, the trigger must be at least 9,001,000 ms and
        // at most now plus 9,000,000 ms.
        if (from != 0) {
            long delay = delaySeconds * 1000L;
            assertTrue(alarm.getTriggerAtMs() >= from + delay);
            assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + delay);
        }
        // The Intent inside the alarm's PendingIntent, which names the receiver and carries the
        // extras.
        Intent intent = Shadows.shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlertReceiver.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(message, intent.getStringExtra("message"));
        // Returned so a test can deliver it as a broadcast.
        return intent;
    }

    private void assertToast(String line1, String line2) {
        // The toasts use a custom view with two text lines, which are compared separately.
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals(line1, ((TextView) toast.findViewById(R.id.toast_Line_1)).getText().toString());
        assertEquals(line2, ((TextView) toast.findViewById(R.id.toast_Line_2)).getText().toString());
    }
}
