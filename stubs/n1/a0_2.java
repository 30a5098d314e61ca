// Stand-in for androidx.media3.common.util.Util (the app calls it n1.a0_2).
package n1;

import android.os.Build;

import java.util.Objects;

public final class a0_2 {

    /** SDK_INT */
    public static final int a = Build.VERSION.SDK_INT;

    private a0_2() {
    }

    /** areEqual */
    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** msToUs: C.TIME_UNSET and C.TIME_END_OF_SOURCE pass unchanged. */
    public static long H(long timeMs) {
        return (timeMs == Long.MIN_VALUE + 1 || timeMs == Long.MIN_VALUE) ? timeMs : timeMs * 1000L;
    }
}
