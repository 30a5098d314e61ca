/*
 * Marks an operation state that carries its failure cause; toString shows the cause's message,
 * e.g. "FAILURE (timeout)".
 */
package app.work;

import androidx.work.Operation;

public final class FailureResult extends Operation.State {
    public final Throwable cause;

    public FailureResult(Throwable throwable) {
        this.cause = throwable;
    }

    @Override
    public final String toString() {
        return String.format("FAILURE (%s)", this.cause.getMessage());
    }
}
