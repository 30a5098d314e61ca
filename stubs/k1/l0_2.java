// Stand-in for androidx.media3.common.MediaMetadata (the app calls it k1.l0_2)
package k1;

public class l0_2 {
}
