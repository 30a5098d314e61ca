// Stand-in for androidx.core.graphics.drawable.DrawableCompat's tint setters (the app calls it
// app.tint.TintHelper).
package app.tint;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintHelper {
    private TintHelper() {
    }

    public static void setTint(Drawable drawable, ColorStateList tint) {
        drawable.setTintList(tint);
    }

    public static void setTintMode(Drawable drawable, PorterDuff.Mode mode) {
        drawable.setTintMode(mode);
    }
}
