// Stand-in for ReLinker's logger (the app calls it x5.c_2; d = log a formatted message).
package x5;

import android.util.Log;

public final class c_2 {
    public static void d(String format, Object[] args) {
        Log.d("ReLinker", String.format(java.util.Locale.US, format, args));
    }
}
