package com.ralrilor.noxnotificationforu3d.utils;

import android.content.res.Resources;

public class BarUtils {
    private BarUtils() {
    }

    /**
     * The status bar's height in pixels, from the system's own dimension.
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }
}
