// Stand-in for kotlin.coroutines.jvm.internal.CoroutineStackFrame (the app calls it hb.d_2):
// a() is callerFrame.
package hb;

public interface d_2 extends fb.e_2 {
    d_2 a();
}
