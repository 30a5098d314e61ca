// Stand-in for the ads SDK's table of hidden strings (the app calls it app.host.StringUtil). The
// strings stay hidden: there is no table here, and get refuses.
package app.host;

public final class StringUtil {
    public static String get(int index) {
        throw new UnsupportedOperationException("hidden string " + index + " is not available");
    }
}
