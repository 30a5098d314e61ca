package app.work;

import app.util2.FontResultCallback;

public final class SuccessResult extends FontResultCallback {
    @Override
    public final String toString() {
        return "SUCCESS";
    }

    /**
     * Only code in this package can create one; ResultConstants holds the shared instance.
     */
    protected SuccessResult() {
        super(0);
    }
}
