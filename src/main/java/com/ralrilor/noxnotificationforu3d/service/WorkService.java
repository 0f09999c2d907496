/*
 * Keep-alive service work that registers a periodic job calling ReminderUtil.startTask and then
 * starts the periodic runner.
 */
package com.ralrilor.noxnotificationforu3d.service;

import android.util.Log;

import com.ralrilor.app.common.keeplive.KeepWorkHelper;
import com.ralrilor.app.common.keeplive.callback.KeepWorker;
import com.ralrilor.app.common.keeplive.service.AbsWorkService;
import com.ralrilor.noxnotificationforu3d.utils.ReminderUtil;

public class WorkService extends AbsWorkService {

    @Override
    public void startWork() {
        // The job is added before startPeriodWork, so the runner starts with this job already in
        // place.
        KeepWorkHelper.getInstance().addPeriodWork(1, new KeepWorker() {
            @Override
            public void onWork() {
                Log.w("keeplive", "执行周期任务了========================");
                ReminderUtil.startTask();
            }
        });
        KeepWorkHelper.getInstance().startPeriodWork();
    }

    @Override
    public void onServiceKilled() {

    }

    @Override
    public void stopWork() {

    }
}
