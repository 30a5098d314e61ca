// Stand-in for Play Core's remote-call runnables (com.google.android.play.core.review.internal.zzu
// and the review request zzf; the app calls them reviewservice.ReviewRunnable): kind 0 runs the call
// (third) on the service; kind 2 is the review request itself, which needs the Play Store's service
// and so does nothing here
package reviewservice;

public class ReviewRunnable implements Runnable {
    public final Object owner;
    public final Object source;
    public final Object call;
    public final int kind;

    public ReviewRunnable(Object owner, Object source, Object call, int kind) {
        this.owner = owner;
        this.source = source;
        this.call = call;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0 && call instanceof Runnable) {
            ((Runnable) call).run();
        }
    }
}
