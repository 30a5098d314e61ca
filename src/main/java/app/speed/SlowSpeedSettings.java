package app.speed;

/**
 * The slow-speed download settings the init config's dl_settings give (threads_default,
 * partial_download_range, force_set); they win over the user's sp_slow_speed_* preferences.
 */
public final class SlowSpeedSettings {
    public final int threadCount;
    /** Bytes per ranged request; -1 or less means no limit. */
    public final int chunkSize;
    /** force_set: the user's own settings do not replace these. */
    public final boolean active;

    public SlowSpeedSettings(int threadCount, int chunkSize, boolean active) {
        this.threadCount = threadCount;
        this.chunkSize = chunkSize;
        this.active = active;
    }
}
