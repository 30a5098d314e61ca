// Stand-in for androidx.media3.common.util.LongArrayQueue (the app calls it playback.LongQueue): a
// ring of longs; callers empty it by setting head 0, tail -1 and size 0.
package playback;

public final class LongQueue {
    public int head;
    public int tail = -1;
    public int size;
    public long[] data = new long[16];
}
