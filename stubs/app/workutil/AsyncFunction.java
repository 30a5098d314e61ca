// Stand-in for the runnable CascadingMenuPopup posts for a submenu item (the app calls it
// app.workutil.AsyncFunction): target is the popup.
package app.workutil;

public class AsyncFunction {
    public final Object target;

    public AsyncFunction(Object target) {
        this.target = target;
    }
}
