// Stand-in for com.google.android.play.core.review.ReviewException with PLAY_STORE_NOT_FOUND (-1)
// (the app calls it api.ReviewUnavailable)
package api;

public class ReviewUnavailable extends Exception {
    public final int errorCode = -1;

    public ReviewUnavailable() {
        super("Review Error(-1): Play Store app is either not installed or not the official version.");
    }
}
