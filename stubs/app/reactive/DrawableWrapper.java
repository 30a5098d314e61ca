// Stand-in for androidx.core.graphics.drawable.DrawableCompat.wrap (the app calls it
// app.reactive.DrawableWrapper): on API 23+ the drawable tints itself, so it is returned as is.
package app.reactive;

import android.graphics.drawable.Drawable;

public final class DrawableWrapper {
    private DrawableWrapper() {
    }

    public static Drawable wrap(Drawable drawable) {
        return drawable;
    }
}
