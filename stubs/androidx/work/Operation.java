// Stand-in for androidx.work.Operation (the app's app/work results extend its State).
package androidx.work;

public interface Operation {
    /** The state of an Operation; SUCCESS, IN_PROGRESS and FAILURE subclass it. */
    abstract class State {
        public State() {
        }
    }
}
