// Stand-in for media3's MediaCodecVideoRenderer as the ads SDK shades it (the app calls it b_2):
// k1 = output surface, b1 = event dispatcher, m1 = first frame rendered, p0 = update dropped
// frame counters.
package com.google.android.gms.internal.ads;

import android.view.Surface;

public class b_2 {
    public Surface k1;
    public j40 b1 = new j40();
    public boolean m1;
    public int droppedFrames;
    public int consecutiveDroppedFrames;

    public void p0(int droppedInputBuffers, int droppedDecoderBuffers) {
        int dropped = droppedInputBuffers + droppedDecoderBuffers;
        droppedFrames += dropped;
        consecutiveDroppedFrames += dropped;
    }
}
