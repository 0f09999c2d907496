/*
 * An empty listener type that Login.registerLoginCallBack takes.
 */
package com.telnono.sdk.kit.proxy.listener;

public interface LoginListener {
}
