// Stand-in for kotlin.coroutines.Continuation as seen by the frame walker (the app calls it fb.e_2).
package fb;

public interface e_2 {
}
