// Stand-in for Play Core's in-app review implementation (com.google.android.play.core.review.zzi;
// the app calls it review.ReviewManager). The review service lives in the Play Store app, which is
// not here: service stays null, so every review request fails with ReviewUnavailable, as on a
// device without the Play Store.
package review;

import android.app.Activity;
import android.content.Context;

import common.AsyncFunction;
import reviewservice.ReviewService;
import support.TaskFactory;
import tasks.Task;

public class ReviewManager {
    public static final AsyncFunction logger = new AsyncFunction("ReviewService");

    public final String packageName;
    public final ReviewService service;

    public ReviewManager(Context context) {
        this.packageName = context.getPackageName();
        this.service = null;
    }

    /** The review flow shows nothing here and completes at once, as it does when no review is due. */
    public Task launchReviewFlow(Activity activity, Object reviewInfo) {
        return TaskFactory.completed(null);
    }
}
