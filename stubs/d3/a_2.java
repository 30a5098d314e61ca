// Stand-in for androidx.media3.common.AudioAttributes.Builder (the app calls it d3.a_2): a
// contentType, b flags, c usage, d allowedCapturePolicy, e spatializationBehavior, with the
// library's defaults.
package d3;

public class a_2 {
    public int a;
    public int b;
    public int c = 1;
    public int d = 1;
    public int e;

    /** kind: the merged class's variant; 0 is the builder */
    public a_2(int kind) {
    }
}
