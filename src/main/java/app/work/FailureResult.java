package app.work;

import app.util2.FontResultCallback;

public final class FailureResult extends FontResultCallback {
    public final Throwable cause;

    public FailureResult(Throwable throwable) {
        this.cause = throwable;
    }

    @Override
    public final String toString() {
        // A null cause throws here. A null message prints as "FAILURE (null)".
        return String.format("FAILURE (%s)", this.cause.getMessage());
    }
}
