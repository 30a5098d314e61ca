package textutil;

/** Text helpers for the "Key=value<|>..." info strings. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Appends a field marker and its value, e.g. ("File=a", "<|>Screen=", "10x20"). */
    public static String appendField(String text, String marker, String value) {
        return text + marker + value;
    }
}
