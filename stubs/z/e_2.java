// Stand-in for androidx.media3.common.util.ListenerSet (the app calls it z.e_2): the player's
// listeners; events are sent on the player's looper.
package z;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class e_2 {

    private final CopyOnWriteArrayList<k1.v0_2> listeners = new CopyOnWriteArrayList<>();

    /** add(listener) */
    public void a(k1.v0_2 listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void remove(k1.v0_2 listener) {
        listeners.remove(listener);
    }

    /** Sends one event to every listener now. */
    public void send(Consumer<k1.v0_2> event) {
        for (k1.v0_2 listener : listeners) {
            event.accept(listener);
        }
    }

    private final java.util.ArrayDeque<Consumer<k1.v0_2>> queued = new java.util.ArrayDeque<>();

    /** queueEvent(eventFlag, event): sent on the next g() */
    public void j(int eventFlag, Consumer<k1.v0_2> event) {
        queued.add(event);
    }

    /** flushEvents() */
    public void g() {
        Consumer<k1.v0_2> event;
        while ((event = queued.poll()) != null) {
            send(event);
        }
    }

    public void clear() {
        listeners.clear();
    }
}
