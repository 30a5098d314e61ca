package r3;

/**
 * String building helper (an R8 outline): appends a number and a text and returns the result.
 */
public final class c_2 {

    private c_2() {
    }

    public static String h(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
