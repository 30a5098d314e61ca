// Stand-in for androidx.media3.common.Metadata (the app calls it k1.n0_2)
package k1;

public class n0_2 {
}
