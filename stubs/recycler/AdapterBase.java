// Stand-in for androidx.recyclerview.widget.RecyclerView.Adapter (the app calls it
// recycler.AdapterBase, t3.i0_2, recycler.ListAdapterBase). Obfuscated names the app overrides
// or calls: a() = getItemCount, h(holder, position) = onBindViewHolder, i(parent, type) =
// onCreateViewHolder; d = notifyDataSetChanged, e = notifyItemChanged, f = notifyItemChanged with a
// payload, g = notifyItemRemoved. Subclasses override either naming; the RecyclerView calls a/h/i.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AdapterBase {
    /** mObservable: the attached RecyclerViews listen here. */
    public final RecyclerView.AdapterDataObservable a = new RecyclerView.AdapterDataObservable();

    /** getItemCount */
    public int a() {
        return getItemCount();
    }

    public int getItemCount() {
        return 0;
    }

    /** onCreateViewHolder */
    public ViewHolderBase i(RecyclerView parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    public ViewHolderBase onCreateViewHolder(RecyclerView parent, int viewType) {
        throw new UnsupportedOperationException(getClass().getName() + " creates no view holder");
    }

    /** onBindViewHolder */
    public void h(ViewHolderBase holder, int position) {
        onBindViewHolder(holder, position);
    }

    public void onBindViewHolder(ViewHolderBase holder, int position) {
    }

    public int getItemViewType(int position) {
        return getItemViewType();
    }

    /** The app's adapters take no position here. */
    public int getItemViewType() {
        return 0;
    }

    public long getItemId(int position) {
        return -1;
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    }

    // --- notify ---------------------------------------------------------------------------------

    /** notifyDataSetChanged */
    public final void d() {
        a.notifyChanged();
    }

    public final void notifyDataSetChanged() {
        d();
    }

    /** notifyItemChanged */
    public final void e(int position) {
        a.notifyItemRangeChanged(position, 1, null);
    }

    public final void notifyItemChanged(int position) {
        e(position);
    }

    /** notifyItemChanged(position, payload) */
    public final void f(int position, Object payload) {
        a.notifyItemRangeChanged(position, 1, payload);
    }

    public final void notifyItemChanged(int position, Object payload) {
        f(position, payload);
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount) {
        a.notifyItemRangeChanged(positionStart, itemCount, null);
    }

    public final void notifyItemInserted(int position) {
        a.notifyItemRangeInserted(position, 1);
    }

    public final void notifyItemRangeInserted(int positionStart, int itemCount) {
        a.notifyItemRangeInserted(positionStart, itemCount);
    }

    /** notifyItemRemoved */
    public final void g(int position) {
        a.notifyItemRangeRemoved(position, 1);
    }

    public final void notifyItemRemoved(int position) {
        g(position);
    }

    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        a.notifyItemRangeRemoved(positionStart, itemCount);
    }

    public final void notifyItemMoved(int fromPosition, int toPosition) {
        a.notifyItemMoved(fromPosition, toPosition);
    }
}
