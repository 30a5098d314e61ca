// Stand-in for Guava's Preconditions/Strings.lenientFormat (shaded; the app calls it app.util2.Messages)
package app.util2;

public final class Messages {
    public static int checkElementIndex(int index, int size) {
        // A negative size is not checked first here; Guava throws IllegalArgumentException for it.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(index < 0
                    ? formatMessage("%s (%s) must not be negative", "index", index)
                    : formatMessage("%s (%s) must be less than size (%s)", "index", index, size));
        }
        return index;
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(formatMessage("start index (%s), end index (%s), size (%s)", start, end, size));
        }
    }

    /** Replaces each %s with the next argument; extra arguments are appended in brackets. */
    public static String formatMessage(String template, Object... args) {
        template = String.valueOf(template);
        if (args == null) args = new Object[]{"(Object[])null"};
        StringBuilder sb = new StringBuilder(template.length() + 16 * args.length);
        int start = 0;
        int i = 0;
        while (i < args.length) {
            int at = template.indexOf("%s", start);
            if (at == -1) break;
            // A throwing toString propagates from this append, unlike Guava's lenientFormat, which
            // substitutes a placeholder.
            sb.append(template, start, at).append(args[i++]);
            start = at + 2;
        }
        sb.append(template, start, template.length());
        if (i < args.length) {
            sb.append(" [").append(args[i++]);
            while (i < args.length) sb.append(", ").append(args[i++]);
            sb.append(']');
        }
        return sb.toString();
    }
}
