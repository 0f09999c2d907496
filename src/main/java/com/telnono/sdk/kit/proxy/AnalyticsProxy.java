/*
 * Wraps one Analytics implementation and presents it as all three interfaces, so callers can
 * always make user-property and application lifecycle calls. Event logging goes straight through,
 * while the other calls are forwarded only when the wrapped object also implements the matching
 * interface; otherwise only an error is logged through NoxLog.
 */
package com.telnono.sdk.kit.proxy;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.telnono.sdk.kit.proxy.i.AdjustOnApplicationAction;
import com.telnono.sdk.kit.proxy.i.Analytics;
import com.telnono.sdk.kit.proxy.i.UserPropertySetter;
import com.telnono.sdk.kit.utils.NoxLog;

class AnalyticsProxy implements Analytics, UserPropertySetter, AdjustOnApplicationAction {
    private Analytics mAnalytics;

    /**
     * Null is rejected up front so every later call can use mAnalytics without a check, and only
     * this constructor assigns the field.
     */
    public AnalyticsProxy(Analytics analytics) {
        if (analytics == null) {
            throw new NullPointerException("Analytics obj is null");
        }
        mAnalytics = analytics;
    }


    @Override
    public void logEvent(Context context, String eventName, Bundle params) {
        mAnalytics.logEvent(context, eventName, params);
    }

    @Override
    public void setUserProperty(Context context, String key, String value) {
        // A backend without UserPropertySetter does not throw; the property is dropped and only an
        // error is logged.
        if (mAnalytics instanceof UserPropertySetter) {
            ((UserPropertySetter) mAnalytics).setUserProperty(context, key, value);
        } else {
            NoxLog.e("Analytics do not support set user property method");
        }
    }

    @Override
    public void onApplicationCreate(Application application, String appToken, String environment) {
        if (mAnalytics instanceof AdjustOnApplicationAction) {
            ((AdjustOnApplicationAction) mAnalytics).onApplicationCreate(application, appToken, environment);
        } else {
            NoxLog.e("Analytics do not support onApplicationCreate method");
        }
    }

    @Override
    public void onApplicationTerminate(Application application) {
        if (mAnalytics instanceof AdjustOnApplicationAction) {
            ((AdjustOnApplicationAction) mAnalytics).onApplicationTerminate(application);
        } else {
            NoxLog.e("Analytics do not support onApplicationTerminate method");
        }
    }

}
