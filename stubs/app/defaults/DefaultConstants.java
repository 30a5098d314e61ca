// Stand-in for a library constants holder (the app calls it app.defaults.DefaultConstants); only
// its construction is used here.
package app.defaults;

public final class DefaultConstants {
}
