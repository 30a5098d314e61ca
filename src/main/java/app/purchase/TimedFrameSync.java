/*
 * Pairs queues of timed input frames and output timestamps with a buffer index queue for a video
 * renderer. reset empties the buffer indices and shrinks each queue to its newest entry, which
 * takeLast extracts.
 */
package app.purchase;

import k1.m1_2;
import helpers.FrameTimer;
import collections.TimedQueue;
import playback.LongQueue;

public final class TimedFrameSync {
    public final FrameTimer timer = new FrameTimer();
    public final TimedQueue inputQueue = new TimedQueue();
    public final TimedQueue outputQueue = new TimedQueue();
    public final LongQueue bufferInfo = new LongQueue();
    public m1_2 currentFrame;
    public m1_2 nextFrame;
    public final VideoController renderer;
    public long lastTimeUs;
    public final ValueWrapper owner;
    public long startTimeUs;

    public TimedFrameSync(ValueWrapper owner, VideoController renderer) {
        this.owner = owner;
        this.renderer = renderer;
        this.nextFrame = m1_2.UNKNOWN;
        // The start value equals Long.MIN_VALUE + 1, and reset writes the same value back.
        this.lastTimeUs = -9223372036854775807L;
    }

    /**
     * The queue must hold at least one entry; the count is read under the queue's lock before the
     * check call. Older entries are polled away. For [a, b, c], a and b are discarded and c is
     * returned.
     */
    public static Object takeLast(TimedQueue queue) {
        boolean hasItems;
        synchronized (queue) {
            hasItems = queue.count > 0;
        }
        com.bumptech.glide.d_2.d(hasItems);
        while (queue.size() > 1) {
            queue.poll();
        }
        Object last = queue.poll();
        last.getClass();
        return last;
    }

    /**
     * Head 0, tail -1 and size 0 put the buffer index queue back to empty.
     */
    public final void reset() {
        LongQueue bufferInfo = this.bufferInfo;
        bufferInfo.head = 0;
        bufferInfo.tail = -1;
        bufferInfo.size = 0;
        this.lastTimeUs = -9223372036854775807L;
        TimedQueue outputQueue = this.outputQueue;
        int pending;
        synchronized (outputQueue) {
            pending = outputQueue.count;
        }
        // Keeps only the newest output timestamp and re-adds it paired with 0L.
        if (pending > 0) {
            outputQueue.add(((Long) takeLast(outputQueue)).longValue(), 0L);
        }
        m1_2 frame = this.currentFrame;
        // With no current frame, the newest queued input becomes the current frame. Otherwise all
        // queued inputs are dropped.
        if (frame == null) {
            if (this.inputQueue.size() > 0) {
                this.currentFrame = (m1_2) takeLast(this.inputQueue);
            }
        } else {
            this.inputQueue.clear();
        }
    }
}
