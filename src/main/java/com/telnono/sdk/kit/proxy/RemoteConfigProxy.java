/*
 * Wraps one RemoteConfig implementation and forwards every call to it unchanged, returning its
 * results as they are. The asynchronous calls (settings, fetch, activate, defaults, reset) report
 * through the NoxTaskListener the caller passes in, while the getters return whatever the wrapped
 * object gives back. The wrapper keeps no state of its own beyond the single delegate, so any
 * caching, ordering or error handling comes from that delegate.
 */
package com.telnono.sdk.kit.proxy;

import android.content.Context;

import com.telnono.sdk.kit.proxy.entity.NoxConfigValue;
import com.telnono.sdk.kit.proxy.i.RemoteConfig;
import com.telnono.sdk.kit.proxy.listener.NoxTaskListener;

import java.util.Map;
import java.util.Set;

class RemoteConfigProxy implements RemoteConfig {

    private RemoteConfig remoteConfig;

    /**
     * Null is rejected here so no forwarding method needs its own check, and no method in the
     * class reassigns the delegate afterwards.
     */
    public RemoteConfigProxy(RemoteConfig config) {
        if (config == null) {
            throw new NullPointerException("RemoteConfigObj is null");
        }
        remoteConfig = config;
    }

    @Override
    public void setRemoteConfigSettingAsync(long minimumFetchIntervalInSeconds, long fetchTimeoutInSeconds, NoxTaskListener<Void> taskListener) {
        remoteConfig.setRemoteConfigSettingAsync(minimumFetchIntervalInSeconds, fetchTimeoutInSeconds, taskListener);
    }

    @Override
    public void fetch(NoxTaskListener<Void> taskListener) {
        remoteConfig.fetch(taskListener);
    }

    @Override
    public void activate(NoxTaskListener<Boolean> taskListener) {
        remoteConfig.activate(taskListener);
    }

    @Override
    public void fetchAndActivate(NoxTaskListener<Boolean> taskListener) {
        // This is one call on the delegate rather than fetch followed by activate, so the listener
        // receives the single Boolean result the delegate reports.
        remoteConfig.fetchAndActivate(taskListener);
    }

    @Override
    public int getLastFetchStatus() {
        return remoteConfig.getLastFetchStatus();
    }

    @Override
    public Map<String, NoxConfigValue> getAll() {
        return remoteConfig.getAll();
    }

    @Override
    public Set<String> getKeysByPrefix(String key) {
        return remoteConfig.getKeysByPrefix(key);
    }

    @Override
    public boolean getBoolean(String key) {
        return remoteConfig.getBoolean(key);
    }

    @Override
    public double getDouble(String key) {
        return remoteConfig.getDouble(key);
    }

    @Override
    public long getLong(String key) {
        return remoteConfig.getLong(key);
    }

    @Override
    public String getString(String key) {
        return remoteConfig.getString(key);
    }

    @Override
    public String getGameString(Context context, String key) {
        // Unlike the other getters, this one passes a Context through to the delegate along with
        // the key.
        return remoteConfig.getGameString(context, key);
    }

    @Override
    public NoxConfigValue getValue(String key) {
        return remoteConfig.getValue(key);
    }

    @Override
    public void setDefaultAsync(int resId, NoxTaskListener<Void> taskListener) {
        // Two overloads take defaults as a resource id or as a key-to-value map; both hand the
        // caller's listener on unchanged.
        remoteConfig.setDefaultAsync(resId, taskListener);
    }

    @Override
    public void setDefaultAsync(Map<String, Object> defaults, NoxTaskListener<Void> taskListener) {
        remoteConfig.setDefaultAsync(defaults, taskListener);
    }

    @Override
    public void resetAsync(NoxTaskListener<Void> taskListener) {
        remoteConfig.resetAsync(taskListener);
    }

}
