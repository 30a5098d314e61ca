// Stand-in for androidx.core.app.ActivityCompat.Api23Impl (the app calls it f0.a_2; c =
// shouldShowRequestPermissionRationale).
package f0;

import android.app.Activity;

public final class a_2 {

    private a_2() {
    }

    public static boolean c(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
