// Stand-in for androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener (the app calls it
// androidx.appcompat.widget.t2_2).
package androidx.appcompat.widget;

import android.view.MenuItem;

public interface t2_2 {
    boolean onMenuItemClick(MenuItem item);
}
