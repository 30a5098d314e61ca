// Stand-in for androidx.appcompat.view.ContextThemeWrapper (the app calls it
// themes.ThemedContextWrapper): a context wrapper that uses the given theme.
package themes;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

public class ThemedContextWrapper extends ContextThemeWrapper {
    private final Resources.Theme theme;

    public ThemedContextWrapper(Context base, Resources.Theme theme) {
        super(base, 0);
        this.theme = theme;
    }

    @Override
    public Resources.Theme getTheme() {
        return theme;
    }
}
