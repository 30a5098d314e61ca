/*
 * Collects unrelated low-level helpers: list allocation, %s formatting that survives a throwing
 * toString, strict decoding of three- and four-byte UTF-8 sequences into chars, and a one-bit left
 * shift of a 16-byte block. Malformed UTF-8 is reported by throwing what jg1.b() returns.
 */
package app.util2;

import com.google.android.gms.internal.ads.jg1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import strings.StringUtils;

public abstract class TextUtil {
    public static List newListWithCapacity(int i) {
        // A zero capacity returns the shared immutable empty list, so adding to it throws
        // UnsupportedOperationException; a negative capacity makes ArrayList throw
        // IllegalArgumentException.
        return i == 0 ? Collections.emptyList() : new ArrayList(i);
    }

    /**
     * Replaces each format placeholder in {@code template} with the corresponding arg. Placeholders
     * are denoted by "%s" (i.e, the same as {@link String#format(String, Object...)}. Differs from
     * {@link String#format(String, Object...)} in the way errors are handled. Arguments left over
     * are appended in square brackets.
     */
    public static String lenientFormat(String str, Object... objArr) {
        // The first pass replaces every argument with its String form in place, overwriting the
        // caller's array, so each toString() runs exactly once.
        int i = 0;
        while (true) {
            int length = objArr.length;
            if (i >= length) {
                break;
            }
            Object obj = objArr[i];
            String str2;
            if (obj == null) {
                str2 = "null";
            } else {
                try {
                    str2 = objArr[i].toString();
                } catch (Exception e) {
                    String name = objArr[i].getClass().getName();
                    String objectId = StringUtils.concat(name, "@", Integer.toHexString(System.identityHashCode(objArr[i])));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(objectId), e);
                    // A throwing toString is logged at WARNING and replaced by text like
                    // <pkg.Foo@1a2b threw java.lang.IllegalStateException>, so the arguments never
                    // make formatting fail.
                    str2 =  "<" + objectId + " threw " + e.getClass().getName() + ">";
                }
            }
            objArr[i] = str2;
            i++;
        }
        StringBuilder stringBuilder = new StringBuilder(objArr.length * 16 + str.length());
        int i2 = 0;
        i = 0;
        while (true) {
            Object[] objArr2 = objArr;
            if (i >= objArr2.length) {
                break;
            } else {
                int index = str.indexOf("%s", i2);
                if (index == -1) {
                    break;
                }
                stringBuilder.append(str, i2, index);
                stringBuilder.append(objArr[i]);
                i2 = index + 2;
                i++;
            }
        }
        // Text after the last used placeholder, including unmatched %s once arguments run out, is
        // copied verbatim: ("%s + %s", 1) gives "1 + %s".
        stringBuilder.append(str, i2, str.length());
        // Leftover arguments are listed, not lost: ("a %s", 1, 2, 3) gives "a 1 [2, 3]".
        if (i < objArr.length) {
            stringBuilder.append(" [");
            stringBuilder.append(objArr[i]);
            i++;
            while (true) {
                Object[] objArr3 = objArr;
                if (i >= objArr3.length) {
                    break;
                }
                stringBuilder.append(", ");
                stringBuilder.append(objArr[i]);
                i++;
            }
            stringBuilder.append(']');
        }
        return stringBuilder.toString();
    }

    /**
     * Same as {@link #lenientFormat}, but builds the text for an argument whose {@code toString()}
     * throws with explicitly sized {@link StringBuilder}s.
     */
    public static String lenientFormatWithFallback(String str, Object... objArr) {
        for (int i = 0; i < objArr.length; i++) {
            String str2;
            Object obj = objArr[i];
            if (obj == null) {
                str2 = "null";
            } else {
                try {
                    str2 = objArr[i].toString();
                } catch (Exception e) {
                    String name = objArr[i].getClass().getName();
                    String hexString = Integer.toHexString(System.identityHashCode(objArr[i]));
                    int length = name.length();
                    String valueOf = String.valueOf(hexString);
                    // Capacity is exact: the name, one for '@', and the hex digits.
                    String objectId = new StringBuilder((length + 1) + valueOf.length()).append(name).append('@').append(hexString).toString();
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", objectId.length() != 0 ? "Exception during lenientFormat for ".concat(objectId) : new String("Exception during lenientFormat for "), e);
                    String exceptionName = e.getClass().getName();
                    // The extra 9 is the fixed text '<', ' threw ' and '>' (1 + 7 + 1).
                    str2 = new StringBuilder(((objectId.length() + 9) + exceptionName.length()))
                            .append("<").append(objectId).append(" threw ").append(exceptionName).append(">").toString();
                }
            }
            objArr[i] = str2;
        }
        StringBuilder stringBuilder2 = new StringBuilder(str.length() + (objArr.length * 16));
        int i2 = 0;
        int i = 0;
        while (true) {
            Object[] objArr2 = objArr;
            if (i >= objArr2.length) {
                break;
            }
            int length2 = str.indexOf("%s", i2);
            if (length2 == -1) {
                break;
            }
            stringBuilder2.append(str, i2, length2);
            stringBuilder2.append(objArr[i]);
            i2 = length2 + 2;
            i++;
        }
        stringBuilder2.append(str, i2, str.length());
        if (i < objArr.length) {
            stringBuilder2.append(" [");
            stringBuilder2.append(objArr[i]);
            i++;
            while (true) {
                Object[] objArr3 = objArr;
                if (i >= objArr3.length) {
                    break;
                }
                stringBuilder2.append(", ");
                stringBuilder2.append(objArr[i]);
                i++;
            }
            stringBuilder2.append(']');
        }
        return stringBuilder2.toString();
    }

    public static boolean isNotContinuationByte(byte b) {
        // Continuation bytes 0x80 to 0xBF are -128 to -65 as signed bytes, so 0xBF gives false and
        // 0xC0 (-64) gives true.
        return b > (byte) -65;
    }

    /** Decodes a four-byte UTF-8 sequence into a surrogate pair at {@code cArr[i]} and {@code cArr[i + 1]}. */
    public static void decodeFourByteUtf8(byte b, byte b2, byte b3, byte b4, char[] cArr, int i) throws jg1 {
        // b << 28 keeps only the lead byte's low four bits at the top of the int, and b2 + 112 is
        // non-negative only when b2 is at least 0x90. The sum shifted by 30 is 0 only for valid
        // pairs: F0 needs b2 of 0x90 or more (no overlong forms), F4 needs b2 below 0x90 (nothing
        // above U+10FFFF), F1 to F3 take any continuation byte, and F5 and up fail.
        if (isNotContinuationByte(b2) || (((b2 + 112) + (b << 28)) >> 30) != 0 || isNotContinuationByte(b3) || isNotContinuationByte(b4)) {
            throw jg1.b();
        }
        // Takes 3 bits from the lead byte and 6 from each continuation byte, 21 bits in all.
        int codePoint = ((b & 7) << 18) | ((b2 & 63) << 12) | ((b3 & 63) << 6) | (b4 & 63);
        // 55232 is 0xD800 minus 0x40, which also removes the 0x10000 offset: U+1F600 gives 0xD83D
        // here and 0xDE00 below; cArr needs room at i + 1.
        cArr[i] = (char) ((codePoint >>> 10) + 55232);
        cArr[i + 1] = (char) ((codePoint & 1023) + 56320);
    }

    public static void decodeThreeByteUtf8(byte b, byte b2, byte b3, char[] cArr, int i) throws jg1 {
        if (!isNotContinuationByte(b2)) {
            if (b == (byte) -32) {
                // After E0, the second byte must be at least 0xA0 (-96), rejecting overlong forms
                // of values below U+0800.
                if (b2 < (byte) -96) {
                    throw jg1.b();
                }
                b = -32;
            }
            if (b == (byte) -19) {
                // After ED, the second byte must stay below 0xA0, which excludes the surrogate
                // range U+D800 to U+DFFF.
                if (b2 >= (byte) -96) {
                    throw jg1.b();
                }
                b = -19;
            }
            if (!isNotContinuationByte(b3)) {
                // 4 + 6 + 6 bits make one char: E2 82 AC gives 0x20AC.
                cArr[i] = (char) ((((b & 15) << 12) | ((b2 & 63) << 6)) | (b3 & 63));
                return;
            }
        }
        throw jg1.b();
    }

    /** Shifts a 16-byte block left by one bit, reducing with 0x87 when the top bit was set. */
    public static byte[] doubleBlock(byte[] bArr) {
        if (bArr.length != 16) {
            throw new IllegalArgumentException("value must be a block.");
        }
        byte[] bArr2 = new byte[16];
        int i = 0;
        while (i < 16) {
            byte b = bArr[i];
            // Shifting drops this byte's top bit; bytes 0 to 14 then take the next byte's top bit
            // as their low bit.
            bArr2[i] = (byte) (((byte) (b + b)) & 254);
            if (i < 15) {
                bArr2[i] = (byte) (bArr2[i] | ((byte) ((bArr[i + 1] >> 7) & 1)));
            }
            i++;
        }
        // bArr[0] >> 7 is -1 when its top bit is set and 0 otherwise, so the last byte is XORed
        // with 0x87 or 0; for example, 0x80 followed by zeros becomes zeros ending in 0x87.
        bArr2[15] = (byte) (((byte) ((bArr[0] >> 7) & 135)) ^ bArr2[15]);
        return bArr2;
    }
}
