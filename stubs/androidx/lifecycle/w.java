// Stand-in for androidx.lifecycle.LifecycleRegistry (the app calls it androidx.lifecycle.w;
// c = the current state, a = addObserver). Built for an Activity, it follows that activity
// through its own ActivityLifecycleCallbacks, as androidx does on API 29 and newer.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import lifecycle.ObservableLifecycle;

public class w extends ObservableLifecycle {

    /** mState */
    public p_2 c = p_2.INITIALIZED;
    private final LifecycleOwner owner;
    private final LinkedHashMap<Object, ObserverWithState> observers = new LinkedHashMap<>();

    public w(LifecycleOwner owner) {
        this.owner = owner;
        if (owner instanceof Activity) {
            ((Activity) owner).registerActivityLifecycleCallbacks(new ActivityTracker());
        }
    }

    /** addObserver */
    public void a(Object observer) {
        addObserver(observer);
    }

    @Override
    public void addObserver(Object observer) {
        // No main-thread check is made; androidx's registry throws when addObserver is called off
        // the main thread.
        p_2 initial = c == p_2.DESTROYED ? p_2.DESTROYED : p_2.INITIALIZED;
        ObserverWithState holder = new ObserverWithState(observer, initial);
        if (observers.containsKey(observer)) {
            return;
        }
        observers.put(observer, holder);
        while (holder.state.compareTo(c) < 0 && observers.containsKey(observer)) {
            Event event = Event.upFrom(holder.state);
            // Where Event.upFrom gives null the loop stops quietly; androidx's LifecycleRegistry
            // throws IllegalStateException at that point.
            if (event == null) {
                break;
            }
            holder.dispatch(owner, event);
        }
    }

    @Override
    public void removeObserver(Object observer) {
        observers.remove(observer);
    }

    @Override
    public p_2 getCurrentState() {
        return c;
    }

    /** Drops every observer and goes back to INITIALIZED without sending events (the process
     * owner does this when a new Application replaces the one it followed). */
    void reset() {
        observers.clear();
        c = p_2.INITIALIZED;
    }

    /** handleLifecycleEvent */
    public void handleLifecycleEvent(Event event) {
        moveTo(event.getTargetState());
    }

    /** setCurrentState */
    public void setCurrentState(p_2 state) {
        moveTo(state);
    }

    private void moveTo(p_2 next) {
        if (c == next) {
            return;
        }
        if (c == p_2.INITIALIZED && next == p_2.DESTROYED) {
            throw new IllegalStateException("no event down from INITIALIZED");
        }
        c = next;
        // sync runs at once even when an observer moves the registry from inside a callback;
        // androidx instead flags such a move and syncs again after the running pass.
        sync();
        if (c == p_2.DESTROYED) {
            observers.clear();
        }
    }

    private void sync() {
        ArrayList<Map.Entry<Object, ObserverWithState>> snapshot = new ArrayList<>(observers.entrySet());
        // Observers go down newest first and up oldest first, as LifecycleRegistry orders them.
        for (int i = snapshot.size() - 1; i >= 0; i--) {
            ObserverWithState holder = snapshot.get(i).getValue();
            while (holder.state.compareTo(c) > 0 && observers.containsKey(snapshot.get(i).getKey())) {
                holder.dispatch(owner, Event.downFrom(holder.state));
            }
        }
        for (Map.Entry<Object, ObserverWithState> entry : snapshot) {
            ObserverWithState holder = entry.getValue();
            while (holder.state.compareTo(c) < 0 && observers.containsKey(entry.getKey())) {
                Event event = Event.upFrom(holder.state);
                if (event == null) {
                    break;
                }
                holder.dispatch(owner, event);
            }
        }
    }

    static final class ObserverWithState {
        final Object observer;
        p_2 state;

        ObserverWithState(Object observer, p_2 state) {
            this.observer = observer;
            this.state = state;
        }

        void dispatch(LifecycleOwner owner, Event event) {
            state = event.getTargetState();
            // Observers that are neither f_2 nor LifecycleEventObserver get no calls; androidx
            // also adapts annotated and generated-adapter observers.
            if (observer instanceof f_2) {
                f_2 o = (f_2) observer;
                switch (event) {
                    case ON_CREATE:
                        o.d(owner);
                        break;
                    case ON_START:
                        o.onStart(owner);
                        break;
                    case ON_RESUME:
                        o.a(owner);
                        break;
                    case ON_PAUSE:
                        o.b(owner);
                        break;
                    case ON_STOP:
                        o.onStop(owner);
                        break;
                    case ON_DESTROY:
                        o.onDestroy(owner);
                        break;
                    default:
                        break;
                }
            }
            if (observer instanceof LifecycleEventObserver) {
                ((LifecycleEventObserver) observer).onStateChanged(owner, event);
            }
        }
    }

    /** ReportFragment.LifecycleCallbacks: the activity's own callbacks drive its registry. */
    final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
            handleLifecycleEvent(Event.ON_CREATE);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPostStarted(Activity activity) {
            handleLifecycleEvent(Event.ON_START);
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPostResumed(Activity activity) {
            handleLifecycleEvent(Event.ON_RESUME);
        }

        @Override
        public void onActivityPrePaused(Activity activity) {
            handleLifecycleEvent(Event.ON_PAUSE);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityPreStopped(Activity activity) {
            handleLifecycleEvent(Event.ON_STOP);
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityPreDestroyed(Activity activity) {
            handleLifecycleEvent(Event.ON_DESTROY);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
