/*
 * Starts the app's HTTP server, fills the secondary executor with tasks that block on one latch
 * until 50 of them run, then sends a request and expects status 400 with the
 * MAX_THREAD_POOL_SIZE_REACHED text. The finally block releases the tasks, stops the server and
 * clears the static field so that a later test starts a new one.
 */
package brivelin.app.main;

import static org.junit.Assert.*;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Wi-Fi server answers 400 while its thread pool is full. */
@RunWith(RobolectricTestRunner.class)
public class ServerBusyPoolTest {
    @Test
    public void busyPoolAnswers400() throws Exception {
        HttpMyService.startServer(RuntimeEnvironment.getApplication());
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AppHelper.getSecondaryExecutor();
        CountDownLatch hold = new CountDownLatch(1);
        try {
            // Sixty tasks are submitted and only 50 are expected to be active.
            for (int i = 0; i < 60; i++) pool.execute(() -> { try { hold.await(); } catch (InterruptedException e) { } });
            // This polls at most 200 times at 10 ms, about 2 s, because the tasks start running
            // asynchronously.
            for (int i = 0; i < 200 && pool.getActiveCount() < 50; i++) Thread.sleep(10);
            assertEquals(50, pool.getActiveCount());
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:10393/path?priority=rv_image_not_priority&uri=x").openConnection();
            int code = c.getResponseCode();
            InputStream in = c.getErrorStream() != null ? c.getErrorStream() : c.getInputStream();
            assertEquals(400, code);
            assertEquals("Error: MAX_THREAD_POOL_SIZE_REACHED", new String(in.readAllBytes()));
        } finally {
            // The latch is released first, so the blocked pool threads end whether or not the
            // assertions passed.
            hold.countDown();
            HttpMyService.server.stopServer();
            HttpMyService.server = null;
        }
    }
}
