/*
 * Turns a broadcast into a high-priority notification: the title and message extras become its
 * text, and tapping it opens MainActivity. Each call registers the channel where the platform
 * needs one, builds the notification, then posts it under a fixed id.
 */
package com.pelsavio.MealReplacer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class AlertReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // getStringExtra gives null when an extra is absent, so the notification then shows no
        // title or text.
        String Title = intent.getStringExtra("title");
        String Message = intent.getStringExtra("message");

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // With request code 1 and FLAG_UPDATE_CURRENT, a matching PendingIntent already held by
        // the system is reused with this intent's extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 1,
                new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // On Android 8 and later, "channel1" must be registered as a notification channel, or the
        // system drops this notification. Registering it again changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManagerCompat.createNotificationChannel(new NotificationChannel("channel1",
                    "Meal reminders", NotificationManager.IMPORTANCE_HIGH));
        }
        Notification notification = new NotificationCompat.Builder(context, "channel1")
                .setContentTitle(Title)
                .setContentText(Message)
                .setSmallIcon(R.drawable.ic_notification_blender)
                .setColor(context.getResources().getColor(R.color.colorDarkBlue))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(contentIntent)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setLights(Color.BLUE, 3000, 3000)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .build();

        // The fixed id 1 makes each alert replace the one before, and with setOnlyAlertOnce a
        // replacement of a still-shown alert does not sound or vibrate again.
        notificationManagerCompat.notify(1, notification);
    }
}
