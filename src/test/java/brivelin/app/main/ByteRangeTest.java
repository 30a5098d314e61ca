/*
 * Checks how ByteRange parses a Range header against a total size. start, length and lastByte are
 * filled in for closed, open and suffix ranges, and start is -1 when the range cannot be served.
 */
package brivelin.app.main;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The Range header rules the transfer server answers 206 or 416 by. */
public class ByteRangeTest {

    @Test
    public void closedOpenAndSuffixRanges() {
        // Both ends are inclusive: 100 to 199 is 100 bytes.
        ByteRange closed = new ByteRange("bytes=100-199", 1000);
        assertEquals(100, closed.start);
        assertEquals(100, closed.length);
        assertEquals(199, closed.lastByte);

        // With no end given, the range runs to the last byte, 999 of 1000, which gives a length of
        // 100.
        ByteRange open = new ByteRange("bytes=900-", 1000);
        assertEquals(900, open.start);
        assertEquals(999, open.lastByte);
        assertEquals(100, open.length);

        // "-100" means the final 100 bytes: 1000 - 100 gives a start of 900.
        ByteRange suffix = new ByteRange("bytes=-100", 1000);
        assertEquals(900, suffix.start);
        assertEquals(999, suffix.lastByte);
        assertEquals(100, suffix.length);
    }

    @Test
    public void unsatisfiableRangesLeaveNoStart() {
        // The cases give a start at the size, an end before the start, an empty spec and
        // non-numeric bounds.
        assertEquals(-1, new ByteRange("bytes=1000-1100", 1000).start);
        assertEquals(-1, new ByteRange("bytes=500-400", 1000).start);
        assertEquals(-1, new ByteRange("bytes=", 1000).start);
        assertEquals(-1, new ByteRange("bytes=abc-def", 1000).start);
    }
}
