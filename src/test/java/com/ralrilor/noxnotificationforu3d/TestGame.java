package com.ralrilor.noxnotificationforu3d;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ralrilor.noxnotificationforu3d.utils.AppUtils;
import com.ralrilor.noxnotificationforu3d.utils.NotificationUtil;
import com.ralrilor.noxnotificationforu3d.utils.ReminderUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Plays the game's part for the tests: its launcher activity, and AppUtils.init once.
 */
public final class TestGame {
    public static class GameActivity extends Activity {
    }

    private TestGame() {
    }

    /**
     * Robolectric keeps the library's classes, and so their static state, from test to test: this
     * sets it back as a new process has it, then registers the game's launcher and inits.
     */
    public static Application start() throws Exception {
        field(AppUtils.class, "sInit").set(null, false);
        setLastAlarmTime(0);
        Object lifecycle = field(Class.forName("com.ralrilor.noxnotificationforu3d.utils.UtilsActivityLifecycleImpl"), "INSTANCE").get(null);
        field(lifecycle.getClass(), "mForegroundCount").set(lifecycle, 0);
        field(lifecycle.getClass(), "mConfigCount").set(lifecycle, 0);
        field(lifecycle.getClass(), "mIsBackground").set(lifecycle, true);

        Application app = RuntimeEnvironment.getApplication();
        ComponentName launcher = new ComponentName(app, GameActivity.class);
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        packageManager.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(launcher, filter);
        AppUtils.init(app);
        return app;
    }

    /** Sets when ReminderUtil last armed the alarms. */
    public static void setLastAlarmTime(long millis) throws Exception {
        ((AtomicLong) field(ReminderUtil.class, "sLastSetAlarmTime").get(null)).set(millis);
    }

    /** The alarm armed for the id, or null. */
    public static ScheduledAlarm alarmFor(int notifyId) {
        AlarmManager alarmManager = (AlarmManager) AppUtils.getApp().getSystemService(Context.ALARM_SERVICE);
        for (ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getIntExtra(NotificationUtil.NotifyId.KEY_NOTIFY_ID, -1) == notifyId) {
                return alarm;
            }
        }
        return null;
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
