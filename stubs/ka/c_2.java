// Stand-in for the code scanner's result hand-off (the app calls it ka.c_2; c =
// onResult(barcode, errorCode)): completes the pending scan task with the barcode, or fails it
// with the error code when there is no barcode.
package ka;

import errors.ScannerException;
import tasks.Task;

public final class c_2 {
    /** the scan task waiting for the delegate activity's result */
    public static Task pending;

    private c_2() {
    }

    public static synchronized void c(ia.a_2 barcode, int errorCode) {
        Task task = pending;
        pending = null;
        if (task == null) {
            return;
        }
        if (barcode != null) {
            task.setResult(barcode);
        } else {
            task.setException(new ScannerException("Failed to scan code.", errorCode));
        }
    }
}
