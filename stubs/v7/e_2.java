// Stand-in for com.google.android.gms.tasks.OnFailureListener (the app calls it v7.e_2); M = onFailure.
package v7;

public interface e_2 {
    void M(Exception e);
}
