// Stand-in for an ads-SDK FutureCallback that reports an outcome as an event (the app calls it
// media.MediaFrameRetriever): the event carries the success flag or the error, then is added to
// the reporter.
package media;

import com.google.android.gms.internal.ads.d51;
import com.google.android.gms.internal.ads.jv0;
import com.google.android.gms.internal.ads.nv0;

public final class MediaFrameRetriever implements d51 {
    public final nv0 reporter;
    public final jv0 event;
    public final boolean flag;

    public MediaFrameRetriever(nv0 reporter, jv0 event, boolean flag) {
        this.reporter = reporter;
        this.event = event;
        this.flag = flag;
    }

    @Override
    public void b(Object result) {
        event.x(true);
        reporter.a(event);
    }

    @Override
    public void F(Throwable t) {
        event.f(t);
        event.x(false);
        reporter.a(event);
    }
}
