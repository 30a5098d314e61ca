// Stand-in for ML Kit's detector options base (the app calls it app.util2.DetectorOptions)
package app.util2;

public class DetectorOptions {
    /** hands a logging event to ML Kit's logging service, which is not rebuilt: the event is dropped */
    public void submit(Object event) {
    }
}
