/*
 * An empty value type that RemoteConfig returns for each key.
 */
package com.telnono.sdk.kit.proxy.entity;

public class NoxConfigValue {
}
