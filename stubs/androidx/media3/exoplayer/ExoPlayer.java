// Stand-in for androidx.media3.exoplayer.ExoPlayer, the player interface; r1.g0_2 implements it.
package androidx.media3.exoplayer;

public interface ExoPlayer {
}
