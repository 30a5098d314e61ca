// Stand-in for androidx.media3.extractor.ExtractorInput (the app calls it e2.o_2): the peek part.
// The reads end the input with EOFException and are interrupted with InterruptedIOException.
package e2;

import java.io.EOFException;
import java.io.InterruptedIOException;

public interface o_2 {
    /** peekFully(target, offset, length): EOFException when the input ends first. */
    void n(byte[] target, int offset, int length) throws EOFException, InterruptedIOException;

    /** advancePeekPosition(length) */
    void o(int length) throws EOFException, InterruptedIOException;

    /** resetPeekPosition() */
    void h();
}
