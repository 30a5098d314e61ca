// Stand-in for Material's checkable-button background attributes (the app calls it
// app.background.ThemeAttrs): the theme attributes the compat background is built from.
package app.background;

public final class ThemeAttrs {
    public static final int[] attrs = {android.R.attr.colorControlHighlight};

    private ThemeAttrs() {
    }
}
