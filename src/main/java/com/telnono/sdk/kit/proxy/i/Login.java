/*
 * A login contract: register a listener, log in from an activity, log out, and read the current
 * access token.
 */
package com.telnono.sdk.kit.proxy.i;

import android.app.Activity;

import com.telnono.sdk.kit.proxy.entity.LoginAccessToken;
import com.telnono.sdk.kit.proxy.listener.LoginListener;

public interface Login {
    void registerLoginCallBack(LoginListener loginListener);

    void login(Activity activity);

    void logOut();

    LoginAccessToken getAccessToken();
}
