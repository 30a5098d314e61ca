package transfer;

/**
 * Shared state of one copy/move/delete batch (FileTransferTask and the fileutil transfer
 * helpers): the cancel flag set from the progress dialog, the same-root move decision, the scan
 * totals and the write access per storage root.
 */
public final class TaskState {
    /** Set by the progress dialog's cancel button; the transfer loops stop at the next check. */
    public volatile boolean cancelled;
    /** "yes", "no" or "check": whether a move stays on one storage root (rename) or copies. */
    public Object moveCheck;
    /** The FileScanState with the batch totals, for the progress dialog. */
    public Object scanState;
    /** True when sources can be deleted directly through File; else writeAccess is used. */
    public boolean storageWritable;
    /** HashMap storage root -> "normal", a tree Uri string or "no_write". */
    public Object writeAccess;
}
