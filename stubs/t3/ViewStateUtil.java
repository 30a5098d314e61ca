// Stand-in for androidx.recyclerview.widget.ItemTouchUIUtilImpl.clearView (the app calls it
// t3.ViewStateUtil): puts a swiped holder's view back in place.
package t3;

import android.view.View;

import recycler.ViewHolderBase;

public final class ViewStateUtil {
    private ViewStateUtil() {
    }

    public static void clearView(ViewHolderBase holder) {
        View view = holder.itemView;
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }
}
