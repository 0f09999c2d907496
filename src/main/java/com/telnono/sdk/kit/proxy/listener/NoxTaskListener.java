/*
 * An empty listener type, typed by a RemoteConfig task's result.
 */
package com.telnono.sdk.kit.proxy.listener;

public interface NoxTaskListener<T> {
}
