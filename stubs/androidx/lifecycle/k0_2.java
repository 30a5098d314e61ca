// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (the app calls it androidx.lifecycle.k0_2;
// L = the process-wide instance, I = its LifecycleRegistry). It counts started and resumed
// activities of the application; pause and stop are sent 700 ms after the last activity pauses
// or stops, so a configuration change does not look like leaving the app.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import lifecycle.ObservableLifecycle;

public final class k0_2 implements LifecycleOwner {

    public static final k0_2 L = new k0_2();
    private static final long TIMEOUT_MS = 700;

    /** the registry; adding an observer attaches to the current application first */
    public final w I = new w(this) {
        @Override
        public void addObserver(Object observer) {
            ensureAttached();
            super.addObserver(observer);
        }
    };
    private Application attachedTo;

    private int startedCounter;
    private int resumedCounter;
    private boolean pauseSent = true;
    private boolean stopSent = true;
    private Handler handler;
    private final Runnable delayedPauseRunnable = new Runnable() {
        @Override
        public void run() {
            dispatchPauseIfNeeded();
            dispatchStopIfNeeded();
        }
    };

    private k0_2() {
        ensureAttached();
    }

    /** A new Application (each Robolectric test makes one) gets the callbacks afresh. */
    void ensureAttached() {
        Application app = currentApplication();
        if (app != null && app != attachedTo) {
            attachedTo = app;
            startedCounter = 0;
            resumedCounter = 0;
            pauseSent = true;
            stopSent = true;
            attach(app);
        }
    }

    private static Application currentApplication() {
        try {
            // Reads the application through ActivityThread by reflection and gives null on any
            // failure, and then nothing attaches; androidx attaches once, with the application
            // context.
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    @Override
    public ObservableLifecycle getLifecycle() {
        return I;
    }

    void attach(Application app) {
        handler = new Handler(Looper.getMainLooper());
        I.reset();
        I.handleLifecycleEvent(ObservableLifecycle.Event.ON_CREATE);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Counts in onActivityStarted and onActivityResumed; on API 29 and newer androidx
                // counts in the post-started and post-resumed callbacks, after the activity's own.
                activityStarted();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                activityResumed();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                activityPaused();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityStopped();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    void activityStarted() {
        startedCounter++;
        if (startedCounter == 1 && stopSent) {
            I.handleLifecycleEvent(ObservableLifecycle.Event.ON_START);
            stopSent = false;
        }
    }

    void activityResumed() {
        resumedCounter++;
        if (resumedCounter == 1) {
            if (pauseSent) {
                I.handleLifecycleEvent(ObservableLifecycle.Event.ON_RESUME);
                pauseSent = false;
            } else {
                handler.removeCallbacks(delayedPauseRunnable);
            }
        }
    }

    void activityPaused() {
        resumedCounter--;
        if (resumedCounter == 0) {
            handler.postDelayed(delayedPauseRunnable, TIMEOUT_MS);
        }
    }

    void activityStopped() {
        startedCounter--;
        dispatchStopIfNeeded();
    }

    void dispatchPauseIfNeeded() {
        if (resumedCounter == 0) {
            pauseSent = true;
            I.handleLifecycleEvent(ObservableLifecycle.Event.ON_PAUSE);
        }
    }

    void dispatchStopIfNeeded() {
        if (startedCounter == 0 && pauseSent) {
            I.handleLifecycleEvent(ObservableLifecycle.Event.ON_STOP);
            stopSent = true;
        }
    }
}
