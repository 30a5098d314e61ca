// Stand-in for androidx.media3.exoplayer.video.VideoFrameReleaseControl.FrameReleaseInfo (the app
// calls it helpers.FrameTimer): when and where the next frame is released.
package helpers;

public final class FrameTimer {
    public long earlyUs = -9223372036854775807L;
    public long releaseTimeNs = -9223372036854775807L;
}
