// Stand-in for androidx.media3.common.PlaybackParameters (the app calls it k1.r0_2)
package k1;

public class r0_2 {
}
