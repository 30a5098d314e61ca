// Stand-in for androidx.media3.common.DeviceInfo (the app calls it k1.n_2)
package k1;

public class n_2 {
}
