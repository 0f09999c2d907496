package com.ralrilor.noxnotificationforu3d.alarm;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ralrilor.noxnotificationforu3d.receiver.NotifyReceiver;
import com.ralrilor.noxnotificationforu3d.utils.AppUtils;
import com.ralrilor.noxnotificationforu3d.utils.NotificationUtil;

/**
 * One alarm for one notify id. When it goes off, NotifyReceiver gets the id.
 */
public class BaseAlarm {
    private final int mNotifyId;
    private final long mTimeMillis;

    public BaseAlarm(int notifyId, long timeMillis) {
        mNotifyId = notifyId;
        mTimeMillis = timeMillis;
    }

    /**
     * Arms the alarm at its time. With repeat false it goes off once; with repeat true it goes off
     * again every day.
     */
    public void start(boolean repeat) {
        AlarmManager alarmManager = (AlarmManager) AppUtils.getApp().getSystemService(Context.ALARM_SERVICE);
        if (repeat) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, mTimeMillis, AlarmManager.INTERVAL_DAY, getPendingIntent(mNotifyId));
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, mTimeMillis, getPendingIntent(mNotifyId));
        }
    }

    /**
     * The request code is the id, so each id has its own pending intent and the one that start
     * armed is the one that cancel removes.
     */
    public static PendingIntent getPendingIntent(int notifyId) {
        Application application = AppUtils.getApp();
        Intent intent = new Intent(application, NotifyReceiver.class);
        intent.putExtra(NotificationUtil.NotifyId.KEY_NOTIFY_ID, notifyId);
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;
        return PendingIntent.getBroadcast(application, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT | flag);
    }
}
