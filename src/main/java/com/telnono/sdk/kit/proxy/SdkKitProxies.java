package com.telnono.sdk.kit.proxy;

import com.telnono.sdk.kit.proxy.i.Analytics;
import com.telnono.sdk.kit.proxy.i.Login;
import com.telnono.sdk.kit.proxy.i.RemoteConfig;

/**
 * Wraps the caller's implementations in their proxies. The analytics proxy is also a
 * UserPropertySetter and an AdjustOnApplicationAction, and the login proxy a LoginResultAction.
 */
public final class SdkKitProxies {
    private SdkKitProxies() {
    }

    public static Analytics analytics(Analytics analytics) {
        return new AnalyticsProxy(analytics);
    }

    public static Login login(Login login) {
        return new LoginProxy(login);
    }

    public static RemoteConfig remoteConfig(RemoteConfig config) {
        return new RemoteConfigProxy(config);
    }
}
