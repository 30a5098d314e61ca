// Stand-in for com.google.android.gms.tasks.OnSuccessListener (the app calls it v7.f_2).
package v7;

public interface f_2 {
    void onSuccess(Object result);
}
