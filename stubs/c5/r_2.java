// Stand-in for com.bumptech.glide.load.Transformation<Bitmap> (the app calls it c5.r_2): turns the
// decoded bitmap into the one shown, for a target size.
package c5;

import android.graphics.Bitmap;

public abstract class r_2 {
    public abstract Bitmap transform(Bitmap source, int width, int height);

    /** part of the cache key */
    public String id() {
        return getClass().getName();
    }
}
