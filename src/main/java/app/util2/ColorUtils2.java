/*
 * Creates TaskImpl objects that have already been given a result or an exception, and resolves
 * theme color attributes to color ints. Also judges whether a color is light from its CIE XYZ
 * luminance, fades a foreground's alpha before compositing it over a background, and retries an
 * Unsafe compare-and-swap. Both theme lookups treat a TypedValue as a color resource id when
 * resourceId is nonzero and as raw color data otherwise.
 */
package app.util2;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import sun.misc.Unsafe;

public abstract class ColorUtils2 {
    public static app.tasks.TaskImpl failure(Exception exception) {
        app.tasks.TaskImpl task = new app.tasks.TaskImpl();
        task.setException(exception);
        return task;
    }

    public static app.tasks.TaskImpl success(Object result) {
        app.tasks.TaskImpl task = new app.tasks.TaskImpl();
        task.setResult(result);
        return task;
    }

    public static int resolveThemeColor(Context context, int attr, int defaultColor) {
        TypedValue typedValue = app.util.FileUtils.resolveThemeAttr(context, attr);
        // A null TypedValue falls back to defaultColor.
        Integer color = typedValue != null ? Integer.valueOf(typedValue.resourceId != 0 ? ColorUtils.getColor(context, typedValue.resourceId) : typedValue.data) : null;
        return color != null ? color.intValue() : defaultColor;
    }

    public static int resolveViewColor(View view, int attr) {
        Context context = view.getContext();
        // There is no fallback color here; a missing attribute is left to getThemeAttrOrThrow,
        // which gets the view's canonical class name.
        TypedValue typedValue = app.util.FileUtils.getThemeAttrOrThrow(view.getContext(), view.getClass().getCanonicalName(), attr);
        return typedValue.resourceId != 0 ? ColorUtils.getColor(context, typedValue.resourceId) : typedValue.data;
    }

    // Converts the color to CIE XYZ and treats it as light when its luminance (Y) is above one half.
    public static boolean isLightColor(int color) {
        // A color int of 0 returns false without conversion. Alpha is never read, so only the RGB
        // channels decide.
        if (color != 0) {
            // The per-thread array is reused for the XYZ output instead of allocating one on each
            // call.
            ThreadLocal tempArray = colors.ColorMath.TEMP_ARRAY;
            double[] outXyz = (double[]) tempArray.get();
            if (outXyz == null) {
                outXyz = new double[3];
                tempArray.set(outXyz);
            }
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            if (outXyz.length != 3) {
                throw new IllegalArgumentException("outXyz must have a length of 3.");
            }
            double sr = red / 255.0d;
            // Each channel goes from sRGB to linear light. Mid gray 128 gives 0.502, which
            // linearizes to about 0.216, so Y is about 21.6 and the color is not light; white
            // gives Y of 100 and is light.
            double linearRed = sr < 0.04045d ? sr / 12.92d : Math.pow((sr + 0.055d) / 1.055d, 2.4d);
            double sg = green / 255.0d;
            double linearGreen = sg < 0.04045d ? sg / 12.92d : Math.pow((sg + 0.055d) / 1.055d, 2.4d);
            double sb = blue / 255.0d;
            double linearBlue = sb < 0.04045d ? sb / 12.92d : Math.pow((sb + 0.055d) / 1.055d, 2.4d);
            outXyz[0] = (0.1805d * linearBlue + (0.3576d * linearGreen + 0.4124d * linearRed)) * 100.0d;
            outXyz[1] = (0.0722d * linearBlue + (0.7152d * linearGreen + 0.2126d * linearRed)) * 100.0d;
            outXyz[2] = (linearBlue * 0.9505d + (linearGreen * 0.1192d + linearRed * 0.0193d)) * 100.0d;
            return outXyz[1] / 100.0d > 0.5d;
        }
        return false;
    }

    public static int scaleAlpha(float alphaFactor, int backgroundColor, int foregroundColor) {
        // Foreground alpha is multiplied by alphaFactor and rounded, so alpha 200 with factor 0.5
        // becomes 100, before compositing over backgroundColor.
        return colors.ColorMath.compositeColors(colors.ColorMath.setAlphaComponent(foregroundColor, Math.round(Color.alpha(foregroundColor) * alphaFactor)), backgroundColor);
    }

    // Retries the swap as long as the field still holds the expected value.
    public static boolean compareAndSwapRetry(Unsafe unsafe, Object target, long offset, Object expected, Object update) {
        while (!unsafe.compareAndSwapObject(target, offset, expected, update)) {
            // Compares by reference, not equals. Any other value in the field ends the loop with
            // false.
            if (unsafe.getObject(target, offset) != expected) {
                return false;
            }
        }
        return true;
    }
}
