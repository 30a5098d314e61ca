// Stand-in for media3's DefaultExtractorInput as the ads SDK shades it (the app calls it z_2):
// reads from a byte array; peeks run ahead of the read position.
package com.google.android.gms.internal.ads;

import java.io.EOFException;
import java.io.IOException;

public class z_2 implements g0_2 {
    private final byte[] data;
    private int position;
    private int peekPosition;

    public z_2(byte[] data) {
        this.data = data;
    }

    @Override
    public boolean l(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException {
        if (peekPosition + length > data.length) {
            if (allowEndOfInput && peekPosition == data.length) {
                return false;
            }
            throw new EOFException();
        }
        System.arraycopy(data, peekPosition, target, offset, length);
        peekPosition += length;
        return true;
    }

    @Override
    public void k(int length) throws IOException {
        if (position + length > data.length) {
            throw new EOFException();
        }
        position += length;
        peekPosition = position;
    }
}
