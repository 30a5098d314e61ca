// Stand-in for androidx.media3.extractor.ExtractorInput (the app calls it e2.o_2): the peek part.
package e2;

import java.io.IOException;

public interface o_2 {
    /** peekFully(target, offset, length): EOFException when the input ends first. */
    void n(byte[] target, int offset, int length) throws IOException;

    /** advancePeekPosition(length) */
    void o(int length) throws IOException;

    /** resetPeekPosition() */
    void h();
}
