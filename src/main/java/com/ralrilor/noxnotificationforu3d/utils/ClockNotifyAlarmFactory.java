/*
 * Schedules and cancels the daily reminder alarm for a notification id, using the hour and minute
 * stored for it. Scheduling picks the next occurrence of that time and hands it to BaseAlarm.
 * Cancelling asks AlarmManager to drop the alarm tied to BaseAlarm's pending intent for the same
 * id.
 */
package com.ralrilor.noxnotificationforu3d.utils;

import android.app.AlarmManager;
import android.content.Context;

import com.ralrilor.noxnotificationforu3d.alarm.BaseAlarm;

import java.util.Calendar;

public class ClockNotifyAlarmFactory {
    private ClockNotifyAlarmFactory() {
    }

    public static void startNotifyByNotifyId(int notifyId) {
        Calendar calendar = Calendar.getInstance();
        int hour = SharedPreferencesUtils.getNotifyHour(notifyId);
        int minute = SharedPreferencesUtils.getNotifyMinute(notifyId);
        // INVALID_TIME in either field means no time is stored, so nothing is scheduled.
        if (hour != SharedPreferencesUtils.INVALID_TIME && minute != SharedPreferencesUtils.INVALID_TIME) {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            // Example: with a stored time of 08:30 and a current time of 09:00, today's 08:30 is
            // past, so the alarm goes to 08:30 tomorrow; at 08:00 it stays today.
            if (Calendar.getInstance().after(calendar)) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            BaseAlarm baseAlarm = new BaseAlarm(notifyId, calendar
                    .getTimeInMillis());
            baseAlarm.start(false);
        }
    }

    public static void cancelNotifyByNotifyId(int notifyId) {
        AlarmManager alarmManager = (AlarmManager) AppUtils.getApp().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(BaseAlarm.getPendingIntent(notifyId));
    }
}
