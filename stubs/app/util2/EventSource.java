// Stand-in for ML Kit's logging event (the app calls it app.util2.EventSource): the event kind
// put into the logging session.
package app.util2;

public class EventSource {
    public final int eventType;

    public EventSource(int eventType) {
        this.eventType = eventType;
    }
}
