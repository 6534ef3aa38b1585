package factory;

import com.zalvonor.fingerboardHD.free.FingerboardHDAndroid;

import tasks.Task;

/**
 * Posted to the activity handler by CallbackTask (mode 1): shows the interstitial, or runs the task
 * when none is shown.
 */
public final class CallbackRunnable implements Runnable {
    public final FingerboardHDAndroid activity;
    public final Task callback;

    public CallbackRunnable(FingerboardHDAndroid activity, Task callback, int mode) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        FingerboardHDAndroid.showInterstitial(this.activity, this.callback);
    }
}
