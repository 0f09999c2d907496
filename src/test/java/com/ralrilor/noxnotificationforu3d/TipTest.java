/*
 * Checks the tips that ReminderUtil.showTip posts, both the notification's inflated layout and
 * ClockTipActivity, which is opened from its full-screen intent. Each tip shows the title,
 * description and button text of its type. Its button opens the game's launcher activity with a
 * notification URI that ends in the type number, and its close control clears or finishes the tip.
 * TestGame.start runs before each test, so GameActivity is the launcher those intents resolve to.
 */
package com.ralrilor.noxnotificationforu3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrilor.noxnotificationforu3d.receiver.NotificationCleanReceiver;
import com.ralrilor.noxnotificationforu3d.tipactivity.ClockTipActivity;
import com.ralrilor.noxnotificationforu3d.utils.ReminderUtil;
import com.ralrilor.noxnotificationforu3d.utils.ScreenUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class TipTest {
    private Application app;
    private NotificationManager manager;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        app = TestGame.start();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications = shadowOf(manager);
    }

    private View showTipView(int notifyId) {
        ReminderUtil.showTip(notifyId);
        // contentView holds RemoteViews; applying them inflates real views whose text and click
        // handlers can be exercised.
        return notifications.getNotification(notifyId).contentView.apply(app, new FrameLayout(app));
    }

    private Activity openTipScreen(int notifyId) {
        ReminderUtil.showTip(notifyId);
        Notification notification = notifications.getNotification(notifyId);
        // The full-screen pending intent's first saved intent carries the id into the
        // ClockTipActivity built here.
        Intent intent = shadowOf(notification.fullScreenIntent).getSavedIntents()[0];
        return Robolectric.buildActivity(ClockTipActivity.class, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void assertOpensGame(Intent intent, int type) {
        assertEquals(new ComponentName(app, TestGame.GameActivity.class), intent.getComponent());
        // The type number follows the id, as these tests show: 100 gives 1, 101 gives 2 and 103
        // gives 3.
        assertEquals(Uri.parse("notification://notification/" + type), intent.getData());
    }

    @Test
    public void notificationShowsTheTypeAndItsButtonOpensTheGame() {
        View view = showTipView(103);
        assertEquals(app.getString(R.string.clock_tip_title_type3), text(view, R.id.tv_title));
        assertEquals(app.getString(R.string.clock_tip_desc_type3), text(view, R.id.tv_desc));
        assertEquals(app.getString(R.string.clock_tip_button_text_type3), text(view, R.id.tv_join));

        // The button starts the game with the tip's id in the notifyId extra.
        view.findViewById(R.id.tv_join).performClick();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertOpensGame(launch, 3);
        assertEquals(103, launch.getIntExtra("notifyId", 0));
    }

    @Test
    public void closeButtonClearsItsNotificationAndIdZeroClearsNothing() {
        // The close click's broadcast only lands after the main looper idles; then notification
        // 100 is gone.
        showTipView(100).findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(notifications.getNotification(100));

        // Reposts the same notification under id 0 and asks to clean id 0; it is still there, so
        // id 0 clears nothing.
        ReminderUtil.showTip(100);
        manager.notify(0, notifications.getNotification(100));
        app.sendBroadcast(new Intent(app, NotificationCleanReceiver.class).putExtra("notifyId", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(notifications.getNotification(0));
    }

    @Test
    public void tipScreenShowsTheTypeAtTheTopAndCloseFinishesIt() {
        Activity tip = openTipScreen(101);
        View screen = tip.getWindow().getDecorView();
        assertEquals(app.getString(R.string.clock_tip_title_type2), text(screen, R.id.tv_title));
        assertEquals(app.getString(R.string.clock_tip_desc_type2), text(screen, R.id.tv_desc));
        assertEquals(app.getString(R.string.clock_tip_button_text_type2), text(screen, R.id.tv_join));
        ImageView icon = tip.findViewById(R.id.iv_big_icon);
        assertEquals(R.drawable.app_ic_clock_tip_type2, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The window is 90% of the screen width, truncated to int: a 1080 px screen gives 972.
        assertEquals((int) (ScreenUtils.getScreenWidth() * 0.9f), tip.getWindow().getAttributes().width);
        assertEquals(Gravity.TOP, tip.getWindow().getAttributes().gravity);

        tip.findViewById(R.id.iv_close).performClick();
        assertTrue(tip.isFinishing());
    }

    @Test
    public void tipScreenButtonOpensTheGameAndFinishes() {
        // The button opens the game with type 1 and finishes the tip screen.
        Activity tip = openTipScreen(100);
        tip.findViewById(R.id.tv_join).performClick();
        assertOpensGame(shadowOf(tip).getNextStartedActivity(), 1);
        assertTrue(tip.isFinishing());
    }

    @Test
    public void onlyTheHomeKeyClosesTheTipScreen() {
        Activity tip = openTipScreen(100);
        // A CLOSE_SYSTEM_DIALOGS broadcast with reason recentapps leaves the screen open; only
        // reason homekey finishes it.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tip.isFinishing());

        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tip.isFinishing());
    }
}
