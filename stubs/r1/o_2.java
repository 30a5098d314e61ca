// Stand-in for androidx.media3.exoplayer.ExoPlaybackException (the app calls it r1.o_2).
package r1;

public final class o_2 extends Exception {

    public o_2(String message, Throwable cause) {
        super(message, cause);
    }
}
