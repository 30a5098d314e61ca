// Stand-in for Guava's Longs.AsciiDigits (the app calls it app.primitives.DigitTable): the digit
// value of each ASCII character in radix 36, -1 for the others.
package app.primitives;

public final class DigitTable {
    public static final byte[] values = new byte[128];

    static {
        java.util.Arrays.fill(values, (byte) -1);
        for (int i = 0; i < 10; i++) {
            values['0' + i] = (byte) i;
        }
        for (int i = 0; i < 26; i++) {
            values['A' + i] = (byte) (10 + i);
            values['a' + i] = (byte) (10 + i);
        }
    }

    private DigitTable() {
    }
}
