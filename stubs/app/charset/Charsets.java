// Stand-in for Guava's Charsets.UTF_8 as Media3 uses it (the app calls it app.charset.Charsets).
package app.charset;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Charsets {
    public static final Charset TEXT_CHARSET = StandardCharsets.UTF_8;

    private Charsets() {
    }
}
