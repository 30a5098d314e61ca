// Stand-in for media3's ParsableByteArray as the ads SDK shades it (the app calls it mm0):
// a = data, i = setPosition, p = readInt (big-endian), readLittleEndianUnsignedInt.
package com.google.android.gms.internal.ads;

public class mm0 {
    public byte[] a;
    private int position;

    public mm0(int size) {
        this.a = new byte[size];
    }

    public void i(int position) {
        this.position = position;
    }

    public int p() {
        int value = (a[position] & 0xFF) << 24 | (a[position + 1] & 0xFF) << 16 | (a[position + 2] & 0xFF) << 8 | (a[position + 3] & 0xFF);
        position += 4;
        return value;
    }

    public long readLittleEndianUnsignedInt() {
        long value = (a[position] & 0xFFL) | (a[position + 1] & 0xFFL) << 8 | (a[position + 2] & 0xFFL) << 16 | (a[position + 3] & 0xFFL) << 24;
        position += 4;
        return value;
    }
}
