/*
 * Started on a background thread by initSdk and requestInterstitial, it posts a ModeRunnable to
 * the activity's handler. It passes mode 0 when its own mode is 0 and mode 1 for any other value.
 */
package com.zalvonor.fingerboardHD.free;

import app.glue.ModeRunnable;

public final class HandlerPostTask implements Runnable {
    public final int mode;
    public final FingerboardHDAndroid activity;

    public HandlerPostTask(FingerboardHDAndroid activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                activity.handler.post(new ModeRunnable(activity, 0));
                break;
            default:
                activity.handler.post(new ModeRunnable(activity, 1));
        }
    }
}
