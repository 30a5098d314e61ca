// Stand-in for androidx.media3.common.util.Util.SDK_INT (the app calls it app.common.PlatformUtil).
package app.common;

public final class PlatformUtil {
    public static final int SDK_INT = android.os.Build.VERSION.SDK_INT;

    private PlatformUtil() {
    }
}
