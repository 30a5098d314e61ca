// Stand-in for Play Core's service connection (com.google.android.play.core.review.internal.zzt; the
// app calls it reviewservice.ReviewService): its lock, the pending task sources (a finished task's
// source is dropped by TypedDelegate kind 12), the connection count, the logger and the handler its
// calls run on
package reviewservice;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import common.AsyncFunction;

public class ReviewService {
    public final Object lock = new Object();
    public final Set<Object> pendingSources = new HashSet<>();
    public final AtomicInteger connectionCount = new AtomicInteger();
    public final AsyncFunction logger;
    private Handler handler;

    public ReviewService(AsyncFunction logger) {
        this.logger = logger;
    }

    public synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("ReviewService");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
