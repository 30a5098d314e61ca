// Stand-in for androidx.recyclerview.widget.RecyclerView.ViewHolder (the app calls it
// recycler.ViewHolderBase, t3.h1_2, t3.ViewHolderBase). c() and d() are the adapter positions.
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewHolderBase {
    public final View itemView;
    /** the view type the adapter created it for; set by the RecyclerView */
    public int itemViewType;
    private RecyclerView owner;
    private int position = -1;

    public ViewHolderBase(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.itemView = itemView;
    }

    /** Called by the RecyclerView before each bind. */
    public void bindPosition(RecyclerView owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    /** Called by the RecyclerView when it drops the holder. */
    public void unbind() {
        owner = null;
        position = -1;
    }

    /** getAbsoluteAdapterPosition; -1 when not shown */
    public int c() {
        return owner == null ? -1 : position;
    }

    /** getBindingAdapterPosition / getAdapterPosition; -1 when not shown */
    public int d() {
        return owner == null ? -1 : position;
    }

    public int getAdapterPosition() {
        return d();
    }

    public int getBindingPosition() {
        return d();
    }

    public int getBindingAdapterPosition() {
        return d();
    }

    public int getAbsoluteAdapterPosition() {
        return c();
    }

    public int getLayoutPosition() {
        return position;
    }

    public int getItemViewType() {
        return itemViewType;
    }
}
