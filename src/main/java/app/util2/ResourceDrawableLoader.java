/*
 * Loads a drawable from targetContext, first through a theme-wrapped context and ColorUtils, then
 * through DrawableResolver when that path is off or fails. The static frameworkDrawableEnabled
 * flag is shared across calls and threads; once a NoClassDefFoundError clears it, every later call
 * goes straight to DrawableResolver.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import resources.DrawableResolver;
import themes.ThemedContextWrapper;

public abstract class ResourceDrawableLoader {
    public static volatile boolean frameworkDrawableEnabled = true;

    public static Drawable loadDrawable(Context context, Context targetContext, int resId, Resources.Theme theme) {
        try {
            if (frameworkDrawableEnabled) {
                return loadDrawableWithTheme(targetContext, resId, theme);
            }
        } catch (IllegalStateException e) {
            // Rethrown when both contexts share a package; for another package, ColorUtils
            // loads the drawable instead.
            if (context.getPackageName().equals(targetContext.getPackageName())) {
                throw e;
            }
            return ColorUtils.getDrawable(targetContext, resId);
        } catch (NoClassDefFoundError unused) {
            // A missing class is treated as lasting, so the flag stays off; a NotFoundException
            // only sends this one call to the fallback.
            frameworkDrawableEnabled = false;
        } catch (Resources.NotFoundException unused2) {
        }
        // A null theme falls back to targetContext's own theme before DrawableResolver is asked.
        if (theme == null) {
            theme = targetContext.getTheme();
        }
        Resources resources = targetContext.getResources();
        // Touches DrawableResolver's per-thread value so that its static state is initialized.
        ThreadLocal threadLocal = DrawableResolver.threadLocal;
        return DrawableResolver.getDrawable(resources, resId, theme);
    }

    public static Drawable loadDrawableWithTheme(Context context, int resId, Resources.Theme theme) {
        Context themedContext;
        if (theme != null) {
            ThemedContextWrapper themedContextWrapper = new ThemedContextWrapper(context, theme);
            // The wrapper takes the theme's resource configuration, so the drawable resolves
            // against the theme's settings.
            themedContextWrapper.applyOverrideConfiguration(theme.getResources().getConfiguration());
            themedContext = themedContextWrapper;
        } else {
            themedContext = context;
        }
        return ColorUtils.getDrawable(themedContext, resId);
    }
}
