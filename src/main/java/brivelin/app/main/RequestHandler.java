/*
 * Receives incoming HTTP requests and hands each one to a worker pool, with the mode set per
 * instance. Mode 0 picks the secondary pool when the priority query is rv_image_not_priority and
 * the large pool otherwise. It answers with a 400 when that pool already has its limit of active
 * threads. Any other mode runs a RequestTask on the default executor.
 */
package brivelin.app.main;

import android.content.Context;
import android.net.Uri;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import util.HttpRequest;
import wa.ResponseCallback;

public final class RequestHandler implements ResponseCallback {

    public final int mode;
    public final HttpResponder router;
    public final Context context;

    public RequestHandler(HttpResponder router, Context context, int mode) {
        this.mode = mode;
        this.router = router;
        this.context = context;
    }

    @Override
    public final void onRequest(HttpRequest request) {
        switch (mode) {
            case 0:
                Uri uri = Uri.parse(request.getUri().toString());
                String priority = uri.getQueryParameter("priority");
                boolean asSec = "rv_image_not_priority".equals(priority);
                // Example: a request with priority=rv_image_not_priority is refused once 50
                // threads are active in the secondary pool, and any other request once 150 are
                // active in the large pool.
                int limit = asSec ? 50 : 150;
                Executor executor = asSec ? AppHelper.getSecondaryExecutor() : AppHelper.getLargeExecutor();

                // getActiveCount is an approximate count, so the limit can be passed or fall short
                // by a small amount.
                if (((ThreadPoolExecutor) executor).getActiveCount() >= limit) {
                    HttpResponder.sendResponse(request, 400, "Error: MAX_THREAD_POOL_SIZE_REACHED", "text/plain");
                } else {
                    // The parsed uri is passed along, so the worker does not need to parse it
                    // again.
                    executor.execute(new ActionRunnable(this, request, uri, 4));
                }
                break;
            default:
                Runnable task = new RequestTask(this, 8, request);
                ((ThreadPoolExecutor) AppHelper.getDefaultExecutor()).execute(task);
                break;
        }
    }
}
