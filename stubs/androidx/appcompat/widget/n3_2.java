// Stand-in for androidx.appcompat.widget.Toolbar.OnMenuItemClickListener (the app calls it
// androidx.appcompat.widget.n3_2). Its one method is inlined at the app's call sites, so the type
// is only implemented and cast here.
package androidx.appcompat.widget;

public interface n3_2 {
}
