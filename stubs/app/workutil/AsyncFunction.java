// Stand-in for AppCompat's small listener classes that R8 merged into one (the app calls it
// app.workutil.AsyncFunction; also app.async.AsyncFunction): the runnable CascadingMenuPopup posts
// for a submenu item (target: the popup) and Toolbar's menu-item click listener (target: the
// Toolbar).
package app.workutil;

public class AsyncFunction implements androidx.appcompat.widget.r_2 {
    public final Object target;

    public AsyncFunction(Object target) {
        this.target = target;
    }
}
