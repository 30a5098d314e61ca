// Stand-in for androidx.activity.result.contract.ActivityResultContract.SynchronousResult
package app.results;

public final class SyncResult {
    public final Object value;

    public SyncResult(Object value) {
        this.value = value;
    }
}
