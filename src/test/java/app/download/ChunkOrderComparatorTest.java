/*
 * Sorts "start-end.fxdl" part files with ChunkOrderComparator and expects them in ascending order
 * of their numeric start offset, not their name order. The 3000000000 start lies beyond the int
 * range and must still come last.
 */
package app.download;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** The order in which the download's part files are merged, offsets past 2 GiB included. */
public class ChunkOrderComparatorTest {

    @Test
    public void partsMergeInOrderOfTheirStartOffset() {
        List<File> parts = new ArrayList<>(Arrays.asList(
                new File("3000000000-3000000099.fxdl"), new File("100-199.fxdl"), new File("0-19.fxdl"), new File("20-99.fxdl")));
        parts.sort(new ChunkOrderComparator(new DownloadInfo()));
        assertEquals(Arrays.asList(new File("0-19.fxdl"), new File("20-99.fxdl"), new File("100-199.fxdl"),
                new File("3000000000-3000000099.fxdl")), parts);
    }
}
