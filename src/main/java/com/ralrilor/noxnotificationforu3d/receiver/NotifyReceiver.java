/*
 * Handles the broadcast for a due reminder. It reads the notification id and shows the tip when
 * the current time lies in that id's hour-long window. When the id is an every-day one, it re-arms
 * the alarm for the next day. One-shot ids have their stored time cleared once shown, so they fire
 * only once.
 */
package com.ralrilor.noxnotificationforu3d.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralrilor.noxnotificationforu3d.utils.ClockNotifyAlarmFactory;
import com.ralrilor.noxnotificationforu3d.utils.ClockTipShowChecker;
import com.ralrilor.noxnotificationforu3d.utils.LogUtils;
import com.ralrilor.noxnotificationforu3d.utils.NotificationUtil;
import com.ralrilor.noxnotificationforu3d.utils.ReminderUtil;
import com.ralrilor.noxnotificationforu3d.utils.SharedPreferencesUtils;

public class NotifyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.d("收到要展示的通知的消息了========");
        if (null != intent) {
            doWork(intent);
        }
    }

    private void doWork(Intent intent) {
        int notifyId = intent.getIntExtra(NotificationUtil.NotifyId.KEY_NOTIFY_ID, -1);

        try {
            LogUtils.w("doWork: " + notifyId);
            if (ClockTipShowChecker.canClockTipShow(notifyId)) {
                LogUtils.w("doWork: can show");
                // One-shot ids (101, 102) lose their stored time before showing, while the
                // every-day ids (100, 103) keep it so the reschedule below can read it.
                if (!NotificationUtil.NotifyId.isEveryDay(notifyId)) {
                    SharedPreferencesUtils.clearNotifyTime(notifyId);
                }
                ReminderUtil.showTip(notifyId);
            }
            // Rescheduling runs even when the tip was not shown, so an every-day alarm that fires
            // outside its window still keeps the daily chain going.
            if (NotificationUtil.NotifyId.isEveryDay(notifyId)) {
                ClockNotifyAlarmFactory.startNotifyByNotifyId(notifyId);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
}
