// Stand-in for androidx.media3.common.Player.Listener (the app calls it k1.v0_2). Every callback
// has an empty default, as in Media3.
package k1;

import java.util.List;

public interface v0_2 {
    /** onIsLoadingChanged */
    default void A(boolean isLoading) {}
    /** onSurfaceSizeChanged */
    default void B(int width, int height) {}
    /** onTrackSelectionParametersChanged */
    default void C(j1_2 parameters) {}
    /** onEvents */
    default void D(u0_2 events) {}
    /** onCues */
    default void E(m1.c_2 cueGroup) {}
    /** onAudioAttributesChanged */
    default void F(f_2 audioAttributes) {}
    /** onPositionDiscontinuity */
    default void G(int reason, w0_2 oldPosition, w0_2 newPosition) {}
    /** onMetadata */
    default void H(n0_2 metadata) {}
    /** onVideoSizeChanged */
    default void I(m1_2 videoSize) {}
    /** onMediaItemTransition */
    default void M(i0_2 mediaItem, int reason) {}
    /** onDeviceInfoChanged */
    default void O(n_2 deviceInfo) {}
    /** onIsPlayingChanged */
    default void Q(boolean isPlaying) {}
    /** onRepeatModeChanged */
    default void a(int repeatMode) {}
    /** onPlaybackSuppressionReasonChanged */
    default void b(int reason) {}
    /** onPlaybackParametersChanged */
    default void c(r0_2 parameters) {}
    /** onRenderedFirstFrame */
    default void d() {}
    /** onAudioSessionIdChanged */
    default void i(int audioSessionId) {}
    /** onSkipSilenceEnabledChanged */
    default void k(boolean enabled) {}
    /** onSeekProcessed */
    default void l() {}
    /** onShuffleModeEnabledChanged */
    default void o(boolean enabled) {}
    /** onPlayerErrorChanged */
    default void p(r1.o_2 error) {}
    /** onTracksChanged */
    default void q(h1_2 tracks) {}
    /** onCues (list) */
    default void r(List cues) {}
    /** onDeviceVolumeChanged */
    default void s(int volume, boolean muted) {}
    /** onPlayWhenReadyChanged */
    default void u(int reason, boolean playWhenReady) {}
    /** onLoadingChanged */
    default void v() {}
    /** onPlayerError */
    default void w(r1.o_2 error) {}
    /** onPlaybackStateChanged */
    default void x(int playbackState) {}
    /** onAvailableCommandsChanged */
    default void y(t0_2 commands) {}
    /** onMediaMetadataChanged */
    default void z(l0_2 mediaMetadata) {}
}
