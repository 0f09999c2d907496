/*
 * Checks that the work service's period work rearms the daily alarm only once its last arming is
 * more than four hours old.
 */
package com.ralrilor.noxnotificationforu3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ralrilor.noxnotificationforu3d.service.WorkService;
import com.ralrilor.noxnotificationforu3d.utils.ReminderUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    @Test
    public void workServicePeriodWorkRearmsAlarmsAtMostOnceInFourHours() throws Exception {
        Application app = TestGame.start();
        ReminderUtil.startEveryDayNotify(9, 0);

        // Arming a reminder starts a service whose intent must resolve to WorkService; the test
        // then creates and starts it by hand, since Robolectric only records the start.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WorkService.class.getName(), app.getPackageManager().resolveService(started, 0).serviceInfo.name);
        Robolectric.buildService(WorkService.class, started).create().startCommand(0, 1);

        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Removes the alarm outside the library, so only the period work can bring it back.
        alarmManager.cancel(TestGame.alarmFor(100).operation);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        // An hour on, the last arming is still too recent, so the alarm stays gone.
        assertNull(TestGame.alarmFor(100));

        // Backdating the last arming to four hours and one millisecond ago makes the next run
        // within the hour rearm id 100.
        TestGame.setLastAlarmTime(System.currentTimeMillis() - Duration.ofHours(4).toMillis() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertNotNull(TestGame.alarmFor(100));
    }
}
