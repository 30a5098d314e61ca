// Stand-in for com.google.android.gms.common.GoogleApiAvailabilityLight (isGooglePlayServicesAvailable)
package availability;

import android.content.Context;
import android.content.pm.PackageManager;

public class AvailabilityChecker {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    /** SUCCESS only when the Play services package is installed on the device. */
    public int checkAvailability(Context context, int minApkVersion) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return SERVICE_MISSING;
        }
    }
}
