// Stand-in for androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback (the app calls
// it f0.PermissionResultCallback).
package f0;

public interface PermissionResultCallback {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
