// Stand-in for kotlinx.coroutines.DispatchedTask (the app calls it ub.x_2): h is takeState, e the
// failure of a state, f its value.
package ub;

public abstract class x_2 implements Runnable {

    /** CompletedExceptionally: a state that holds a failure. */
    public static final class CompletedExceptionally {
        public final Throwable cause;

        public CompletedExceptionally(Throwable cause) {
            this.cause = cause;
        }
    }

    /** takeState() */
    public abstract Object h();

    /** getExceptionalResult(state) */
    public Throwable e(Object state) {
        return state instanceof CompletedExceptionally ? ((CompletedExceptionally) state).cause : null;
    }

    /** getSuccessfulResult(state) */
    public Object f(Object state) {
        return state;
    }
}
