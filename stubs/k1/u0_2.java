// Stand-in for androidx.media3.common.Player.Events (the app calls it k1.u0_2)
package k1;

public class u0_2 {
}
