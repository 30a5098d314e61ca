// Stand-in for kotlin.internal.PlatformImplementations (the app calls it
// app.platform.SuppressionSupport): addSuppressed hands on to Throwable's.
package app.platform;

public final class SuppressionSupport {
    public static final SuppressionSupport INSTANCE = new SuppressionSupport();

    private SuppressionSupport() {
    }

    public void addSuppressed(Throwable cause, Throwable exception) {
        if (cause != exception) {
            cause.addSuppressed(exception);
        }
    }
}
