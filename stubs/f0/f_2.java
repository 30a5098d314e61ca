// Stand-in for androidx.core.app.ActivityCompat (the app calls it f0.f_2; e = requestPermissions).
package f0;

import android.app.Activity;
import android.text.TextUtils;

public final class f_2 {

    private f_2() {
    }

    /** ActivityCompat.requestPermissions */
    public static void e(Activity activity, String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (TextUtils.isEmpty(permission)) {
                throw new IllegalArgumentException("Permission request for permissions "
                        + java.util.Arrays.toString(permissions) + " must not contain null or empty values");
            }
        }
        // Unlike ActivityCompat, there is no delegate hook and no fallback for Android versions
        // before API 23.
        activity.requestPermissions(permissions, requestCode);
    }
}
