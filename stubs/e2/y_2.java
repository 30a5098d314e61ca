// Stand-in for androidx.media3.extractor.SeekMap (the app calls it e2.y_2).
package e2;

public interface y_2 {
}
