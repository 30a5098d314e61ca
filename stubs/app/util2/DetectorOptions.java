// Stand-in for ML Kit's detector options base (the app calls it app.util2.DetectorOptions)
package app.util2;

public class DetectorOptions {
}
