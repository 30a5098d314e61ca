// Stand-in for androidx.core.app.ActivityCompat.Api31Impl (the app calls it f0.b_2; b =
// shouldShowRequestPermissionRationale, which on API 31 asks the PackageManager).
package f0;

import android.app.Activity;
import android.content.pm.PackageManager;

public final class b_2 {

    private b_2() {
    }

    public static boolean b(Activity activity, String permission) {
        try {
            PackageManager pm = activity.getApplication().getPackageManager();
            return (Boolean) PackageManager.class
                    .getMethod("shouldShowRequestPermissionRationale", String.class)
                    .invoke(pm, permission);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
    }
}
