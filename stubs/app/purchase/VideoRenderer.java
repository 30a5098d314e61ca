// Stand-in for media3's MediaCodecVideoRenderer (the app calls it app.purchase.VideoRenderer):
// its output surface, event dispatcher, first-frame flag and dropped-frame counters.
package app.purchase;

import android.view.Surface;

import dispatch.EventDispatcher;

public class VideoRenderer {
    public Surface outputSurface;
    public EventDispatcher eventDispatcher = new EventDispatcher();
    public boolean firstFrameRendered;
    public int droppedFrames;
    public int consecutiveDroppedFrames;

    public void updateDroppedFrames(int droppedInputBuffers, int droppedDecoderBuffers) {
        int dropped = droppedInputBuffers + droppedDecoderBuffers;
        droppedFrames += dropped;
        consecutiveDroppedFrames += dropped;
    }
}
