// Stand-in for kotlinx.coroutines.internal.DispatchedContinuation (the app calls it
// dispatch.DispatchedResumable): STATE updates its reusable-continuation slot.
package dispatch;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class DispatchedResumable {
    public static final AtomicReferenceFieldUpdater<DispatchedResumable, Object> STATE =
            AtomicReferenceFieldUpdater.newUpdater(DispatchedResumable.class, Object.class, "reusableContinuation");

    public volatile Object reusableContinuation;
}
