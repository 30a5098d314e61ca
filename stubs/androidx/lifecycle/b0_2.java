// Stand-in for androidx.lifecycle.LiveData.ObserverWrapper (the app calls it
// androidx.lifecycle.b0_2; g = isAttachedTo).
package androidx.lifecycle;

public abstract class b0_2 {

    public final d0_2 liveData;
    public final e0_2 observer;
    boolean active;
    int lastVersion = d0_2.START_VERSION;

    b0_2(d0_2 liveData, e0_2 observer) {
        this.liveData = liveData;
        this.observer = observer;
    }

    abstract boolean shouldBeActive();

    /** isAttachedTo */
    public boolean g(Object owner) {
        return false;
    }

    void detachObserver() {
    }

    void activeStateChanged(boolean newActive) {
        if (newActive == active) {
            return;
        }
        // No count of active observers is kept here, unlike androidx's LiveData.
        active = newActive;
        if (active) {
            liveData.dispatchingValue(this);
        }
    }
}
