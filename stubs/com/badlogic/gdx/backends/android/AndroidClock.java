// Stand-in for the game engine's clock: seconds from android.os.SystemClock (uptime), so a test
// host's clock drives it.
package com.badlogic.gdx.backends.android;

import android.os.SystemClock;

public class AndroidClock {
    public Time current() {
        return new Time(SystemClock.uptimeMillis());
    }

    /** One reading of the clock. */
    public static final class Time {
        private final long millis;

        Time(long millis) {
            this.millis = millis;
        }

        public float seconds() {
            return millis / 1000f;
        }
    }
}
