/*
 * Static shortcuts to app resources, each resolved against the Application returned by
 * AppUtils.getApp(). Values therefore follow the application's configuration, not that of any
 * Activity, and every call needs that Application to be available. getHtml adds newline handling
 * for formatted HTML strings.
 */
package com.ralrilor.noxnotificationforu3d.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

public class ResUtils {

    private ResUtils() {
    }

    /**
     * Return the application context.
     * @return the application context
     */
    public static Context getContext() {
        return AppUtils.getApp();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(@StringRes int stringRes) {
        return getResources().getString(stringRes);
    }

    public static String getString(@StringRes int stringRes, Object... formatArgs) {
        return getResources().getString(stringRes, formatArgs);
    }

    /**
     * Html.fromHtml ignores plain newlines, so newlines in String arguments become <br/> before
     * formatting; "a\nb" becomes "a<br/>b". The caller's array is changed in place, and arguments
     * that are not Strings pass through.
     */
    public static Spanned getHtml(@StringRes int id, Object... formatArgs) {
        if (formatArgs != null) {
            for (int i = 0; i < formatArgs.length; i++) {
                if (formatArgs[i] instanceof String) {
                    formatArgs[i] = ((String) formatArgs[i]).replaceAll("\\n", "<br/>");
                }
            }
        }
        return Html.fromHtml(getString(id, formatArgs));
    }

    public static String[] getStringArray(@ArrayRes int intRes) {
        return getResources().getStringArray(intRes);
    }

    public static int getColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    public static ColorStateList getColorStateList(@ColorRes int colorRes) {
        return ContextCompat.getColorStateList(getContext(), colorRes);
    }

    /**
     * The pixel value is truncated toward zero, so 10.7 px becomes 10.
     */
    public static int getDimension(@DimenRes int id) {
        return (int) getResources().getDimension(id);
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(getContext(), id);
    }


}
