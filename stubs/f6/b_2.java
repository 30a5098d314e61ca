// Stand-in for a one-argument callback of the datatransport runtime (the app calls it f6.b_2; accept = a).
package f6;

public interface b_2 {
    void a(Object value);
}
