// Stand-in for androidx.media3.common.util.TimedValueQueue (the app calls it
// collections.TimedQueue): values in timestamp order; count is the number held.
package collections;

import java.util.ArrayDeque;

public final class TimedQueue {
    private final ArrayDeque<Object> values = new ArrayDeque<>();
    private final ArrayDeque<Long> timestamps = new ArrayDeque<>();
    public int count;

    /** Adds a value; one at an earlier timestamp than the newest first clears the queue. */
    public synchronized void add(long timestamp, Object value) {
        Long last = timestamps.peekLast();
        if (last != null && timestamp <= last) {
            clear();
        }
        timestamps.addLast(timestamp);
        values.addLast(value);
        count = values.size();
    }

    /** Removes and returns the oldest value, or null when empty. */
    public synchronized Object poll() {
        if (values.isEmpty()) {
            return null;
        }
        timestamps.pollFirst();
        Object value = values.pollFirst();
        count = values.size();
        return value;
    }

    public synchronized int size() {
        return count;
    }

    public synchronized void clear() {
        values.clear();
        timestamps.clear();
        count = 0;
    }
}
