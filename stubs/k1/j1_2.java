// Stand-in for androidx.media3.common.TrackSelectionParameters (the app calls it k1.j1_2)
package k1;

public class j1_2 {
}
