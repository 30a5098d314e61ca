// Stand-in for media3's WavUtil ChunkHeader as the ads SDK shades it (the app calls it
// wav.WavChunkHeader): a chunk's id and size, peeked from the input.
package wav;

import com.google.android.gms.internal.ads.g0_2;
import com.google.android.gms.internal.ads.mm0;

import java.io.IOException;

public final class WavChunkHeader {
    public final int id;
    public final long size;

    public WavChunkHeader(int id, long size) {
        this.id = id;
        this.size = size;
    }

    public static WavChunkHeader peek(g0_2 input, mm0 scratch) throws IOException {
        input.l(scratch.a, 0, 8, false);
        scratch.i(0);
        int id = scratch.p();
        long size = scratch.readLittleEndianUnsignedInt();
        return new WavChunkHeader(id, size);
    }
}
