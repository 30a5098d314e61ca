// Stand-in for androidx.activity.result.ActivityResultCallback (the app calls it f.ResultCallback;
// dispatch = onActivityResult).
package f;

public interface ResultCallback {
    void dispatch(Object result);
}
