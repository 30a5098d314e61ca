// Stand-in for com.bumptech.glide.TransitionOptions (the app calls it u5.b_2): how a loaded image
// replaces the placeholder; the stand-in shows it at once.
package u5;

public class b_2 {
}
