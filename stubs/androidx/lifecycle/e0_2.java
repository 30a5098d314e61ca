// Stand-in for androidx.lifecycle.Observer (the app calls it androidx.lifecycle.e0_2;
// k = onChanged).
package androidx.lifecycle;

public interface e0_2 {
    void k(Object value);
}
