/*
 * Notification helpers that share one channel id. createNotificationChannel registers the channel
 * on API 26 and above, and createBuilder makes builders bound to that id. On those versions the
 * channel must exist before notifications built here can appear. NotifyId holds the four ids that
 * tie reminders, alarms and tip types together.
 */
package com.ralrilor.noxnotificationforu3d.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class NotificationUtil {
    private static final String CHANNEL_ID = "cat_tower_card_channel_id";
    private static final String CHANNEL_NAME = "CatTowerCardChannel";

    public static NotificationManagerCompat getNotificationManager(Context context) {
        return NotificationManagerCompat.from(context);
    }

    public static NotificationCompat.Builder createBuilder(Context context) {
        return new NotificationCompat.Builder(context, CHANNEL_ID);
    }

    public static class NotifyId {

        /**
         * isEveryDay is true for 100 and 103 only; NotifyReceiver reschedules those ids and clears
         * the stored time of 101 and 102 after showing.
         */
        public static final int EVERY_DAY_NOTIFY_CHANGE_CAT_LITTER = 103;

        public static final int SINGLE_NOTIFY_1 = 101;
        public static final int SINGLE_NOTIFY_2 = 102;

        public static final int EVERY_DAY_NOTIFY = 100;

        public static boolean isEveryDay(int notifyId) {
            return notifyId == EVERY_DAY_NOTIFY || notifyId == EVERY_DAY_NOTIFY_CHANGE_CAT_LITTER;
        }

        /**
         * Holds the same string as CommonTipActivity.NOTIFY_ID.
         */
        public static final String KEY_NOTIFY_ID = "notify_id";
    }

    public static void createNotificationChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+ because
// the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // High importance lets notifications on this channel make sound and may show them as
            // heads-up.
            NotificationChannelCompat channel = new NotificationChannelCompat
                    .Builder(CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH)
                    .setName(CHANNEL_NAME).build();

            // Register the channel with the system; you can't change the importance
// or other notification behaviors after this

            NotificationManagerCompat notificationManager = getNotificationManager(context);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
