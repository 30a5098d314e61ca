// Stand-in for androidx.core.content.res.ResourcesCompat (the app calls it
// resources.DrawableResolver, and its per-thread TypedValue resources.ThemeCache).
package resources;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public final class DrawableResolver {
    public static final ThreadLocal<TypedValue> threadLocal = new ThreadLocal<>();

    public static Drawable getDrawable(Resources resources, int id, Resources.Theme theme) {
        return resources.getDrawable(id, theme);
    }
}
