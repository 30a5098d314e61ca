package app.work;

import app.util2.FontResultCallback;

public final class InProgressResult extends FontResultCallback {
    @Override
    public final String toString() {
        return "IN_PROGRESS";
    }

    /**
     * Only code in this package can create one; ResultConstants holds the shared instance.
     */
    protected InProgressResult() {
        super(0);
    }
}
