// Stand-in for androidx.media3.common.Player.PositionInfo (the app calls it k1.w0_2)
package k1;

public class w0_2 {
}
