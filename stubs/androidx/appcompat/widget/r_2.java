// Stand-in for androidx.appcompat.widget.ActionMenuView.OnMenuItemClickListener (the app calls it
// androidx.appcompat.widget.r_2). Its one method is inlined at the app's call site, so the type is
// only read and cast there.
package androidx.appcompat.widget;

public interface r_2 {
}
