// Stand-in for androidx.media3.common.AudioAttributes (the app calls it k1.f_2).
package k1;

public final class f_2 {

    /** contentType, flags, usage, allowedCapturePolicy, spatializationBehavior. */
    public final int a;
    public final int b;
    public final int c;
    public final int d;
    public final int e;

    public f_2(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior) {
        this.a = contentType;
        this.b = flags;
        this.c = usage;
        this.d = allowedCapturePolicy;
        this.e = spatializationBehavior;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof f_2)) {
            return false;
        }
        f_2 other = (f_2) o;
        return a == other.a && b == other.b && c == other.c && d == other.d && e == other.e;
    }

    @Override
    public int hashCode() {
        // Media3 seeds this hash with 17, but this stub starts from contentType, so the hash
        // values differ.
        return ((((a * 31) + b) * 31 + c) * 31 + d) * 31 + e;
    }
}
