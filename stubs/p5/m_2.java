// Stand-in for com.bumptech.glide.manager.RequestManagerRetriever (the app calls it p5.m_2): one
// RequestManager per process, built through RequestManager.create.
package p5;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class m_2 {
    private final Glide glide;
    private RequestManager manager;

    /** Glide's FrameWaiter: f(activity) registers a first-frame wait; nothing to wait for here. */
    public static final class FrameWaiter {
        public void f(android.app.Activity activity) {
        }
    }

    public final FrameWaiter F = new FrameWaiter();
    /** the lifecycle-bound retriever */
    public final e5.h0_2 G = new e5.h0_2();

    public m_2(Glide glide) {
        this.glide = glide;
    }

    /** get(Context) */
    public synchronized RequestManager b(Context context) {
        if (manager == null) {
            manager = RequestManager.create(glide, context.getApplicationContext());
        }
        return manager;
    }

    /** get(Activity / FragmentActivity) */
    public RequestManager c(Context context) {
        return b(context);
    }
}
