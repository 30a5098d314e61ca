// Stand-in for Glide's UnitTranscoder (the app calls it a2.b_2; W = its single instance): hands
// the resource on unchanged.
package a2;

public final class b_2 implements o5.a_2 {
    public static final b_2 W = new b_2();

    private b_2() {
    }
}
