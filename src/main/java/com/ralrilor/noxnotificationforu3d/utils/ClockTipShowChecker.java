/*
 * Decides whether a tip may show now. The id must map to a tip type and have a stored time. The
 * current time must also lie within the hour that starts at that time today.
 */
package com.ralrilor.noxnotificationforu3d.utils;

import android.os.Build;

import java.util.Calendar;

public class ClockTipShowChecker {
    private ClockTipShowChecker() {
    }

    public static boolean canClockTipShow(int notifyId) {
        Integer type = ClockTipTypeHelper.getTypeByNotifyId(notifyId);
        if (type == null) {
            return false;
        }

        int hour = SharedPreferencesUtils.getNotifyHour(notifyId);
        int minute = SharedPreferencesUtils.getNotifyMinute(notifyId);
        if (hour != SharedPreferencesUtils.INVALID_TIME && minute != SharedPreferencesUtils.INVALID_TIME) {
            // Both ends are inclusive: a stored time of 08:30 gives a window from 08:30:00.000 to
            // 09:30:00.000. At hour 23 the end uses hour 24, which the lenient Calendar rolls over
            // to 00:30 the next day.
            if (System.currentTimeMillis() >= getCurrentDayHour(hour, minute) && System.currentTimeMillis() <= getCurrentDayHour(hour + 1, minute)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasProtectPer() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.P;
    }

    public static long getCurrentDayHour(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
