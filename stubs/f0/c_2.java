// Stand-in for androidx.core.app.ActivityCompat.Api32Impl (the app calls it f0.c_2; a =
// shouldShowRequestPermissionRationale).
package f0;

import android.app.Activity;

public final class c_2 {

    private c_2() {
    }

    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
