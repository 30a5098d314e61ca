// Stand-in for the shaded string-concatenation helper of the Play libraries (concat = join the parts)
package strings;

public final class StringUtils {
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) sb.append(p);
        return sb.toString();
    }
}
