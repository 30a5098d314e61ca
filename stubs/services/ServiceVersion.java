// Stand-in for com.google.android.gms.common.GooglePlayServicesUtilLight's version lookup (the
// app calls it services.ServiceVersion). The device's Play services version: settable by a run or
// test, and by default one that has the code scanner.
package services;

import android.content.Context;

public final class ServiceVersion {
    public static int apkVersion = 242400000;

    private ServiceVersion() {
    }

    public static int getApkVersion(Context context) {
        return apkVersion;
    }
}
