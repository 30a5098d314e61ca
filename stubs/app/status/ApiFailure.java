// Stand-in for com.google.android.gms.common.api.ApiException (the app calls it
// app.status.ApiFailure): the failed call's status code.
package app.status;

public class ApiFailure extends Exception {
    public static final class Status {
        public final int statusCode;

        public Status(int statusCode) {
            this.statusCode = statusCode;
        }
    }

    public final Status status;

    public ApiFailure(int statusCode) {
        super(statusCode + ": ");
        this.status = new Status(statusCode);
    }
}
