package com.ralrilor.app.common.keeplive;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ralrilor.app.common.keeplive.callback.KeepWorker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app's work service and runs its period works on the main thread.
 */
public class KeepWorkHelper {
    /**
     * The action that the app's work service declares in its manifest entry.
     */
    public static final String ACTION_WORK_SERVICE = "com.ralrilor.app.common.keeplive.action.WORK_SERVICE";

    private static final KeepWorkHelper INSTANCE = new KeepWorkHelper();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<PeriodWork> mWaitingWorks = new ArrayList<>();

    private KeepWorkHelper() {
    }

    public static KeepWorkHelper getInstance() {
        return INSTANCE;
    }

    public void startWorkService(Context context) {
        Intent intent = new Intent(ACTION_WORK_SERVICE);
        intent.setPackage(context.getPackageName());
        context.startService(intent);
    }

    public void addPeriodWork(int periodHours, KeepWorker worker) {
        mWaitingWorks.add(new PeriodWork(TimeUnit.HOURS.toMillis(periodHours), worker));
    }

    /**
     * Each work added since the last call first runs one period from now, then every period.
     */
    public void startPeriodWork() {
        for (PeriodWork work : mWaitingWorks) {
            mHandler.postDelayed(work, work.periodMillis);
        }
        mWaitingWorks.clear();
    }

    private class PeriodWork implements Runnable {
        private final long periodMillis;
        private final KeepWorker worker;

        PeriodWork(long periodMillis, KeepWorker worker) {
            this.periodMillis = periodMillis;
            this.worker = worker;
        }

        @Override
        public void run() {
            worker.onWork();
            mHandler.postDelayed(this, periodMillis);
        }
    }
}
