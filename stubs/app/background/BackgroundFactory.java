// Stand-in for Material's compat ripple background of a CheckableImageButton (the app calls it
// app.background.BackgroundFactory): a ripple of the theme's highlight colour, radius in px.
package app.background;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;

public final class BackgroundFactory {
    private BackgroundFactory() {
    }

    public static Drawable create(Context context, int radius) {
        TypedArray a = context.obtainStyledAttributes(ThemeAttrs.attrs);
        int color = a.getColor(0, 0x33000000);
        a.recycle();
        GradientDrawable mask = new GradientDrawable();
        mask.setCornerRadius(radius);
        mask.setColor(0xFFFFFFFF);
        return new RippleDrawable(ColorStateList.valueOf(color), null, mask);
    }
}
