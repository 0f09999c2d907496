/*
 * Screen width from the display's real size, which includes system bars, and dp-to-pixel
 * conversion with the app's display metrics.
 */
package com.ralrilor.noxnotificationforu3d.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.WindowManager;

public class ScreenUtils {
    public static int getScreenWidth() {
        WindowManager windowManager = (WindowManager) AppUtils.getApp().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Point point = new Point();
            windowManager.getDefaultDisplay().getRealSize(point);
            return point.x;
        }
        // -1 means no WindowManager service was returned.
        return -1;
    }

    /**
     * Example: 16 dp at density 2.0 gives 32.0 px.
     */
    public static float dp2px(int dpValue){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, AppUtils.getApp().getResources().getDisplayMetrics());
    }
}
