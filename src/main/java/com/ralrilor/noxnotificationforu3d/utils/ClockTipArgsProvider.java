package com.ralrilor.noxnotificationforu3d.utils;

import android.net.Uri;

public class ClockTipArgsProvider {
    private ClockTipArgsProvider() {
    }

    public static Uri getArgsByNotifyId(int notifyId) {
        Integer type = ClockTipTypeHelper.getTypeByNotifyId(notifyId);
        if (type != null) {
            return Uri.parse("notification://notification/" + type);
        }
        return null;
    }
}
