/*
 * Started on a background thread by requestInterstitial, it hands the stored Task to the
 * activity's handler by posting a CallbackRunnable built with mode 1.
 */
package com.zalvonor.fingerboardHD.free;

import factory.CallbackRunnable;
import tasks.Task;

public final class CallbackTask implements Runnable {
    public final FingerboardHDAndroid activity;
    public final Task callback;

    public CallbackTask(FingerboardHDAndroid activity, Task callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        activity.handler.post(new CallbackRunnable(activity, callback, 1));
    }
}
