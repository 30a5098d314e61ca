package tasks;

import android.view.View;

import brivelin.app.main.MainActivity;
import brivelin.app.main.MultiActionClickListener;
import brivelin.app.main.R;

/**
 * The home screen's hint for partial media access (Android 14 and later): a tap opens the
 * permissions tutorial (MultiActionClickListener 4).
 */
public final class AsyncFunction {
    public final View hintView;

    public AsyncFunction(MainActivity activity) {
        hintView = activity.findViewById(R.id.media_access_hint);
        hintView.setOnClickListener(new MultiActionClickListener(this, 4, activity));
    }
}
