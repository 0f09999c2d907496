package com.ralrilor.app.common.keeplive.callback;

/**
 * A piece of work that KeepWorkHelper runs every period.
 */
public interface KeepWorker {
    void onWork();
}
