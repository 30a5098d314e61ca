// Stand-in for com.google.android.material.snackbar.Snackbar (the app calls it notice.MessageBar,
// and also messagebar.MessageBar): a bar at the bottom of the nearest CoordinatorLayout or of the
// window content, dismissed after its duration (LENGTH_SHORT -1, LENGTH_LONG 0, INDEFINITE -2 or
// milliseconds); one shows at a time.
package notice;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;

public class MessageBar {

    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static MessageBar current;

    private final ViewGroup targetParent;
    /** the Snackbar's layout; its child 0 is the SnackbarContentLayout */
    public final FrameLayout view;
    public boolean hasAction;
    public int duration;
    private boolean shown;
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private MessageBar(ViewGroup parent, CharSequence text, int duration) {
        this.targetParent = parent;
        this.duration = duration;
        Context context = parent.getContext();
        view = new FrameLayout(context);
        // The colour is fixed here, whereas Snackbar takes its background from the theme.
        view.setBackgroundColor(Color.rgb(0x32, 0x32, 0x32));
        SnackbarContentLayout content = new SnackbarContentLayout(context);
        content.getMessageView().setText(text);
        view.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static MessageBar make(View view, CharSequence text, int duration) {
        ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view.");
        }
        return new MessageBar(parent, text, duration);
    }

    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        while (view != null) {
            if (view instanceof CoordinatorLayout) {
                return (ViewGroup) view;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                }
                fallback = (ViewGroup) view;
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return fallback;
    }

    public void show() {
        if (current != null && current != this) {
            current.dismiss();
        }
        current = this;
        if (!shown) {
            shown = true;
            if (view.getParent() == null) {
                ViewGroup.LayoutParams lp;
                if (targetParent instanceof FrameLayout) {
                    lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                } else {
                    lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                targetParent.addView(view, lp);
            }
        }
        HANDLER.removeCallbacks(timeout);
        long ms = duration == LENGTH_INDEFINITE ? -1 : duration == LENGTH_SHORT ? 1500
                : duration == LENGTH_LONG ? 2750 : duration;
        if (ms > 0) {
            HANDLER.postDelayed(timeout, ms);
        }
    }

    /**
     * Removes the view at once, also when a newer bar replaces this one; Snackbar instead animates
     * it out and reports the dismissal to its callbacks, which this class does not have.
     */
    public void dismiss() {
        HANDLER.removeCallbacks(timeout);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        shown = false;
        if (current == this) {
            current = null;
        }
    }

    public boolean isShown() {
        return shown;
    }
}
