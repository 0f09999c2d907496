/*
 * Callbacks for application create, given a token and environment string, and for terminate.
 */
package com.telnono.sdk.kit.proxy.i;

import android.app.Application;

public interface AdjustOnApplicationAction {
    void onApplicationCreate(Application application, String appToken, String environment);

    void onApplicationTerminate(Application application);
}
