/*
 * Debug logging under one tag, with messages built from a value and optional arguments. Because
 * DEBUG is the constant false, every call does nothing.
 */
package com.ralrilor.noxnotificationforu3d.utils;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "NoxNotificationForU3D";
    private static final boolean DEBUG = false;

    public static void d(Object msg, Object... args) {
        if (DEBUG) {
            Log.d(TAG, formatMsgArgs(msg, args));
        }
    }

    public static void e(Object msg, Object... args) {
        if (DEBUG) {
            Log.e(TAG, formatMsgArgs(msg, args));
        }
    }

    public static void w(Object msg, Object... args) {
        if (DEBUG) {
            Log.w(TAG, formatMsgArgs(msg, args));
        }
    }

    /**
     * With no args, the result is the message's toString or "null". A String message with args is
     * used as a format pattern, so d("id %d", 5) gives "id 5". Any other message lists each
     * argument, for example "x  args 0 = a, args 1 = b, ", with a trailing comma.
     */
    private static String formatMsgArgs(Object msg, Object... args) {
         if (args.length == 0){
             return formatMsg(msg);
         } else if (msg instanceof String) {
             return String.format((String) msg, args);
         } else {
             StringBuilder builder = new StringBuilder(formatMsg(msg));
             builder.append("  ");
             for (int i = 0; i < args.length; i++) {
                 builder.append("args ");
                 builder.append(i);
                 builder.append(" = ");
                 builder.append(formatMsg(args[i]));
                 builder.append(", ");
             }
             return builder.toString();
         }
    }
    private static String formatMsg(Object msg) {
        return msg == null ? "null" : msg.toString();
    }
}
