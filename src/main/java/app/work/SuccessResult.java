/*
 * Marks an operation state that finished well, printed as "SUCCESS".
 */
package app.work;

import androidx.work.Operation;

public final class SuccessResult extends Operation.State {
    @Override
    public final String toString() {
        return "SUCCESS";
    }

    protected SuccessResult() {
        super();
    }
}
