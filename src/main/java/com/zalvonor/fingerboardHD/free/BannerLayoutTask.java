/*
 * Shows or hides the banner ad in two stages. In mode 0 it posts a copy of itself in mode 1 to the
 * activity's handler. In any other mode it calls layoutBanner with the stored add and gravity, so
 * the view work runs on the handler's thread.
 */
package com.zalvonor.fingerboardHD.free;

public final class BannerLayoutTask implements Runnable {

    public final FingerboardHDAndroid activity;
    public final boolean add;
    public final int gravity;
    public final int mode;

    public BannerLayoutTask(FingerboardHDAndroid activity, boolean add, int gravity, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.add = add;
        this.gravity = gravity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                activity.handler.post(new BannerLayoutTask(activity, add, gravity, 1));
                break;
            default:
                FingerboardHDAndroid.layoutBanner(activity, add, gravity);
        }
    }
}
