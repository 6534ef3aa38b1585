package tasks;

import com.zalvonor.fingerboardHD.free.FingerboardHDAndroid;

/**
 * Started on a worker thread by reloadAds (mode 1): shows or hides the progress bar, whose view
 * change setProgressVisible posts to the activity handler.
 */
public final class ReloadTask implements Runnable {
    public final FingerboardHDAndroid activity;
    public final boolean show;

    public ReloadTask(FingerboardHDAndroid activity, boolean show, int mode) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public final void run() {
        FingerboardHDAndroid.setProgressVisible(this.activity, this.show);
    }
}
