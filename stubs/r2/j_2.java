// Stand-in for androidx.media3.extractor.metadata.id3.Id3Decoder (the app calls it r2.j_2): reads
// the text frames (T***) of an ID3v2.3/2.4 tag that the predicate accepts.
package r2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class j_2 {

    /** One decoded text frame (TextInformationFrame). */
    public static final class TextFrame {
        public final String id;
        public final String value;

        TextFrame(String id, String value) {
            this.id = id;
            this.value = value;
        }

        @Override
        public String toString() {
            return id + ": " + value;
        }
    }

    private final q0.h_2 framePredicate;

    public j_2(q0.h_2 framePredicate) {
        this.framePredicate = framePredicate;
    }

    /** decode(data, size): null when the data is not an ID3v2.3/2.4 tag. */
    public k1.n0_2 c(int size, byte[] data) {
        if (size < 10 || data[0] != 'I' || data[1] != 'D' || data[2] != '3') {
            return null;
        }
        int major = data[3] & 0xFF;
        if (major != 3 && major != 4) {
            return null;
        }
        List<Object> frames = new ArrayList<>();
        int position = 10;
        int end = Math.min(size, data.length);
        while (position + 10 <= end) {
            int id0 = data[position] & 0xFF;
            int id1 = data[position + 1] & 0xFF;
            int id2 = data[position + 2] & 0xFF;
            int id3 = data[position + 3] & 0xFF;
            if (id0 == 0) {
                break;
            }
            int frameSize = major == 4
                    ? (data[position + 4] & 0x7F) << 21 | (data[position + 5] & 0x7F) << 14 | (data[position + 6] & 0x7F) << 7 | (data[position + 7] & 0x7F)
                    : (data[position + 4] & 0xFF) << 24 | (data[position + 5] & 0xFF) << 16 | (data[position + 6] & 0xFF) << 8 | (data[position + 7] & 0xFF);
            int bodyStart = position + 10;
            if (frameSize <= 0 || bodyStart + frameSize > end) {
                break;
            }
            boolean wanted = framePredicate == null || framePredicate.a(major, id0, id1, id2, id3);
            if (wanted && id0 == 'T' && frameSize > 1) {
                Charset charset = charsetFor(data[bodyStart]);
                String value = new String(data, bodyStart + 1, frameSize - 1, charset).replace("\u0000", "").trim();
                frames.add(new TextFrame("" + (char) id0 + (char) id1 + (char) id2 + (char) id3, value));
            }
            position = bodyStart + frameSize;
        }
        return new k1.n0_2(frames.toArray());
    }

    private static Charset charsetFor(byte encoding) {
        switch (encoding) {
            case 1: return StandardCharsets.UTF_16;
            case 2: return StandardCharsets.UTF_16BE;
            case 3: return StandardCharsets.UTF_8;
            default: return StandardCharsets.ISO_8859_1;
        }
    }
}
