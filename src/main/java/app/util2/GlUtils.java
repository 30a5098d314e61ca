/*
 * Wrappers over GLES20 that turn GL errors into GlException. bindTextureWithDefaults calls
 * checkGlError after each GL call, so a failure surfaces at the call that caused it. checkGlError
 * drains the whole error queue into one message, and toFloatBuffer packs floats into a direct
 * buffer.
 */
package app.util2;

import android.opengl.GLES20;
import android.opengl.GLU;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import gl.GlException;

public abstract class GlUtils {
    // Binds the texture with linear filtering and clamp-to-edge wrapping.
    public static void bindTextureWithDefaults(int target, int textureId) throws GlException {
        GLES20.glBindTexture(target, textureId);
        checkGlError();
        GLES20.glTexParameteri(target, 10240, 9729);
        checkGlError();
        GLES20.glTexParameteri(target, 10241, 9729);
        checkGlError();
        GLES20.glTexParameteri(target, 10242, 33071);
        checkGlError();
        GLES20.glTexParameteri(target, 10243, 33071);
        checkGlError();
    }

    public static void checkGlError() throws GlException {
        StringBuilder sb = new StringBuilder();
        boolean hasError = false;
        while (true) {
            int glGetError = GLES20.glGetError();
            // glGetError returns 0 once no error is left, so every queued error is collected, not
            // just the first.
            if (glGetError == 0) {
                break;
            }
            if (hasError) {
                sb.append('\n');
            }
            sb.append("glError: ");
            String gluErrorString = GLU.gluErrorString(glGetError);
            if (gluErrorString == null) {
                // When GLU has no text for a code, the raw code is shown in hex instead.
                gluErrorString = "error code: 0x" + Integer.toHexString(glGetError);
            }
            sb.append(gluErrorString);
            hasError = true;
        }
        if (hasError) {
            throw new GlException(sb.toString());
        }
    }

    public static void assertGl(String message, boolean condition) throws GlException {
        if (!condition) {
            throw new GlException(message);
        }
    }

    public static FloatBuffer toFloatBuffer(float[] values) {
        // Allocates 4 bytes per float in native byte order, copies values, and flips the buffer so
        // position is 0 and limit is values.length.
        return (FloatBuffer) ((Buffer) ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(values)).flip();
    }
}
