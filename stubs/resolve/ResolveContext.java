// Stand-in for Firebase components' ComponentContainer as a factory sees it (the app calls it
// resolve.ResolveContext).
package resolve;

public interface ResolveContext {
}
