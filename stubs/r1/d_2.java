// Stand-in for androidx.media3.exoplayer.AudioFocusManager (the app calls it r1.d_2). The
// stand-in player plays no sound, so no focus is requested: the player may play when asked.
package r1;

public class d_2 {
    public k1.f_2 audioAttributes;

    /** setAudioAttributes */
    public void c(k1.f_2 attributes) {
        audioAttributes = attributes;
    }

    /** updateAudioFocus(playbackState, playWhenReady): 1 play when ready, -1 do not play. */
    public int e(int playbackState, boolean playWhenReady) {
        return playWhenReady ? 1 : -1;
    }
}
