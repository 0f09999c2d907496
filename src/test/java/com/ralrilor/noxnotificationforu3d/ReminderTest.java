/*
 * Checks ReminderUtil's scheduling against the shadow AlarmManager and the stored hour and minute.
 * Id 100 is the daily reminder by hour and minute, 103 the daily reminder by timestamp, and 101
 * and 102 the two one-offs. A fired alarm shows a tip only inside its hour and only while the game
 * is not in front. Every test starts from TestGame.start, so static state from earlier tests does
 * not leak in.
 */
package com.ralrilor.noxnotificationforu3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;

import com.ralrilor.noxnotificationforu3d.utils.ReminderUtil;
import com.ralrilor.noxnotificationforu3d.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * One hour in milliseconds, 3,600,000.
     */
    private static final long HOUR = 3600000L;

    private Application app;
    private long now;

    @Before
    public void setUp() throws Exception {
        app = TestGame.start();
        // Taken once after start, so every expected time in a test shares this base.
        now = System.currentTimeMillis();
    }

    private static Calendar at(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /** Asserts the id's stored hour and minute are those of the time, and its alarm is at that minute. */
    private static void assertArmed(int notifyId, long millis) {
        Calendar calendar = at(millis);
        assertEquals(calendar.get(Calendar.HOUR_OF_DAY), SharedPreferencesUtils.getNotifyHour(notifyId));
        assertEquals(calendar.get(Calendar.MINUTE), SharedPreferencesUtils.getNotifyMinute(notifyId));
        // Compares whole minutes since the epoch, so seconds inside the minute don't matter:
        // 10:15:42 and 10:15:00 give the same quotient.
        assertEquals(millis / 60000, TestGame.alarmFor(notifyId).getTriggerAtMs() / 60000);
    }

    private static void assertCancelled(int notifyId) {
        assertNull(TestGame.alarmFor(notifyId));
        // -1 is what the getters return when no time is stored for the id.
        assertEquals(-1, SharedPreferencesUtils.getNotifyHour(notifyId));
        assertEquals(-1, SharedPreferencesUtils.getNotifyMinute(notifyId));
    }

    /** Goes off as Android does: the alarm is removed and its broadcast sent. */
    private void fire(int notifyId) throws Exception {
        // Android drops an alarm as it goes off; cancelling it first does the same here, so later
        // asserts see only what the receiver armed again.
        PendingIntent operation = TestGame.alarmFor(notifyId).operation;
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(operation);
        operation.send();
        // The broadcast is queued on the main looper; idle delivers it before the asserts run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean tipShown(int notifyId) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(notifyId) != null;
    }

    @Test
    public void dailyByHourAndMinutePastTodayIsArmedTomorrow() {
        // An hour ago has already passed today, so the alarm goes to the same time tomorrow: now -
        // 1h + 24h is now + 23h.
        Calendar anHourAgo = at(now - HOUR);
        ReminderUtil.startEveryDayNotify(anHourAgo.get(Calendar.HOUR_OF_DAY), anHourAgo.get(Calendar.MINUTE));
        assertArmed(100, now + 23 * HOUR);
    }

    @Test
    public void dailyByTimestampIsArmedAtItsNextOccurrence() {
        ReminderUtil.startEveryDayNotify(now + HOUR);
        assertArmed(103, now + HOUR);
        // The timestamp form uses id 103 and leaves 100 unarmed.
        assertNull(TestGame.alarmFor(100));
    }

    @Test
    public void twoOneOffsAreArmed() {
        // The second one-off is already past, so it moves a day ahead: now - 1h gives now + 23h.
        ReminderUtil.startSingleNotify(now + HOUR, now - HOUR);
        assertArmed(101, now + HOUR);
        assertArmed(102, now + 23 * HOUR);
    }

    @Test
    public void cancelDailyRemovesItsAlarmOnly() {
        ReminderUtil.startEveryDayNotify(now + HOUR);
        ReminderUtil.startEveryDayNotify(10, 30);
        // Cancelling 100 drops its alarm and stored time, while 103 keeps its alarm.
        ReminderUtil.cancelEveryDayNotify(100);
        assertCancelled(100);
        assertNotNull(TestGame.alarmFor(103));
    }

    @Test
    public void cancelOneOffsRemovesBoth() {
        ReminderUtil.startSingleNotify(now + HOUR, now + 2 * HOUR);
        // A single call clears both one-offs, 101 and 102.
        ReminderUtil.cancelSingleNotify();
        assertCancelled(101);
        assertCancelled(102);
    }

    @Test
    public void dailyAlarmShowsTipWithinTheHourAndIsArmedAgain() throws Exception {
        Calendar calendar = at(now);
        ReminderUtil.startEveryDayNotify(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        // The alarm fires inside its own hour, so the tip shows and the daily alarm is armed again
        // for the same minute tomorrow.
        fire(100);
        assertTrue(tipShown(100));
        assertArmed(100, now + 24 * HOUR);
    }

    @Test
    public void oneOffAlarmShowsTipOnceAndNoneOutsideTheHour() throws Exception {
        ReminderUtil.startSingleNotify(now, now + 2 * HOUR);
        // The one-off fires at its own time, shows its tip and is then cancelled in full.
        fire(101);
        assertTrue(tipShown(101));
        assertCancelled(101);

        // 102 fires two hours before its time, outside the hour, so it shows no tip and arms
        // nothing, yet its stored hour remains.
        fire(102);
        assertFalse(tipShown(102));
        assertNull(TestGame.alarmFor(102));
        assertEquals(at(now + 2 * HOUR).get(Calendar.HOUR_OF_DAY), SharedPreferencesUtils.getNotifyHour(102));
    }

    @Test
    public void noTipWhileTheGameIsInFront() throws Exception {
        // Resuming the game's activity puts it in front; firing then shows no tip, but the daily
        // alarm is still armed again.
        Robolectric.buildActivity(TestGame.GameActivity.class).setup();
        Calendar calendar = at(now);
        ReminderUtil.startEveryDayNotify(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        fire(100);
        assertFalse(tipShown(100));
        assertNotNull(TestGame.alarmFor(100));
    }
}
