/*
 * Posted to the activity's handler by setProgressVisible, it shows or hides the spinner with id
 * 1000. Showing overwrites the activity's shared layoutParams with centred params, adding the
 * spinner if absent or only replacing its params if present. Hiding removes it if present, so
 * repeated calls in either direction add nothing more.
 */
package com.zalvonor.fingerboardHD.free;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public final class ProgressLayoutTask implements Runnable {

    public final FingerboardHDAndroid activity;
    public final boolean add;

    public ProgressLayoutTask(FingerboardHDAndroid activity, boolean add) {
        this.activity = activity;
        this.add = add;
    }

    @Override
    public final void run() {
        View v = activity.layout.findViewById(1000);
        if (add) {
            activity.layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            activity.layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            if (v == null) {
                activity.layout.addView(activity.progressBar, activity.layoutParams);
            } else {
                activity.progressBar.setLayoutParams(activity.layoutParams);
            }
        } else {
            if (v != null) activity.layout.removeView(v);
        }
    }
}
