// Stand-in for pl.droidsonroids.gif.GifImageView: an ImageView that shows a GIF from a Uri as the
// platform's animated drawable (ImageDecoder), started at once; else the first frame as a still
// (BitmapFactory).
package pl.droidsonroids.gif;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes through the platform ImageDecoder, not the library's own GIF decoder, and on failure
 * shows a still frame from BitmapFactory instead.
 */
public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri) {
        if (uri == null) {
            super.setImageURI(null);
            return;
        }
        try {
            Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(getContext().getContentResolver(), uri));
            setImageDrawable(drawable);
            if (drawable instanceof AnimatedImageDrawable) {
                ((AnimatedImageDrawable) drawable).start();
            }
        } catch (IOException | RuntimeException e) {
            Log.w("GifImageView", "ImageDecoder failed for " + uri + ", showing it as a still", e);
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException | RuntimeException e2) {
                Log.e("GifImageView", "can't decode " + uri, e2);
            }
        }
    }
}
