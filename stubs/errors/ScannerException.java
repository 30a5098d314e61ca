// Stand-in for com.google.mlkit.common.MlKitException (the app calls it errors.ScannerException).
package errors;

public class ScannerException extends Exception {
    /** 201 CANCELLED, 207 code scanner unavailable, ... */
    public final int code;

    public ScannerException(String message, int code) {
        super(message);
        this.code = code;
    }
}
