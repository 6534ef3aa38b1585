/*
 * Checks that MainThreadExecutor sends execute and its task executor to the wrapped service, while
 * postToMain and its post executor queue work on the main looper.
 */
package concurrent.exec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainThreadExecutorTest {
    @Test
    public void executeGoesToItsServiceAndPostsGoToTheMainLooper() throws Exception {
        ExecutorService service = Executors.newSingleThreadExecutor(r -> new Thread(r, "svc"));
        MainThreadExecutor executor = new MainThreadExecutor(service);
        List<String> ran = new ArrayList<>();
        // Additions are locked because the probes run on the service thread, not the test thread.
        Runnable probe = () -> {
            synchronized (ran) {
                ran.add(Thread.currentThread().getName());
            }
        };
        executor.execute(probe);
        executor.getTaskExecutor().execute(probe);
        // Shutting down and awaiting termination ensures both queued probes have finished before
        // the list is read.
        service.shutdown();
        assertTrue(service.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(List.of("svc", "svc"), ran);

        ran.clear();
        String main = Thread.currentThread().getName();
        executor.postToMain(probe);
        executor.getPostExecutor().execute(probe);
        assertTrue(ran.isEmpty());
        // The main-looper posts run only when the looper is idled, and they run on the test's own
        // thread, which Robolectric treats as main.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(main, main), ran);
    }
}
