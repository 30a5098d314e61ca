// Stand-in for com.google.android.gms.ads.internal.zzu (the ads SDK's service registry): an error
// reporter (zzo), a URL/signal utility (zzp) and the measurement bridge (zzn), none of which has a
// service behind it here
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class zzu {
    private static final Reporter REPORTER = new Reporter();
    private static final Utils UTILS = new Utils();
    private static final Measurement MEASUREMENT = new Measurement();

    public static Reporter zzo() {
        return REPORTER;
    }

    public static Utils zzp() {
        return UTILS;
    }

    public static Measurement zzn() {
        return MEASUREMENT;
    }

    public static void zzB() {
    }

    public static final class Reporter {
        public void h(String where, Throwable t) {
            Log.w("Ads", where, t);
        }

        public void i(String where, Throwable t) {
            Log.w("Ads", where, t);
        }
    }

    public static final class Utils {
        /** The user agent-style version string for the given SDK version. */
        public String zzc(Context context, String afmaVersion) {
            return afmaVersion;
        }

        /** Whether the URL is an ad click URL. */
        public boolean zzi(String url) {
            return url != null && url.contains("/aclk");
        }

        /** Whether the URL is an ad impression URL. */
        public boolean zzj(String url) {
            return url != null && url.contains("/adview");
        }
    }

    public static final class Measurement {
        public String a(Context context) {
            return "";
        }

        public String b(Context context) {
            return "";
        }

        public String c(Context context) {
            return "";
        }

        public void d(Context context, String eventId, Map params) {
        }

        public void e(Context context, String eventId, Map params) {
        }

        /** No measurement SDK is present. */
        public boolean g(Context context) {
            return false;
        }
    }
}
