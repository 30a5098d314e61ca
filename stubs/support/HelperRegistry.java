// Stand-in for the ML Kit common component registry (initialize = make the shared components ready)
package support;

public final class HelperRegistry {
    private static boolean initialized;

    public static synchronized void initialize() {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
