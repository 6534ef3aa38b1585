/*
 * Checks the shared AppExecutors instance. getInstance returns one object, and the test thread
 * counts as main. Background posts and the static executor run on daemon threads named app_pool_
 * plus one digit, and those threads are not main. Main posts wait until the Robolectric main
 * looper is idled.
 */
package app.util.threading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppExecutorsTest {
    @Test
    public void backgroundPoolMainPostingAndIsMainThread() throws Exception {
        AppExecutors executors = AppExecutors.getInstance();
        assertSame(executors, AppExecutors.getInstance());
        assertTrue(executors.isMainThread());

        BlockingQueue<String> seen = new ArrayBlockingQueue<>(4);
        // Each probe records the thread name, daemon flag and isMainThread result as one string,
        // so a single regex checks all three.
        Runnable probe = () -> seen.add(Thread.currentThread().getName() + " "
                + Thread.currentThread().isDaemon() + " " + executors.isMainThread());
        executors.postToBackground(probe);
        assertTrue(seen.poll(5, TimeUnit.SECONDS).matches("app_pool_\\d true false"));
        AppExecutors.getExecutor().execute(probe);
        assertTrue(seen.poll(5, TimeUnit.SECONDS).matches("app_pool_\\d true false"));

        List<Boolean> onMain = new ArrayList<>();
        executors.postToMain(() -> onMain.add(executors.isMainThread()));
        // The main post is only queued at this point; it runs when the main looper is idled below.
        assertTrue(onMain.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), onMain);
    }
}
