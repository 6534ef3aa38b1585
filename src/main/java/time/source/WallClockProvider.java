/*
 * Factory that returns a new WallClock on each get; its shared instance is stored in
 * ElapsedClockProvider.WALL_CLOCK.
 */
package time.source;

import inject.InstanceFactory;

public final class WallClockProvider implements InstanceFactory {
    public static WallClockProvider getInstance() {
        return ElapsedClockProvider.WALL_CLOCK;
    }

    @Override // inject.InstanceFactory
    public final Object get() {
        return new WallClock();
    }
}
