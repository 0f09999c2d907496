/*
 * Takes an activity result's request code, result code and data intent.
 */
package com.telnono.sdk.kit.proxy.i;

import android.content.Intent;

public interface LoginResultAction {
    void onActivityLoginResult(int requestCode, int resultCode, Intent data);
}
