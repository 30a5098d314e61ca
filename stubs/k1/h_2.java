// Stand-in for androidx.media3.common.BasePlayer (the app calls it k1.h_2); r1.g0_2 extends it.
package k1;

public abstract class h_2 {

    /** Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM */
    public static final int COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM = 5;

    /** seekTo(positionMs) with the command that asked for it. */
    public final void n(int seekCommand, long positionMs) {
        seekTo(positionMs, seekCommand);
    }

    /** seekTo(positionMs) in the current item */
    public final void seekTo(long positionMs) {
        seekTo(positionMs, COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM);
    }

    /** pause() */
    public final void k() {
        X(false);
    }

    /** play() */
    public final void l() {
        X(true);
    }

    /** seekToDefaultPosition() */
    public final void r() {
        seekTo(0L, 4);
    }

    /** getCurrentMediaItem() */
    public abstract i0_2 b();

    /** setPlayWhenReady */
    public abstract void X(boolean playWhenReady);

    protected abstract void seekTo(long positionMs, int seekCommand);
}
