/*
 * Sets one string user property by key, given a context.
 */
package com.telnono.sdk.kit.proxy.i;

import android.content.Context;

public interface UserPropertySetter {
    void setUserProperty(Context context, String key, String value);
}
