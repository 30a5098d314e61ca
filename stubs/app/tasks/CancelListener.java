// Stand-in for com.google.android.gms.tasks.OnCanceledListener (the app calls it app.tasks.CancelListener).
package app.tasks;

public interface CancelListener {
    void onCanceled();
}
