// Stand-in for javax.inject.Provider (the app calls it app.inject.Provider).
package app.inject;

public interface Provider {
    Object get();
}
