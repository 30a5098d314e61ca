// Stand-in for an AppCompat callback interface DelegateAdapter implements (the app calls it
// androidx.appcompat.widget.p1_2); its menu callbacks are the ones of app.util.MenuCallback.
package androidx.appcompat.widget;

public interface p1_2 {
}
