// Stand-in for com.bumptech.glide.signature.ObjectKey (the app calls it keys.StringKey): a cache
// signature; two requests with equal keys share a cached image.
package keys;

public final class StringKey {
    public final Object object;

    public StringKey(Object object) {
        this.object = object;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringKey && String.valueOf(object).equals(String.valueOf(((StringKey) o).object));
    }

    @Override
    public int hashCode() {
        return String.valueOf(object).hashCode();
    }

    @Override
    public String toString() {
        return "StringKey{" + object + "}";
    }
}
