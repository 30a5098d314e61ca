package t3;

import androidx.recyclerview.widget.RecyclerView;

import app.filebrowser.ScrollFlingListener;

/**
 * Data observer of the app's lists (an own class R8 put into this package). Kind 1: when the
 * file list's rows change, the fast scroller is reset so its geometry is measured again.
 */
public final class z0_2 extends RecyclerView.AdapterDataObserver {
    public final int kind;
    public final Object owner;

    public z0_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    private void changed() {
        if (this.kind == 1) {
            ScrollFlingListener listener = (ScrollFlingListener) this.owner;
            listener.owner.hide();
            listener.owner.lastItemCount = -1;
        }
    }

    @Override
    public void onChanged() {
        changed();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        changed();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        changed();
    }
}
