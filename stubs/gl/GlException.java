// Stand-in for androidx.media3.common.util.GlUtil.GlException (the app calls it gl.GlException).
package gl;

public final class GlException extends Exception {
    public GlException(String message) {
        super(message);
    }
}
