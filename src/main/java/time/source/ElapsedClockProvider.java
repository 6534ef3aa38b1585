/*
 * Factory that returns a new ElapsedClock on every get call. Its static field also holds the
 * shared instance that WallClockProvider.getInstance returns.
 */
package time.source;

import inject.InstanceFactory;

public final class ElapsedClockProvider implements InstanceFactory {

    static final WallClockProvider WALL_CLOCK = new WallClockProvider();

    public static ElapsedClockProvider getInstance() {
        return ElapsedClockHolder.INSTANCE;
    }

    @Override // inject.InstanceFactory
    public Object get() {
        return new ElapsedClock();
    }
}
