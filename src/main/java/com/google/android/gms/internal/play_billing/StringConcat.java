package com.google.android.gms.internal.play_billing;

/** String joins the conversion dialog uses to build FFmpeg filter arguments and labels. */
public final class StringConcat {

    public static StringBuilder newBuilder(String a) {
        return new StringBuilder(a);
    }

    public static StringBuilder newJoinedBuilder(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concatInt(String a, int b) {
        return a + b;
    }

    public static String wrapInt(String a, int b, String c) {
        return a + b + c;
    }

    /** Ends a filter begun in builder with its last number and what follows it. */
    public static String buildFilterChain(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
