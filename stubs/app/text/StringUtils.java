// Stand-in for kotlin's string-template helper (the app calls it app.text.StringUtils):
// joins the parts into one string.
package app.text;

public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
