// Stand-in for javax.inject.Provider as the datatransport runtime uses it (the app calls it w5.d_2).
package w5;

public interface d_2 {
    Object get();
}
