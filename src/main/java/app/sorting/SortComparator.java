package app.sorting;

import java.util.Comparator;

import app.download.DownloadInfo2;

/**
 * Kind 2 orders download rows newest first: ids are creation times plus a counter.
 */
public final class SortComparator implements Comparator {
    public final int kind;
    public final Object owner;

    public SortComparator(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final int compare(Object a, Object b) {
        return Long.compare(((DownloadInfo2) b).dlId, ((DownloadInfo2) a).dlId);
    }
}
