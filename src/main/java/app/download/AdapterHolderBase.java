package app.download;

import app.adapter.DownloadAdapter;

import t3.ItemTouchHelper;
import t3.RecoverAnimation;
import t3.v_2;

import remote.DispatchTask;

/**
 * Keeps a reference to the DownloadAdapter it was created for.
 */
public final class AdapterHolderBase extends v_2 {
    public final DownloadAdapter adapterHolder;

    public AdapterHolderBase(DownloadAdapter adapter) {
        super();
        this.adapterHolder = adapter;
    }

    /** A row swiped off the list is removed by DispatchTask kind 7 once no animation is left. */
    @Override
    public final void dispatchSwipe(ItemTouchHelper helper, RecoverAnimation animation, int direction) {
        helper.recyclerView.post(new DispatchTask(helper, direction, animation, 7));
    }
}
