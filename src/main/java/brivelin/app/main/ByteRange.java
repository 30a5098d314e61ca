/*
 * Turns one range spec into first and last byte offsets plus a start and a length. Any spec that
 * cannot be parsed or falls out of bounds leaves the defaults in place.
 */
package brivelin.app.main;

import java.util.regex.Pattern;

/**
 * Parses an HTTP "bytes=" range value against the total content length.
 */
public final class ByteRange {
    public long firstByte = -1;
    public long lastByte = -1;

    public long start = -1;
    public long length = 0;

    public ByteRange(String value, long totalLength) {
        // Everything up to and including "bytes=" is dropped, so "bytes=0-99" becomes "0-99".
        value = value.substring(value.indexOf("bytes=") + "bytes=".length());
        if (value.isEmpty()) {
            return;
        }
        String[] pos = value.split(Pattern.quote("-"));
        if (pos.length < 1) {
            return;
        }
        // A non-numeric part prints its stack trace and stays at -1, so the checks below treat it
        // as missing.
        long first = -1;
        String sv = pos[0].trim();
        long tv;
        if (!sv.isEmpty()) {
            try {
                tv = Long.parseLong(sv);
                first = tv;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        long last = -1;
        if (pos.length == 2) {
            sv = pos[1].trim();
            if (!sv.isEmpty()) {
                try {
                    tv = Long.parseLong(sv);
                    last = tv;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        long len = 0;
        // When both ends are given, "0-99" with totalLength 1000 gives len 100, while a last value
        // of 1000 or more is rejected.
        if (first >= 0 && last >= 0) {
            len = last - first + 1;
            if (last < first || last >= totalLength || len > totalLength || len <= 0) {
                return;
            }
        } else if (first >= 0) {
            // For an open end, "500-" with totalLength 1000 sets last to 999 and len to 500.
            last = totalLength - 1;
            len = last - first + 1;
            if (last < first || len > totalLength || len <= 0) {
                return;
            }
        } else if (last >= 0) {
            // When only a last value is given, it is taken as a count from the end: "-200" with
            // totalLength 1000 gives first 800, last 999 and len 200.
            first = totalLength - last;
            last = first + last - 1;
            len = last - first + 1;
            if (last < first || last >= totalLength || len > totalLength || len <= 0) {
                return;
            }
        } else {
            return;
        }
        // The fields are set only after every check has passed, so a rejected range keeps
        // firstByte, lastByte and start at -1 and length at 0.
        firstByte = first;
        lastByte = last;
        start = firstByte;
        length = len;
    }
}
