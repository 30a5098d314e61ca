/*
 * Declares a final subclass with no members, inheriting everything from its superclass.
 */
package app.filebrowser;

public final class AppBarHeaderBehavior extends com.google.android.material.appbar.f_2 {

}
