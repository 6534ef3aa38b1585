/*
 * Time source that returns System.currentTimeMillis, wall-clock time that jumps when the device
 * clock is set.
 */
package time.source;

public final class WallClock implements TimeSource {
    @Override // time.source.TimeSource
    public final long now() {
        return System.currentTimeMillis();
    }
}
