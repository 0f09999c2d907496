/*
 * Logs error messages under the fixed tag NoxLog through android.util.Log.
 */
package com.telnono.sdk.kit.utils;

import android.util.Log;

public final class NoxLog {
    private static final String TAG = "NoxLog";

    private NoxLog() {
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
