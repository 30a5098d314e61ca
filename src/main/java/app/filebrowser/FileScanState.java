/*
 * Holds the options and running totals for one scan: three fixed flags, a root File set after
 * construction, counters for files, folders and errors, two byte totals, and a children list that
 * exists only when getChildren is true and is otherwise null.
 */
package app.filebrowser;

import java.io.File;
import java.util.ArrayList;

public final class FileScanState {

    public final boolean includeHidden;
    public final boolean recursive;
    public final boolean followLinks;
    public File root;

    public int fileCount;
    public int folderCount;
    public int errorCount;
    public long totalBytes;
    public long usedBytes;
    public ArrayList children;

    public FileScanState(boolean includeHidden, boolean recursive, boolean followLinks, boolean getChildren) {
        this.fileCount = 0;
        this.folderCount = 0;
        this.errorCount = 0;
        this.totalBytes = 0;
        this.usedBytes = 0;

        this.includeHidden = includeHidden;
        this.recursive = recursive;
        this.followLinks = followLinks;

        if (getChildren)
            this.children = new ArrayList();
    }
}
