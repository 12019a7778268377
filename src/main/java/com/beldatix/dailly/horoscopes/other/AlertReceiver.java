/*
 * When the alarm broadcast arrives, makes sure the notification channel exists on Android O and
 * later, then posts a notification that dismisses itself on tap and opens the splash screen.
 */
package com.beldatix.dailly.horoscopes.other;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.beldatix.dailly.horoscopes.R;
import com.beldatix.dailly.horoscopes.activity.SplashScreenActivity;

/**
 * Woken by the daily alarm: posts the notification that opens the app.
 */
public class AlertReceiver extends BroadcastReceiver {

    public static final String CHANNEL_ID = "daily_horoscope";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 on. Creating one with an existing ID does not add a
        // duplicate, so this can run on every alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Request code 0 and no flags; a tap starts SplashScreenActivity.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, SplashScreenActivity.class), 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_text))
                .setContentIntent(open)
                .setAutoCancel(true);
        // The fixed ID 1 makes each alarm replace the previous notification instead of adding
        // another.
        manager.notify(1, builder.build());
    }
}
