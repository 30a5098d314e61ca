// Stand-in for androidx.media3.exoplayer.trackselection.DefaultTrackSelector (the app calls it
// a2.r_2): keeps the audio attributes under its lock; with no renderers there is nothing to
// select again.
package a2;

public class r_2 {
    /** lock */
    public final Object c = new Object();
    /** audioAttributes, AudioAttributes.DEFAULT at first */
    public k1.f_2 i = new k1.f_2(0, 0, 1, 1, 0);

    /** invalidate(): the selections would be made again; there are none. */
    public void g() {
    }
}
