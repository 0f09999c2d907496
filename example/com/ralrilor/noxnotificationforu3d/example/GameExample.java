/*
 * Runs one game session end to end under Robolectric, all inside the single play test. It
 * registers a launcher activity so the library can find the game, then arms reminders through
 * ReminderUtil and reads the armed alarms back from the shadow AlarmManager. Next it fires the
 * daily alarm with the game stopped, renders the posted notification's layout, and sends an event
 * through an analytics proxy. The steps must stay in this order, because each one reads state that
 * the previous one left: first the armed alarms, then the broadcast they send, then the
 * notification it posts.
 */
package com.ralrilor.noxnotificationforu3d.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralrilor.noxnotificationforu3d.R;
import com.ralrilor.noxnotificationforu3d.utils.AppUtils;
import com.ralrilor.noxnotificationforu3d.utils.NotificationUtil;
import com.ralrilor.noxnotificationforu3d.utils.ReminderUtil;
import com.telnono.sdk.kit.proxy.SdkKitProxies;
import com.telnono.sdk.kit.proxy.i.Analytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Calendar;
import java.util.Date;

/**
 * Stands in for the Unity game that loads this library, with Robolectric as Android: the game's
 * launcher activity inits the library, then the game makes its calls. Run it with
 * mvn test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    /**
     * One minute in milliseconds, so 120 * MINUTE is 7,200,000 ms, two hours.
     */
    private static final long MINUTE = 60000L;

    /** The game's launcher activity. */
    public static class GameActivity extends Activity {
        /**
         * Inits the library when the launcher activity is created, which setup() in play does
         * before any ReminderUtil call.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            AppUtils.init(this);
        }
    }

    @Test
    public void play() throws Exception {
        // The game's own manifest declares its launcher activity.
        Application app = RuntimeEnvironment.getApplication();
        // Registering GameActivity with a MAIN/LAUNCHER filter lets getLaunchIntentForPackage find
        // it, so the tip can open the game; without this, LaunchUtils.getLaunchIntent returns
        // null.
        ComponentName launcher = new ComponentName(app, GameActivity.class);
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        packageManager.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(launcher, filter);
        // setup() runs create, start and resume, so the library is inited before the reminder
        // calls below.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();

        // One base time serves the daily forms and both one-offs, so their trigger times line up
        // in the printout.
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        ReminderUtil.startEveryDayNotify(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        ReminderUtil.startEveryDayNotify(now + 120 * MINUTE);
        ReminderUtil.startSingleNotify(now + 30 * MINUTE, now + 90 * MINUTE);
        // Cancelling one id after arming lets the printout show which alarms are still armed.
        ReminderUtil.cancelEveryDayNotify(NotificationUtil.NotifyId.EVERY_DAY_NOTIFY_CHANGE_CAT_LITTER);

        PendingIntent daily = null;
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Each alarm's id is read from the extra its broadcast intent carries, or -1 if absent;
        // the daily alarm's pending intent is kept so it can be fired by hand.
        for (ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            int notifyId = shadowOf(alarm.operation).getSavedIntent().getIntExtra(NotificationUtil.NotifyId.KEY_NOTIFY_ID, -1);
            System.out.println("alarm armed: id " + notifyId + " at " + new Date(alarm.getTriggerAtMs()));
            if (notifyId == NotificationUtil.NotifyId.EVERY_DAY_NOTIFY) {
                daily = alarm.operation;
            }
        }

        // The player leaves the game; the daily alarm goes off.
        game.pause().stop();
        // Relies on the loop having found the daily alarm. The game is stopped first, because no
        // tip is posted while it is in front.
        daily.send();
        // send only queues the broadcast on the main looper; idle delivers it to the receiver.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification tip = shadowOf(notificationManager).getNotification(NotificationUtil.NotifyId.EVERY_DAY_NOTIFY);
        // contentView holds RemoteViews; applying them into a throwaway FrameLayout inflates real
        // views whose text can be read.
        View view = tip.contentView.apply(app, new FrameLayout(app));
        System.out.println("tip posted: " + text(view, R.id.tv_title) + " | " + text(view, R.id.tv_desc)
                + " | [" + text(view, R.id.tv_join) + "]");

        // Analytics has a single method, so a lambda can implement it; SdkKitProxies wraps it, and
        // the lambda prints whatever reaches it.
        Analytics analytics = SdkKitProxies.analytics((context, eventName, params) ->
                System.out.println("game analytics received: " + eventName + " " + params));
        Bundle params = new Bundle();
        params.putInt("hour", calendar.get(Calendar.HOUR_OF_DAY));
        analytics.logEvent(app, "daily_reminder_set", params);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
