// Stand-in for androidx.media3.exoplayer.SeekParameters (the app calls it r1.n1_2).
package r1;

public final class n1_2 {

    /** EXACT (also DEFAULT): seek to the exact position. */
    public static final n1_2 c = new n1_2(0L, 0L);
    /** CLOSEST_SYNC: seek to the nearest sync frame. */
    public static final n1_2 d = new n1_2(Long.MAX_VALUE, Long.MAX_VALUE);

    /** toleranceBeforeUs */
    public final long a;
    /** toleranceAfterUs */
    public final long b;

    public n1_2(long toleranceBeforeUs, long toleranceAfterUs) {
        this.a = toleranceBeforeUs;
        this.b = toleranceAfterUs;
    }
}
