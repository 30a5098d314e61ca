/*
 * Marks an operation state as still running, printed as "IN_PROGRESS".
 */
package app.work;

import androidx.work.Operation;

public final class InProgressResult extends Operation.State {
    @Override
    public final String toString() {
        return "IN_PROGRESS";
    }

    protected InProgressResult() {
        super();
    }
}
