// Stand-in for Media3's WebvttCueParser (the app calls it app.webvtt.WebvttCueParser): cue
// settings "line:" and "position:" (percentages), and cue text with its tags removed and the
// basic entities decoded.
package app.webvtt;

import java.util.List;
import java.util.regex.Pattern;

public final class WebvttCueParser {
    public static final Pattern HEADER_PATTERN = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+)(.*)?$");

    private WebvttCueParser() {
    }

    public static void parseSettings(String settings, WebvttCueInfoBuilder builder) {
        for (String part : settings.trim().split("\\s+")) {
            int colon = part.indexOf(':');
            if (colon <= 0) {
                continue;
            }
            String name = part.substring(0, colon);
            String value = part.substring(colon + 1).split(",")[0];
            try {
                if (name.equals("line")) {
                    builder.line = value.endsWith("%") ? Float.parseFloat(value.substring(0, value.length() - 1)) / 100f : Float.parseFloat(value);
                } else if (name.equals("position") && value.endsWith("%")) {
                    builder.position = Float.parseFloat(value.substring(0, value.length() - 1)) / 100f;
                }
            } catch (NumberFormatException ignored) {
                // a malformed setting is skipped, as Media3 does
            }
        }
    }

    public static CharSequence parseText(String id, String markup, List styles) {
        return markup.replaceAll("<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&nbsp;", "\u00a0").replace("&amp;", "&");
    }
}
