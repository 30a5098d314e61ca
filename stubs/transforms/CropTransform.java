// Stand-in for com.bumptech.glide.load.resource.bitmap.CenterCrop (the app calls it
// transforms.CropTransform): scales to fill the target size and crops the middle.
package transforms;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class CropTransform extends c5.r_2 {
    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        if (width <= 0 || height <= 0 || (source.getWidth() == width && source.getHeight() == height)) {
            return source;
        }
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        float dx = (width - source.getWidth() * scale) / 2f;
        float dy = (height - source.getHeight() * scale) / 2f;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);
        // This stub always uses ARGB_8888. Glide takes a pooled bitmap in the source's own config.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
