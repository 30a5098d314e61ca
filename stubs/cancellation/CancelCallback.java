// Stand-in for androidx.core.os.CancellationSignal.OnCancelListener
package cancellation;

public interface CancelCallback {
    void onCancel();
}
