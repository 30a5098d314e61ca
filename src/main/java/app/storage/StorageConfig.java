// The low-storage warning level FileUtils.isLowStorage reads (no writer in the first commit).
package app.storage;

public final class StorageConfig {
    public static int level;

    private StorageConfig() {
    }
}
