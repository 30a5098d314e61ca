// Stand-in for androidx.media3.exoplayer.PlayerMessage (the app calls it r1.i1_2).
package r1;

public final class i1_2 {

    public boolean isCanceled;

    /** cancel() */
    public synchronized i1_2 cancel() {
        isCanceled = true;
        return this;
    }
}
