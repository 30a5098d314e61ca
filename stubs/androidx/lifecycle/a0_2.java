// Stand-in for androidx.lifecycle.LiveData.LifecycleBoundObserver (the app calls it
// androidx.lifecycle.a0_2): active while its owner is at least STARTED, removed when the owner
// is destroyed.
package androidx.lifecycle;

import lifecycle.ObservableLifecycle;

public class a0_2 extends b0_2 implements LifecycleEventObserver {

    public final LifecycleOwner owner;

    public a0_2(d0_2 liveData, LifecycleOwner owner, e0_2 observer) {
        super(liveData, observer);
        this.owner = owner;
    }

    @Override
    boolean shouldBeActive() {
        return owner.getLifecycle().getCurrentState().isAtLeast(p_2.STARTED);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, ObservableLifecycle.Event event) {
        p_2 state = owner.getLifecycle().getCurrentState();
        if (state == p_2.DESTROYED) {
            liveData.removeObserver(observer);
            return;
        }
        activeStateChanged(shouldBeActive());
    }

    @Override
    public boolean g(Object owner) {
        return this.owner == owner;
    }

    @Override
    void detachObserver() {
        owner.getLifecycle().removeObserver(this);
    }
}
