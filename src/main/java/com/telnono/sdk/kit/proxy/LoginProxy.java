/*
 * Wraps one Login implementation and passes callback registration, login, logout and token lookup
 * straight to it. It also implements LoginResultAction so activity results can always be handed
 * in, forwarding them only when the wrapped object implements that interface too.
 */
package com.telnono.sdk.kit.proxy;

import android.app.Activity;
import android.content.Intent;

import com.telnono.sdk.kit.proxy.entity.LoginAccessToken;
import com.telnono.sdk.kit.proxy.i.Login;
import com.telnono.sdk.kit.proxy.i.LoginResultAction;
import com.telnono.sdk.kit.proxy.listener.LoginListener;

class LoginProxy implements Login, LoginResultAction {

    private Login mLogin;

    public LoginProxy(Login login) {
        if (login == null) {
            throw new NullPointerException("LoginObj is null");
        }
        mLogin = login;
    }

    @Override
    public void registerLoginCallBack(LoginListener loginListener) {
        mLogin.registerLoginCallBack(loginListener);
    }

    @Override
    public void login(Activity activity) {
        mLogin.login(activity);
    }

    @Override
    public void logOut() {
        mLogin.logOut();
    }

    @Override
    public LoginAccessToken getAccessToken() {
        return mLogin.getAccessToken();
    }

    @Override
    public void onActivityLoginResult(int requestCode, int resultCode, Intent data) {

        // A backend without LoginResultAction ignores the activity result silently, and nothing is
        // logged.
        if (mLogin instanceof LoginResultAction) {
            ((LoginResultAction) mLogin).onActivityLoginResult(requestCode, resultCode, data);
        }
    }
}
