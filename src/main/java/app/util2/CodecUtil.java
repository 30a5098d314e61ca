/*
 * Builds codec identifier strings for AVC (avc1.) and HEVC (hvc1.) from profile, level and
 * constraint fields, and exposes a four-byte start code.
 */
package app.util2;

import formatting.FormatUtils;

/** Defines common codec specific constants and helper methods. */
public abstract class CodecUtil {

    public static final   byte[] START_CODE = new byte[] {0x00, 0x00, 0x00, 0x01};
    public static final String[] PROFILE_NAMES = new String[] {"", "A", "B", "C"};

    public static String formatAvcCodec(int profile, int profileCompatibility, int level) {
        // Each field becomes at least two uppercase hex digits: profile 100, compatibility 0 and
        // level 31 give avc1.64001F.
        return String.format("avc1.%02X%02X%02X", profile, profileCompatibility, level);
    }

    public static String formatHevcCodec(
            int generalProfileSpace,
            boolean generalTierFlag,
            int generalProfileIdc,
            int generalProfileCompatibilityFlags,
            int[] constraintBytes,
            int generalLevelIdc) {
        // generalProfileSpace indexes PROFILE_NAMES, so only 0 to 3 work; the profile idc and
        // level stay decimal while the compatibility flags are hex, and the tier flag gives H or
        // L.
        StringBuilder builder =
                new StringBuilder(FormatUtils.formatInvariant("hvc1.%s%d.%X.%c%d",PROFILE_NAMES[generalProfileSpace],
                                generalProfileIdc,
                                generalProfileCompatibilityFlags,
                                generalTierFlag ? 'H' : 'L',
                                generalLevelIdc


        ));

        // Trailing zero bytes are dropped before appending: {0x90, 0, 0, 0, 0, 0} adds only .90,
        // and all zeros add nothing.
        int nonZeroConstraintsIndex = constraintBytes.length;
        while (nonZeroConstraintsIndex > 0 && constraintBytes[nonZeroConstraintsIndex - 1] == 0) {
            nonZeroConstraintsIndex--;
        }

        for (int i = 0; i < nonZeroConstraintsIndex; i++) {
            builder.append(String.format(".%02X", constraintBytes[i]));
        }
        return builder.toString();
    }
}
