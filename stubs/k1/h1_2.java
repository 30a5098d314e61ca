// Stand-in for androidx.media3.common.Tracks (the app calls it k1.h1_2)
package k1;

public class h1_2 {
}
