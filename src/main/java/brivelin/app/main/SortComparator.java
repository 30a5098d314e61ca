/*
 * Orders lists for display. compare picks the element type by sortKind and the key by sortField. A
 * field without a branch compares as equal, so a stable sort keeps such elements in input order.
 */
package brivelin.app.main;

import app.filebrowser.FileItem;

import java.io.File;
import java.util.Comparator;

/**
 * sortKind picks the element type: 0 for DownloadRecord, 1 for FileItem, anything else for File.
 * sortField picks the key. Elements of any other type throw ClassCastException.
 */
public final class SortComparator implements Comparator {

    public final int sortField;
    public final int sortKind;
    public SortComparator(int key, int byWhat)
    {
        sortKind = byWhat;
        sortField = key;
    }

    /**
     * Kind 4: FileItems by their stored list position, lowest first (re-inserting cut items).
     */
    public SortComparator(int kind) {
        this(0, kind);
    }

    @Override
    public final int compare(Object firstItem, Object secondItem) {
        long diff;
        switch (sortKind) {
            case 4:
                // sortField is ignored for this kind. Integer.compare avoids the overflow that
                // subtracting positions could cause.
                return Integer.compare(((FileItem) firstItem).position, ((FileItem) secondItem).position);
            case 0:
                DownloadRecord downloadA = (DownloadRecord) firstItem;
                DownloadRecord downloadB = (DownloadRecord) secondItem;

                if (sortField == 0) {
                    // The arguments are swapped, so records with a later endTime come first.
                    // sortField 2 does the same with startTime.
                    return Long.compare(downloadB.endTime, downloadA.endTime);
                } else if (sortField == 1) {
                    // Case-insensitive A to Z by MIME type; a null mimeType throws
                    // NullPointerException.
                    return downloadA.mimeType.compareToIgnoreCase(downloadB.mimeType);
                } else if (sortField == 2) {
                    return Long.compare(downloadB.startTime, downloadA.startTime);
                }

                break;
            case 1:
                FileItem videoA = (FileItem) firstItem;
                FileItem videoB = (FileItem) secondItem;

                diff = videoA.sizeBytes;
                long secondVal = videoB.sizeBytes;

                // Larger files first: sizes 20 and 10 return -1, placing the 20-byte file ahead.
                if (sortField == 2) {
                    if(diff == secondVal)
                        return 0;
                    else if(diff < secondVal)
                        return 1;
                    else return -1;
                } else if (sortField == 1) {
                    // Names ascend, ignoring case.
                    return videoA.name.compareToIgnoreCase(videoB.name);
                } else if (sortField == 0) {
                    // Newer files come first.
                    diff = videoA.modifiedTime;
                    secondVal = videoB.modifiedTime;
                    if(diff == secondVal)
                        return 0;
                    else if(diff < secondVal)
                        return 1;
                    else return -1;
                }
                break;
            default:
                File fileA = (File) firstItem;
                File fileB = (File) secondItem;

                // Most recently modified first. Equal times, and any sortField other than 0 or 1,
                // fall through to 0.
                if (sortField == 0) {
                    diff = fileA.lastModified();
                    long modifiedB = fileB.lastModified();
                    if (diff != modifiedB) {
                        return diff < modifiedB ? 1 : -1;
                    }
                } else if (sortField == 1) {
                    return fileA.getName().compareToIgnoreCase(fileB.getName());
                }

                return 0;
        }
        return 0;
    }
}
