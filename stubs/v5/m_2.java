// Stand-in for com.bumptech.glide.util.Util (the app calls it v5.m_2): a is its hex digit table.
package v5;

public final class m_2 {
    public static final char[] a = "0123456789abcdef".toCharArray();

    private m_2() {
    }
}
