// Stand-in for androidx.media3.extractor.ExtractorOutput (the app calls it e2.p_2):
// track = k, seekMap = o, endTracks = b.
package e2;

public interface p_2 {
    e0_2 k(int id, int type);

    void o(y_2 seekMap);

    void b();
}
