// Stand-in for Guava's Preconditions.checkArgument overloads (the app calls it app.util.ArgChecks):
// throws IllegalArgumentException with the %s template filled in when the condition is false.
package app.util;

public final class ArgChecks {
    private ArgChecks() {
    }

    public static void checkLongArgument(boolean condition, String template, long value) {
        if (!condition) {
            throw new IllegalArgumentException(template.replaceFirst("%s", String.valueOf(value)));
        }
    }

    public static void checkIntArguments(boolean condition, String template, int first, int second) {
        if (!condition) {
            throw new IllegalArgumentException(template.replaceFirst("%s", String.valueOf(first))
                    .replaceFirst("%s", String.valueOf(second)));
        }
    }
}
