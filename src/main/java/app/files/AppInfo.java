/*
 * Returns the running package's version code as a decimal string. If the package manager cannot
 * find the package, it logs the error and returns an empty string instead.
 */
package app.files;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.internal.ads.g80;

/**
 * Utility class providing access to general application information.
 */
public abstract class AppInfo {
    public static final g80 logger = new g80("CommonUtils", "", 1);

    public static String getAppVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            String strConcat = "Exception thrown when trying to get app version ".concat(e.toString());
            g80 g80Var = AppInfo.logger;
            // The message is written only when the logger's tag is loggable at level 6, which is
            // Log.ERROR. The value read as prefix is prepended to it when non-null.
            if (Log.isLoggable(g80Var.D, 6)) {
                String prefix = g80Var.E;
                Log.e("CommonUtils", prefix != null ? prefix.concat(strConcat) : strConcat);
            }
            return "";
        }
    }
}
