/*
 * Tracks whether any activity of the app is visible by counting activity starts and stops, keeping
 * configuration-change restarts apart so a rotation does not flip the state. The singleton reports
 * background until init has registered it and an activity has resumed.
 */
package com.ralrilor.noxnotificationforu3d.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity监听
 */
final class UtilsActivityLifecycleImpl implements Application.ActivityLifecycleCallbacks {

    static final UtilsActivityLifecycleImpl INSTANCE = new UtilsActivityLifecycleImpl();

    /**
     * mForegroundCount counts started minus stopped activities; mConfigCount goes negative when an
     * activity stops for a configuration change.
     */
    private int mForegroundCount = 0;
    private int mConfigCount = 0;
    private boolean mIsBackground = true;

    void init(Application app) {
        app.registerActivityLifecycleCallbacks(this);
    }

    void unInit(Application app) {
        app.unregisterActivityLifecycleCallbacks(this);
    }

    boolean isAppForeground() {
        return !mIsBackground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Rotation example: onStop with isChangingConfigurations sets mConfigCount to -1, and the
        // recreated activity's start brings it back to 0 without raising mForegroundCount.
        if (mConfigCount < 0) {
            ++mConfigCount;
        } else {
            ++mForegroundCount;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The foreground state is set on resume, not on start.
        if (mIsBackground) {
            mIsBackground = false;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.isChangingConfigurations()) {
            --mConfigCount;
        } else {
            --mForegroundCount;
            // Using <= rather than == also marks background if the count drops below zero.
            if (mForegroundCount <= 0) {
                mIsBackground = true;
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
