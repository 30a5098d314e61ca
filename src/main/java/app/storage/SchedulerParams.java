package app.storage;

/**
 * The storage volume and folder a document-tree grant is asked for: kept by
 * FileBrowserUtils.buildExternalStorageUri in lastUriInfo and matched against the tree the user
 * picks in FileqwertFolderActivityQw.onActivityResult.
 */
public final class SchedulerParams {
    public final int kind;
    /** "primary" or the volume's folder name, e.g. "1A2B-3C4D". */
    public String volumeName;
    /** Folder path inside the volume, without a leading "/". */
    public String relativePath;
    /** The whole file-system path asked for. */
    public String path;

    public SchedulerParams(int kind) {
        this.kind = kind;
    }
}
