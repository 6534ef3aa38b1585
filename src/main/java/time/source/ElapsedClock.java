/*
 * Time source that reads milliseconds since boot, deep sleep included, from
 * SystemClock.elapsedRealtime.
 */
package time.source;

import android.os.SystemClock;

public final class ElapsedClock implements TimeSource {
    @Override // time.source.TimeSource
    public final long now() {
        return SystemClock.elapsedRealtime();
    }
}
