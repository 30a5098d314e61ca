// Stand-in for Glide's TranscoderRegistry.Entry (the app calls it o5.b_2): a = fromClass,
// b = toClass, c = the transcoder.
package o5;

public class b_2 {
    public final Class a;
    public final Class b;
    public final a_2 c;

    public b_2(Class a, Class b, a_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
