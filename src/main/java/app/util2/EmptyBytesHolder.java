package app.util2;

/**
 * Holder for the empty bytes array
 */
public abstract class EmptyBytesHolder {
    /**
     * A zero-length array has nothing to modify, so one instance is shared.
     */
    public static final byte[] bytes = new byte[0];
}
