package completion;

import android.util.Log;

import app.host.DelegateHolder;
import brivelin.app.main.MainActivity;
import tasks.Task;
import tasks.TaskCompleteListener;

/**
 * Kind 6: the end of the in-app review request (AppHelper.showInAppReview). The time is stored
 * under key, so the next request waits for the delay again; a granted request opens the review
 * flow over the activity.
 */
public final class ReviewCompleteListener implements TaskCompleteListener {
    public final DelegateHolder manager;
    public final MainActivity activity;
    public final String key;
    public final int kind;

    public ReviewCompleteListener(DelegateHolder manager, MainActivity activity, String key, int kind) {
        this.manager = manager;
        this.activity = activity;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        app.work.AppHelper.stringPreference(activity, key, String.valueOf(System.currentTimeMillis()));
        if (!task.isSuccessful()) {
            Log.d("PlayCore", "in-app review unavailable: " + task.getException());
            return;
        }
        if (app.work.AppHelper.isActivityGone(activity)) {
            return;
        }
        manager.delegate.launchReviewFlow(activity, task.getResult());
    }
}
