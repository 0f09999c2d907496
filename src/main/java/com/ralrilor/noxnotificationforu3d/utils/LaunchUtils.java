package com.ralrilor.noxnotificationforu3d.utils;

import android.app.Application;
import android.content.Intent;

public class LaunchUtils {
    private LaunchUtils() {
    }

    /**
     * The intent that opens the game's launcher activity, or null when it has none.
     */
    public static Intent getLaunchIntent() {
        Application application = AppUtils.getApp();
        return application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
    }
}
