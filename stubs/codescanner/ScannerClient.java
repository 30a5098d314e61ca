// Stand-in for the ML Kit code scanner, GmsBarcodeScanner (the app calls it
// codescanner.ScannerClient). A camera device: a scan returns the raw value the run or test has
// supplied through setRawValue (the value is used once), or fails as cancelled when none is.
package codescanner;

import android.content.Context;

import api.Module;
import errors.ScannerException;
import scanner.ScanParams;
import tasks.Task;

public class ScannerClient implements Module {
    /** the scanner module is installed on this device */
    public static boolean installed = true;
    private static String pendingRawValue;

    public final Context context;
    public final ScanParams options;

    public ScannerClient(Context context, ScanParams options) {
        this.context = context;
        this.options = options;
    }

    /** What the camera sees next: the raw value of the next scanned code. */
    public static synchronized void setRawValue(String rawValue) {
        pendingRawValue = rawValue;
    }

    private static synchronized String takeRawValue() {
        String value = pendingRawValue;
        pendingRawValue = null;
        return value;
    }

    /** logs an event for the scanner's analytics: none are sent */
    public void logEvent(int event, long elapsedRealtime, long currentTime) {
    }

    /** startScan(): the barcode (ia.a_2) of the raw value supplied, or a cancelled failure. */
    public Task scan() {
        Task task = new Task();
        String rawValue = takeRawValue();
        if (rawValue == null) {
            task.setException(new ScannerException("The scan was cancelled.", 201));
        } else {
            task.setResult(new ia.a_2(rawValue));
        }
        return task;
    }
}
