// Stand-in for androidx.activity.result.ActivityResultRegistry.CallbackAndContract (the app calls it
// f.ResultEntry): the registered callback of one key.
package f;

public class ResultEntry {
    public final ResultCallback callback;

    public ResultEntry(ResultCallback callback) {
        this.callback = callback;
    }
}
