/*
 * Checks that both providers are singletons that hand out WallClock and ElapsedClock sources, with
 * a new wall source on each get. Only the elapsed clock follows the main looper's simulated time.
 */
package time.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClockProvidersTest {
    @Test
    public void providersGiveWallAndElapsedClocks() {
        assertSame(WallClockProvider.getInstance(), WallClockProvider.getInstance());
        assertSame(ElapsedClockProvider.getInstance(), ElapsedClockProvider.getInstance());
        TimeSource wall = (TimeSource) WallClockProvider.getInstance().get();
        TimeSource elapsed = (TimeSource) ElapsedClockProvider.getInstance().get();
        assertTrue(wall instanceof WallClock && elapsed instanceof ElapsedClock);
        assertNotSame(wall, WallClockProvider.getInstance().get());

        // Taken before the first wall read, so w0 can never be earlier than it.
        long before = System.currentTimeMillis();
        long w0 = wall.now();
        long e0 = elapsed.now();
        // The elapsed clock counts device uptime (moved here by the main looper's clock); the wall
        // clock reads real epoch time and does not move with it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        // Idling for an hour moves the elapsed clock by exactly 3,600,000 ms.
        assertEquals(3_600_000, elapsed.now() - e0);
        // The wall clock advances only by the real time the test takes, bounded here at one
        // minute.
        assertTrue(w0 >= before && wall.now() - w0 < 60_000);
    }
}
