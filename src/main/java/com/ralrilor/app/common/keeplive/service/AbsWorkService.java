package com.ralrilor.app.common.keeplive.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The keep-alive service. Its work starts once, when the service is created, however often it is
 * started afterwards.
 */
public abstract class AbsWorkService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        startWork();
    }

    @Override
    public void onDestroy() {
        stopWork();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void startWork();

    public abstract void stopWork();

    public abstract void onServiceKilled();
}
