/*
 * Maps notification ids to tip types: 100 to 1, 101 and 102 to 2, 103 to 3, and any other id to
 * null.
 */
package com.ralrilor.noxnotificationforu3d.utils;

import com.ralrilor.noxnotificationforu3d.utils.NotificationUtil.NotifyId;

public class ClockTipTypeHelper {
    private ClockTipTypeHelper() {
    }

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;

    public static Integer getTypeByNotifyId(int notifyId) {
        switch (notifyId) {
            case NotifyId.EVERY_DAY_NOTIFY:
                return TYPE_1;
            case NotifyId.SINGLE_NOTIFY_1:
            case NotifyId.SINGLE_NOTIFY_2:
                return TYPE_2;
            case NotifyId.EVERY_DAY_NOTIFY_CHANGE_CAT_LITTER:
                return TYPE_3;
        }
        return null;
    }

    /**
     * Returns true only for 1, 2 and 3, the exact values getTypeByNotifyId can return.
     */
    public static boolean containsType(int type) {
        return type == TYPE_1 || type == TYPE_2 || type == TYPE_3;
    }
}
