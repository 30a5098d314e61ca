// Stand-in for androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate (the app calls it
// q0.h_2): which ID3 frames to decode.
package q0;

public interface h_2 {
    boolean a(int majorVersion, int id0, int id1, int id2, int id3);
}
