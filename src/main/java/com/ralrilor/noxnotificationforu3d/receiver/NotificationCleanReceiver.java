/*
 * Cancels a shown notification whose id arrives as an int extra under the key notifyId, using the
 * compat notification manager.
 */
package com.ralrilor.noxnotificationforu3d.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralrilor.noxnotificationforu3d.utils.NotificationUtil;

/**
 * 取消 intent 中指定 id 的通知
 */
public class NotificationCleanReceiver extends BroadcastReceiver {
    public static final String NOTIFY_ID = "notifyId";

    @Override
    public void onReceive(Context context, Intent intent) {
        int notifyId = 0;
        if (null != intent) {
            notifyId = intent.getIntExtra(NOTIFY_ID, -1);
        }
        // Only positive ids are cancelled: a null intent leaves 0 and a missing extra gives -1, so
        // both are ignored.
        if (notifyId > 0) {
            NotificationUtil.getNotificationManager(context)
                    .cancel(notifyId);
        }
    }
}
