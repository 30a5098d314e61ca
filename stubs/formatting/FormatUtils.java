// Stand-in for androidx.media3.common.util.Util.formatInvariant (the app calls it
// formatting.FormatUtils): String.format in the US locale.
package formatting;

import java.util.Locale;

public final class FormatUtils {
    public static String formatInvariant(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
