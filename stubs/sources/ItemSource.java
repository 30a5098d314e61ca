// Stand-in for a library callback interface the app's ValueWrapper also implements (the app calls
// it sources.ItemSource); no member of it is called.
package sources;

public interface ItemSource {
}
