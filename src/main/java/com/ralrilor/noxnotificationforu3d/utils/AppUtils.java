/*
 * Holds the Application once init has run, and answers whether the app is in the foreground
 * through UtilsActivityLifecycleImpl.
 */
package com.ralrilor.noxnotificationforu3d.utils;

import android.app.Application;
import android.content.Context;

public class AppUtils {
    private static Application sApp;
    private static boolean sInit;

    /**
     * Must be called exactly once: a second call throws, and getApp throws until this has run.
     */
    public static void init(final Context context) {
        if (sInit) {
            throw new RuntimeException("already init");
        }
        sInit = true;
        // Stores the application context rather than the passed context, so an activity passed in
        // is not itself kept.
        sApp = (Application) context.getApplicationContext();
        UtilsActivityLifecycleImpl.INSTANCE.init(sApp);
    }

    public static Application getApp() {
        if (!sInit) {
            throw new RuntimeException("never init");
        }
        return sApp;
    }

    public static boolean IsForeground() {
        return UtilsActivityLifecycleImpl.INSTANCE.isAppForeground();
    }
}
