package app.download;

import app.adapter.DownloadAdapter;

import t3.v_2;

/**
 * Keeps a reference to the DownloadAdapter it was created for.
 */
public final class AdapterHolderBase extends v_2 {
    public final DownloadAdapter adapterHolder;

    public AdapterHolderBase(DownloadAdapter adapter) {
        super();
        this.adapterHolder = adapter;
    }
}
