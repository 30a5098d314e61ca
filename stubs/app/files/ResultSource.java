// Stand-in for ML Kit's lazy component provider (get = the component; com.google.firebase.inject.Provider)
package app.files;

public interface ResultSource {
    Object get();
}
