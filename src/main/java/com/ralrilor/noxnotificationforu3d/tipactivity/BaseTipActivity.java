/*
 * Base for small pop-up tip windows. It sizes the activity window as a 90%-wide strip, lets
 * subclasses pick gravity and layout, and closes itself when the Home key is pressed. onCreate
 * sets the content view and then calls subclasses in a fixed order: initVariable, initListener,
 * initData. This order means views can be found and fields read earlier are ready for later steps.
 * A receiver for close-system-dialog broadcasts is registered in onCreate and removed in
 * onDestroy.
 */
package com.ralrilor.noxnotificationforu3d.tipactivity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.ralrilor.noxnotificationforu3d.utils.BarUtils;
import com.ralrilor.noxnotificationforu3d.utils.ScreenUtils;

public abstract class BaseTipActivity extends Activity {
    private HomeKeyReceiver homeKeyReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);

        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams attributes = window.getAttributes();
        // Example: a 1080 px wide screen gives a window 972 px wide, and the height is 200 dp plus
        // the status bar height.
        attributes.width = (int) (ScreenUtils.getScreenWidth() * 0.9f);
        attributes.height = (int) ScreenUtils.dp2px(200)
                + BarUtils.getStatusBarHeight();
        attributes.gravity = gravity();
        window.setAttributes(attributes);

        setContentView(rootView());

        registerReceiver();
        // initVariable runs before initData, so fields such as the notification id are set before
        // initData reads them.
        initVariable();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where onCreate never reached registerReceiver, since unregistering a
        // receiver that was never registered throws.
        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
        }
    }

    public abstract int gravity();

    public abstract int rootView();

    protected abstract void initVariable();

    public abstract void initListener();

    public abstract void initData();

    private void registerReceiver() {
        homeKeyReceiver = new HomeKeyReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver, intentFilter);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 removes the exit animation, so the tip disappears at once.
        overridePendingTransition(0, 0);
    }

    class HomeKeyReceiver extends BroadcastReceiver {
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                // Only the Home reason closes the tip; any other reason, or none, leaves it open.
                if (reason != null && reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                    finish();
                }
            }
        }
    }
}
