// Stand-in for androidx.core.view.OneShotPreDrawListener (the app calls it app.insets.PreDrawRunner):
// runs the action once before the next draw, then removes itself.
package app.insets;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PreDrawRunner implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

    private final View view;
    private ViewTreeObserver observer;
    private final Runnable runnable;

    private PreDrawRunner(View view, Runnable runnable) {
        this.view = view;
        this.observer = view.getViewTreeObserver();
        this.runnable = runnable;
    }

    /**
     * A null runnable is accepted here and fails only when the pre-draw runs, unlike
     * OneShotPreDrawListener.add, which throws NullPointerException at once.
     */
    public static PreDrawRunner add(View view, Runnable runnable) {
        PreDrawRunner listener = new PreDrawRunner(view, runnable);
        view.getViewTreeObserver().addOnPreDrawListener(listener);
        view.addOnAttachStateChangeListener(listener);
        return listener;
    }

    @Override
    public boolean onPreDraw() {
        removeListener();
        runnable.run();
        return true;
    }

    public void removeListener() {
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        view.removeOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        observer = v.getViewTreeObserver();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        removeListener();
    }
}
