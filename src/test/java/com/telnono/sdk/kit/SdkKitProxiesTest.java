package com.telnono.sdk.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.telnono.sdk.kit.proxy.SdkKitProxies;
import com.telnono.sdk.kit.proxy.entity.LoginAccessToken;
import com.telnono.sdk.kit.proxy.entity.NoxConfigValue;
import com.telnono.sdk.kit.proxy.i.AdjustOnApplicationAction;
import com.telnono.sdk.kit.proxy.i.Analytics;
import com.telnono.sdk.kit.proxy.i.Login;
import com.telnono.sdk.kit.proxy.i.LoginResultAction;
import com.telnono.sdk.kit.proxy.i.RemoteConfig;
import com.telnono.sdk.kit.proxy.i.UserPropertySetter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SdkKitProxiesTest {
    /** What the wrapped objects answer, by return type. */
    private static final Map<Class<?>, Object> ANSWERS = Map.of(
            boolean.class, true, int.class, 7, long.class, 8L, double.class, 9.5,
            String.class, "answer", LoginAccessToken.class, new LoginAccessToken(),
            NoxConfigValue.class, new NoxConfigValue(), Map.class, Collections.emptyMap(),
            java.util.Set.class, Collections.emptySet());

    /** Each call that reached a wrapped object: its method name and arguments. */
    private final List<String> calls = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T wrapped(Class<?>... interfaces) {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), interfaces, (proxy, method, args) -> {
            // A dynamic proxy passes null args for a no-argument method. Using an empty array
            // records "name[]", which matches Arrays.toString of the empty array that argumentsFor
            // builds.
            calls.add(method.getName() + Arrays.toString(args == null ? new Object[0] : args));
            // This hands back the shared answer object itself, so an equality check on a
            // passed-through result compares against the same values.
            return ANSWERS.get(method.getReturnType());
        });
    }

    /**
     * Fills each parameter from its position: (String, int) gives ["arg0", 2]. Any other parameter
     * type is left null.
     */
    private static Object[] argumentsFor(Method method) {
        Class<?>[] types = method.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (types[i] == int.class) {
                args[i] = i + 1;
            } else if (types[i] == long.class) {
                args[i] = (long) i + 1;
            } else if (types[i] == String.class) {
                args[i] = "arg" + i;
            }
        }
        return args;
    }

    /** Calls each method of the type on the proxy: it must reach the wrapped object as it was made. */
    private void assertPassesThrough(Class<?> type, Object proxy) throws Exception {
        for (Method method : type.getMethods()) {
            calls.clear();
            Object[] args = argumentsFor(method);
            // The wrapper must return what the wrapped object answered and record exactly one
            // matching call. A dropped call, a repeated call or an altered argument fails here.
            assertEquals(ANSWERS.get(method.getReturnType()), method.invoke(proxy, args));
            // The list is cleared for each method, so a failure points at a single method.
            assertEquals(List.of(method.getName() + Arrays.toString(args)), calls);
        }
    }

    /** Calls each method of the type on the proxy: none may reach the wrapped object. */
    private void assertStopsAtProxy(Class<?> type, Object proxy) throws Exception {
        for (Method method : type.getMethods()) {
            // invoke only accepts a proxy that implements this type, so the wrapper must expose
            // the optional interface even when the wrapped object does not.
            method.invoke(proxy, argumentsFor(method));
        }
        assertEquals(List.of(), calls);
    }

    @Test
    public void analyticsEventsPassAndOptionalCallsNeedTheirInterface() throws Exception {
        Analytics full = SdkKitProxies.analytics(wrapped(Analytics.class, UserPropertySetter.class, AdjustOnApplicationAction.class));
        assertPassesThrough(Analytics.class, full);
        assertPassesThrough(UserPropertySetter.class, full);
        assertPassesThrough(AdjustOnApplicationAction.class, full);
        // A complete wrapped object must leave no warnings under the NoxLog tag.
        assertEquals(List.of(), ShadowLog.getLogsForTag("NoxLog"));

        Analytics plain = SdkKitProxies.analytics(wrapped(Analytics.class));
        assertPassesThrough(Analytics.class, plain);
        // The last pass-through call is still recorded, and assertStopsAtProxy needs an empty list
        // at its end.
        calls.clear();
        assertStopsAtProxy(UserPropertySetter.class, plain);
        assertStopsAtProxy(AdjustOnApplicationAction.class, plain);
        // Across both stopped interfaces, the plain wrapper is expected to log three entries in
        // total.
        assertEquals(3, ShadowLog.getLogsForTag("NoxLog").size());
    }

    @Test
    public void loginPassesAndTheResultNeedsLoginResultAction() throws Exception {
        Login full = SdkKitProxies.login(wrapped(Login.class, LoginResultAction.class));
        assertPassesThrough(Login.class, full);
        assertPassesThrough(LoginResultAction.class, full);

        Login plain = SdkKitProxies.login(wrapped(Login.class));
        assertPassesThrough(Login.class, plain);
        calls.clear();
        assertStopsAtProxy(LoginResultAction.class, plain);
    }

    @Test
    public void remoteConfigPassesEveryCall() throws Exception {
        assertPassesThrough(RemoteConfig.class, SdkKitProxies.remoteConfig(wrapped(RemoteConfig.class)));
    }

    @Test
    public void nothingToWrapIsRefused() {
        // A null object to wrap must fail as soon as the factory is called, not later on the first
        // forwarded call.
        assertThrows(NullPointerException.class, () -> SdkKitProxies.analytics(null));
        assertThrows(NullPointerException.class, () -> SdkKitProxies.login(null));
        assertThrows(NullPointerException.class, () -> SdkKitProxies.remoteConfig(null));
    }
}
