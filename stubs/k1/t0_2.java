// Stand-in for androidx.media3.common.Player.Commands (the app calls it k1.t0_2)
package k1;

public class t0_2 {
}
