/*
 * Stores an hour and minute per reminder id in one private preferences file. Keys are the id
 * followed by a suffix, so id 3 uses "3hour_suffix" and "3minute_suffix". Getters return
 * INVALID_TIME (-1) when a value was never set or was cleared.
 */
package com.ralrilor.noxnotificationforu3d.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

public class SharedPreferencesUtils {
    //应用存储
    private static final String NOTIFICATION_SHARED_PREFERENCES = "notification_shared_preferences";

    //存储通知启动时间 小时
    private static final String HOUR_SUFFIX = "hour_suffix";
    //存储通知启动时间 分钟
    private static final String MINUTE_SUFFIX = "minute_suffix";

    //无效时间
    public static final int INVALID_TIME = -1;

    public static SharedPreferences getSharedPreference(){
        return AppUtils.getApp().getSharedPreferences(NOTIFICATION_SHARED_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * 记录每日定刻时间
     * @param millis 时分转换成的毫秒数
     */
    public static void putNotifyTime(int notifyId, long millis){
        // Calendar uses the default time zone, so the stored hour is local; millis for 08:30 local
        // give hour 8 and minute 30, and the date is discarded.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        SharedPreferences preference = getSharedPreference();
        // Hour and minute go out in two separate edits; apply updates memory at once and writes to
        // disk in the background.
        preference.edit().putInt(notifyId + HOUR_SUFFIX, hour).apply();
        preference.edit().putInt(notifyId + MINUTE_SUFFIX, minute).apply();
    }

    /**
     * Values are stored as given, without a range check.
     */
    public static void putNotifyTime(int notifyId, int hour, int minute){
        SharedPreferences preference = getSharedPreference();
        preference.edit().putInt(notifyId + HOUR_SUFFIX, hour).apply();
        preference.edit().putInt(notifyId + MINUTE_SUFFIX, minute).apply();
    }

    /**
     * 获取每日定刻的小时
     *
     * @return 小时
     */
    public static int getNotifyHour(int notifyId){
        return getSharedPreference().getInt(notifyId + HOUR_SUFFIX, INVALID_TIME);
    }

    /**
     * 获取每日定刻的分钟
     *
     * @return 分钟
     */
    public static int getNotifyMinute(int notifyId){
        return getSharedPreference().getInt(notifyId + MINUTE_SUFFIX, INVALID_TIME);
    }

    /**
     * 清除已存储的时分
     *
     */
    public static void clearNotifyTime(int notifyId) {
        // Clearing writes -1 instead of removing the keys, so getters return -1 either way.
        getSharedPreference().edit().putInt(notifyId + HOUR_SUFFIX, INVALID_TIME).apply();
        getSharedPreference().edit().putInt(notifyId + MINUTE_SUFFIX, INVALID_TIME).apply();
    }

    /**
     * 清楚所有记录
     */
    public static void clear() {
        // Removes every key in the file, the times of all reminder ids at once.
        getSharedPreference().edit().clear().apply();
    }

}
