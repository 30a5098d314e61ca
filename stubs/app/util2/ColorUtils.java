// Stand-in for androidx.core.content.ContextCompat (the app calls it app.util2.ColorUtils; its
// callers also use several names for one ContextCompat method, all kept here).
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Process;

public final class ColorUtils {

    private ColorUtils() {
    }

    /** ContextCompat.getColor */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    /** ContextCompat.getColor, as AppHelper calls it */
    public static int resolveColor(Context context, int id) {
        return getColor(context, id);
    }

    /** ContextCompat.getColorStateList */
    public static ColorStateList getColorStateList(Context context, int id) {
        return context.getColorStateList(id);
    }

    /** ContextCompat.getDrawable */
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    /** ContextCompat.checkSelfPermission */
    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** ContextCompat.checkSelfPermission, as AppHelper calls it */
    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    /** ContextCompat.startForegroundService */
    public static void startForegroundService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /** ContextCompat.startForegroundService, as MainActivity calls it */
    public static void startServiceSafely(Context context, Intent intent) {
        startForegroundService(context, intent);
    }

    /** ContextCompat.startForegroundService, as RemoteDialogButtonListener calls it */
    public static void startServiceCompat(Context context, Intent intent) {
        startForegroundService(context, intent);
    }

    /** ContextCompat.startForegroundService, as DownloadQueue calls it */
    public static void startService(Context context, Intent intent) {
        startForegroundService(context, intent);
    }
}
