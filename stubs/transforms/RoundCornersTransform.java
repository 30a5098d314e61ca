// Stand-in for com.bumptech.glide.load.resource.bitmap.RoundedCorners (the app calls it
// transforms.RoundCornersTransform): clips the bitmap to a rounded rectangle.
package transforms;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class RoundCornersTransform extends c5.r_2 {
    public final int radius;

    /**
     * This stub does no check here. Glide's RoundedCorners rejects a radius below one with
     * IllegalArgumentException.
     */
    public RoundCornersTransform(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String id() {
        return super.id() + radius;
    }
}
