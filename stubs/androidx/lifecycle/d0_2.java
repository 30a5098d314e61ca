// Stand-in for androidx.lifecycle.MutableLiveData (the app calls it androidx.lifecycle.d0_2;
// a = assertMainThread, b = the observer map, d = set the value: at once on the main thread,
// posted to it from any other thread; removeObserver as in LiveData).
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.internal.SafeIterableMap;

import java.util.Map;

public class d0_2 {

    static final int START_VERSION = -1;
    private static final Object NOT_SET = new Object();

    /** mObservers */
    public final SafeIterableMap<e0_2, b0_2> b = new SafeIterableMap<>();
    private volatile Object data = NOT_SET;
    private int version = START_VERSION;
    private boolean dispatching;
    private boolean dispatchInvalidated;

    public d0_2() {
    }

    /** assertMainThread */
    public static void a(String methodName) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke " + methodName + " on a background thread");
        }
    }

    /** setValue on the main thread, postValue elsewhere */
    public void d(final Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            // Each call posts its own setValue, so every value reaches observers in turn;
            // androidx's postValue keeps only the latest pending value until the main thread runs
            // it.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    setValue(value);
                }
            });
        }
    }

    void setValue(Object value) {
        a("setValue");
        version++;
        data = value;
        dispatchingValue(null);
    }

    public Object getValue() {
        Object d = data;
        return d != NOT_SET ? d : null;
    }

    public void removeObserver(e0_2 observer) {
        a("removeObserver");
        b0_2 removed = b.remove(observer);
        if (removed == null) {
            return;
        }
        removed.detachObserver();
        removed.activeStateChanged(false);
    }

    void dispatchingValue(b0_2 initiator) {
        if (dispatching) {
            dispatchInvalidated = true;
            return;
        }
        dispatching = true;
        do {
            dispatchInvalidated = false;
            if (initiator != null) {
                considerNotify(initiator);
                initiator = null;
            } else {
                for (Map.Entry<e0_2, b0_2> entry : b.entries()) {
                    considerNotify(entry.getValue());
                    if (dispatchInvalidated) {
                        break;
                    }
                }
            }
        } while (dispatchInvalidated);
        dispatching = false;
    }

    private void considerNotify(b0_2 observer) {
        if (!observer.active) {
            return;
        }
        if (!observer.shouldBeActive()) {
            observer.activeStateChanged(false);
            return;
        }
        if (observer.lastVersion >= version) {
            return;
        }
        observer.lastVersion = version;
        observer.observer.k(data);
    }
}
