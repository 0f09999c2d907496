/*
 * Schedules the reminder alarms and shows a reminder when one fires. Each start method first
 * cancels its reminder, stores the new hour and minute through SharedPreferencesUtils, resets the
 * shared throttle timestamp to 0 and calls startTask. startTask re-arms all four reminder ids
 * through ClockNotifyAlarmFactory and starts the keep-alive work service. Because of the timestamp
 * reset, a start method always re-arms, while a plain startTask call re-arms at most once every
 * four hours. showTip is the display path: nothing while the app is in the foreground, otherwise
 * the tip activity or, failing that, a custom notification.
 */
package com.ralrilor.noxnotificationforu3d.utils;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.ralrilor.app.common.keeplive.KeepWorkHelper;
import com.ralrilor.noxnotificationforu3d.R;
import com.ralrilor.noxnotificationforu3d.receiver.NotificationCleanReceiver;
import com.ralrilor.noxnotificationforu3d.tipactivity.ClockTipActivity;
import com.ralrilor.noxnotificationforu3d.tipactivity.CommonTipActivity;
import com.ralrilor.noxnotificationforu3d.utils.NotificationUtil.NotifyId;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 提醒任务启动入口
 */
public class ReminderUtil {

    //避免频繁设置alarm
    private static final AtomicLong sLastSetAlarmTime = new AtomicLong(0);

    private ReminderUtil() {
    }

    /**
     * 配置每日通知时间
     * @param timeMillis 用于取出小时和分钟的时间戳
     */
    public static void startEveryDayNotify(long timeMillis) {
        LogUtils.w("startEveryDayNotify");
        // Cancelling first writes -1 for this id's stored time and asks the factory to cancel its
        // alarm, so the new time is stored on a cleared slot. Only the time of day survives:
        // putNotifyTime takes hour and minute from timeMillis in the local time zone and drops the
        // date.
        cancelEveryDayNotify(NotifyId.EVERY_DAY_NOTIFY_CHANGE_CAT_LITTER);

        //存储用户设置的时间
        SharedPreferencesUtils.putNotifyTime(NotifyId.EVERY_DAY_NOTIFY_CHANGE_CAT_LITTER, timeMillis);

        //修改设置时间之后自己控制闹钟开启频率
        sLastSetAlarmTime.set(0);
        //开启任务
        startTask();
    }

    /**
     * 配置每日通知时间
     * @param hour   用户设置的小时
     * @param minute 用户设置的分钟
     */
    public static void startEveryDayNotify(int hour, int minute) {
        LogUtils.w("startEveryDayNotify");
        // This overload uses EVERY_DAY_NOTIFY, a different id from the long overload's
        // EVERY_DAY_NOTIFY_CHANGE_CAT_LITTER, so the two daily reminders are stored and cancelled
        // separately.
        cancelEveryDayNotify(NotifyId.EVERY_DAY_NOTIFY);

        //存储用户设置的时间
        SharedPreferencesUtils.putNotifyTime(NotifyId.EVERY_DAY_NOTIFY, hour, minute);

        //修改设置时间之后自己控制闹钟开启频率
        sLastSetAlarmTime.set(0);
        //开启任务
        startTask();
    }

    /**
     * 取消指定的定时提醒任务
     * @param notifyId 取消的提醒类型
     */
    public static void cancelEveryDayNotify(int notifyId) {
        LogUtils.w("cancelEveryDayNotify: " + notifyId);

        //清理用户设置的时间
        SharedPreferencesUtils.clearNotifyTime(notifyId);

        // The stored time is cleared before the cancel call, so anything reading preferences
        // afterwards sees -1 for this id.
        ClockNotifyAlarmFactory.cancelNotifyByNotifyId(notifyId);
    }

    /**
     * 取消单次定时通知闹钟任务
     */
    public static void cancelSingleNotify() {
        LogUtils.d("cancelSingleNotify");

        //清理用户设置的时间
        SharedPreferencesUtils.clearNotifyTime(NotifyId.SINGLE_NOTIFY_1);
        // Both single reminder ids are always cleared and cancelled together; neither can be
        // cancelled alone here.
        SharedPreferencesUtils.clearNotifyTime(NotifyId.SINGLE_NOTIFY_2);

        ClockNotifyAlarmFactory.cancelNotifyByNotifyId(NotifyId.SINGLE_NOTIFY_1);
        ClockNotifyAlarmFactory.cancelNotifyByNotifyId(NotifyId.SINGLE_NOTIFY_2);
    }

    /**
     * 配置单次定时通知
     * @param firstTimeMillis  第一次弹窗时间
     * @param secondTimeMillis 第二次弹窗时间
     */
    public static void startSingleNotify(long firstTimeMillis, long secondTimeMillis) {
        // cancelSingleNotify must run before the puts below, because it overwrites both ids' hour
        // and minute with -1; reversed, the new times would be lost. Both timestamps are reduced
        // to hour and minute when stored.
        LogUtils.d("startSingleNotify: " + firstTimeMillis + "----" + secondTimeMillis);
        //取消之前设置的
        cancelSingleNotify();

        //存储用户设置的时间
        SharedPreferencesUtils.putNotifyTime(NotifyId.SINGLE_NOTIFY_1, firstTimeMillis);
        SharedPreferencesUtils.putNotifyTime(NotifyId.SINGLE_NOTIFY_2, secondTimeMillis);

        //修改设置时间之后自己控制闹钟开启频率
        sLastSetAlarmTime.set(0);
        //开启任务
        startTask();
    }

    /**
     * 配置给主动提醒保活机制
     */
    public static void startTask() {
        Application application = AppUtils.getApp();
        // With no Application nothing is armed and the throttle timestamp stays unchanged.
        if (application != null) {
            startAlarmTask();

            //开启保活 service
            try {
                // A failure to start the keep-alive service is swallowed, so the alarms armed
                // above are kept.
                KeepWorkHelper.getInstance().startWorkService(application);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 每4小时最多主动重新设置一次闹钟
     */
    private static void startAlarmTask(){
        // 14400000 ms is four hours (4 × 60 × 60 × 1000). Example: last set at T, a call at T+3h
        // is skipped, one at T+5h re-arms. After set(0) the difference is the whole epoch time, so
        // it always passes; Math.abs also lets a timestamp more than four hours in the future
        // pass.
        if (Math.abs(System.currentTimeMillis() - sLastSetAlarmTime.get()) > 14400000L) {
            LogUtils.w("startAlarmTask 重新设置闹钟了===========");
            sLastSetAlarmTime.set(System.currentTimeMillis());
            //设置提醒闹钟
            ClockNotifyAlarmFactory.startNotifyByNotifyId(NotifyId.EVERY_DAY_NOTIFY);
            // All four ids are passed regardless of which reminder changed, so changing one
            // re-submits the others too.
            ClockNotifyAlarmFactory.startNotifyByNotifyId(NotifyId.SINGLE_NOTIFY_1);
            ClockNotifyAlarmFactory.startNotifyByNotifyId(NotifyId.SINGLE_NOTIFY_2);
            ClockNotifyAlarmFactory.startNotifyByNotifyId(NotifyId.EVERY_DAY_NOTIFY_CHANGE_CAT_LITTER);
        }
    }

    /**
     * 展示主动提醒
     * @param notifyId 主动提醒类型，每种类型不同的提示文案、icon
     */
    public static void showTip(int notifyId){
        LogUtils.w("showTip: can show" + notifyId);
        Context context = AppUtils.getApp();
        // In the foreground the tip is dropped, not postponed.
        if (AppUtils.IsForeground()) {
            //app前台
            LogUtils.w("showTip: can not show cause app is foreground");
        } else {
            //app在后台
            if (ClockTipShowChecker.hasProtectPer()) {
                //应该展示activity
                LogUtils.w("showTip: should show activity");
                // getTargetClass returns ClockTipActivity for every id; the type travels in the
                // CommonTipActivity.NOTIFY_ID extra.
                Intent intent = new Intent(context, getTargetClass(notifyId));
                intent.putExtra(CommonTipActivity.NOTIFY_ID, notifyId);
                // FLAG_ACTIVITY_NEW_TASK is needed because the context is the Application, not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                    LogUtils.w("showTip: show activity");
                } catch (Exception e) {
                    //如果activity展示失败，则走RemoteView，代替展示
                    showNotification(context, notifyId);
                    // If startActivity throws, the same notifyId is shown through the notification
                    // path instead.
                    LogUtils.w("showTip: show activity error, we have to show notification");
                }
            } else {
                showNotification(context, notifyId);
                LogUtils.w("showTip: show notification");
            }
        }
    }

    /**
     * Builds a high-priority notification with a custom RemoteViews body and a full-screen intent
     * to the tip activity, posted under notifyId. Any exception from channel creation through
     * notify is logged and swallowed, so showTip never fails here.
     */
    private static void showNotification(Context context, int notifyId) {
        try {
            NotificationUtil.createNotificationChannel(context);

            //适配Android12
            int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;

            // From Android 12 (S) each PendingIntent must state its mutability, hence
            // FLAG_IMMUTABLE there and 0 below. The full-screen intent uses the fixed request code
            // 1 with FLAG_CANCEL_CURRENT, so each new tip cancels the previous full-screen
            // PendingIntent whatever its notifyId.
            PendingIntent fullScreenIntent = PendingIntent.getActivities(
                    context,
                    1,
                    new Intent[]{new Intent(context, getTargetClass(notifyId)){
                        {
                            // An instance initializer in an anonymous Intent subclass sets the
                            // extra and flags inline.
                            putExtra(CommonTipActivity.NOTIFY_ID, notifyId);
                            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                    }},
                    PendingIntent.FLAG_CANCEL_CURRENT | flag
            );

            Intent launchIntent = LaunchUtils.getLaunchIntent();
            launchIntent.putExtra("notifyId", notifyId);
            // Intent data takes part in PendingIntent matching, so the URI from
            // ClockTipArgsProvider also separates launch intents of different types.
            launchIntent.setData(ClockTipArgsProvider.getArgsByNotifyId(notifyId));

            // Request code notifyId keeps one join PendingIntent per reminder type;
            // FLAG_UPDATE_CURRENT refreshes its extras if it exists.
            PendingIntent joinIntent = PendingIntent.getActivity(
                    context,
                    notifyId,
                    launchIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | flag
            );

            Intent cleanIntent = new Intent(context, NotificationCleanReceiver.class);
            cleanIntent.putExtra(NotificationCleanReceiver.NOTIFY_ID, notifyId);
            // Also keyed by notifyId; it does not collide with joinIntent because one is a
            // broadcast and the other an activity PendingIntent.
            PendingIntent closeIntent = PendingIntent.getBroadcast(
                    context,
                    notifyId,
                    cleanIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT | flag
            );

            RemoteViews miniRemoteView;
            // Android 9 (P) and below get the small layout, which has no close button wired; only
            // newer versions connect iv_close to closeIntent.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                //低版本展示小窗报警
                miniRemoteView = new RemoteViews(context.getPackageName(), R.layout.activity_double_reward_tip_small);
            } else {
                miniRemoteView = new RemoteViews(context.getPackageName(), R.layout.activity_double_reward_tip);
                miniRemoteView.setOnClickPendingIntent(R.id.iv_close, closeIntent);
            }

            miniRemoteView.setOnClickPendingIntent(R.id.tv_join, joinIntent);
            // On P and below isSmallWindow is true, so the title is not set.
            initRemoteView(context, miniRemoteView, notifyId, Build.VERSION.SDK_INT <= Build.VERSION_CODES.P);

            // The body's content intent wraps an empty Intent with request code 0; the actions are
            // on the tv_join and iv_close views.
            Notification notification = NotificationUtil.createBuilder(context)
                    .setSmallIcon(R.drawable.app_launcher_small)
                    .setCustomContentView(miniRemoteView)
                    .setFullScreenIntent(fullScreenIntent, true)
                    .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT | flag))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .build();
            // Posting under notifyId means a later tip of the same type replaces this one.
            NotificationUtil.getNotificationManager(context).notify(notifyId, notification);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    private static void initRemoteView(Context context, RemoteViews remoteView, int notifyId, boolean isSmallWindow) {
        // The array is read by position and each entry is cast to int: [0] to iv_big_icon, [1]
        // title, [2] description, [3] join-button text. A null array leaves the layout's own
        // content.
        Object[] resources = ClockTipResourceProvider.getResourcesByNotifyId(notifyId);
        if (resources != null) {
            remoteView.setImageViewResource(R.id.iv_big_icon, (int) resources[0]);

            if (!isSmallWindow) {
                remoteView.setTextViewText(R.id.tv_title, ResUtils.getString((int) resources[1]));
            }

            remoteView.setTextViewText(R.id.tv_desc, ResUtils.getString((int) resources[2]));
            remoteView.setTextViewText(R.id.tv_join, ResUtils.getString((int) resources[3]));
        }
    }

    /**
     * notifyId is ignored; every type opens ClockTipActivity.
     */
    private static Class<?> getTargetClass(int notifyId){
        return ClockTipActivity.class;
    }
}
