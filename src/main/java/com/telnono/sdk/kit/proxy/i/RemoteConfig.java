/*
 * A remote config contract. Settings, fetch, activate and defaults run asynchronously and report
 * through a NoxTaskListener typed by their result: Void for most, Boolean for activate and
 * fetchAndActivate. The getters read values synchronously, either by key, by key prefix or all at
 * once. getGameString alone also takes a Context. The two setDefaultAsync overloads take the
 * defaults as a resource id or as a map.
 */
package com.telnono.sdk.kit.proxy.i;

import android.content.Context;

import com.telnono.sdk.kit.proxy.entity.NoxConfigValue;
import com.telnono.sdk.kit.proxy.listener.NoxTaskListener;

import java.util.Map;
import java.util.Set;

public interface RemoteConfig {
    void setRemoteConfigSettingAsync(long minimumFetchIntervalInSeconds, long fetchTimeoutInSeconds, NoxTaskListener<Void> taskListener);

    void fetch(NoxTaskListener<Void> taskListener);

    void activate(NoxTaskListener<Boolean> taskListener);

    void fetchAndActivate(NoxTaskListener<Boolean> taskListener);

    int getLastFetchStatus();

    Map<String, NoxConfigValue> getAll();

    Set<String> getKeysByPrefix(String key);

    boolean getBoolean(String key);

    double getDouble(String key);

    long getLong(String key);

    String getString(String key);

    String getGameString(Context context, String key);

    NoxConfigValue getValue(String key);

    void setDefaultAsync(int resId, NoxTaskListener<Void> taskListener);

    void setDefaultAsync(Map<String, Object> defaults, NoxTaskListener<Void> taskListener);

    void resetAsync(NoxTaskListener<Void> taskListener);
}
