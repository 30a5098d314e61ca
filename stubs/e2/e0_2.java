// Stand-in for androidx.media3.extractor.TrackOutput (the app calls it e2.e0_2).
package e2;

public interface e0_2 {
}
