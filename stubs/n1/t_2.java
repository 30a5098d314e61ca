// Stand-in for androidx.media3.common.util.ParsableByteArray (the app calls it n1.t_2): a byte
// array read from a position.
package n1;

public final class t_2 {

    /** data */
    public byte[] a;
    private int position;

    public t_2(int limit) {
        this.a = new byte[limit];
    }

    /** setPosition */
    public void G(int newPosition) {
        this.position = newPosition;
    }

    /** skipBytes */
    public void H(int bytes) {
        this.position += bytes;
    }

    /** readUnsignedInt24 */
    public int x() {
        int value = (a[position] & 0xFF) << 16 | (a[position + 1] & 0xFF) << 8 | (a[position + 2] & 0xFF);
        position += 3;
        return value;
    }

    /** readSynchSafeInt: four 7-bit bytes. */
    public int u() {
        int b1 = a[position] & 0xFF;
        int b2 = a[position + 1] & 0xFF;
        int b3 = a[position + 2] & 0xFF;
        int b4 = a[position + 3] & 0xFF;
        position += 4;
        return (b1 << 21) | (b2 << 14) | (b3 << 7) | b4;
    }
}
