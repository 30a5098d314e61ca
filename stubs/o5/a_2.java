// Stand-in for Glide's ResourceTranscoder (the app calls it o5.a_2): turns a decoded resource
// into another type.
package o5;

public interface a_2 {
}
