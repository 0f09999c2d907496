/*
 * Finds the drawables and strings for a tip by building resource names from the notification id's
 * tip type and looking them up at runtime.
 */
package com.ralrilor.noxnotificationforu3d.utils;

public class ClockTipResourceProvider {
    private ClockTipResourceProvider() {
    }

    /**
     * @return 大 icon, title, desc ,button text,小 icon, -1
     */
    public static Object[] getResourcesByNotifyId(int notifyId) {
        Integer type = ClockTipTypeHelper.getTypeByNotifyId(notifyId);
        if (type != null) {
            return getResourcesByType(type);
        }
        return null;
    }

    /**
     * @return 大 icon, title, desc ,button text, 小 icon, -1
     */
    private static Object[] getResourcesByType(int type) {
        Object[] resources = null;
        if (ClockTipTypeHelper.containsType(type)) {
            resources = new Object[6];

            // Example: type 2 gives names such as app_ic_clock_tip_type2 and
            // clock_tip_title_type2, so adding a type needs all five resources named this way.
            String icon = "app_ic_clock_tip_type" + type;
            String title = "clock_tip_title_type" + type;
            String desc = "clock_tip_desc_type" + type;
            String buttonText = "clock_tip_button_text_type" + type;
            String titleIcon = "clock_tip_title_icon_type" + type;

            String packageName = AppUtils.getApp().getPackageName();
            // getIdentifier returns 0 when no resource has that name, so a missing resource shows
            // up as 0 in its slot rather than as an error.
            resources[0] = ResUtils.getResources().getIdentifier(icon, "drawable", packageName);

            resources[1] = ResUtils.getResources().getIdentifier(title, "string", packageName);
            resources[2] = ResUtils.getResources().getIdentifier(desc, "string", packageName);
            resources[3] = ResUtils.getResources().getIdentifier(buttonText, "string", packageName);
            resources[4] = ResUtils.getResources().getIdentifier(titleIcon, "drawable", packageName);
            resources[5] = -1;
        }
        return resources;
    }
}
