package app.thumbs;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.convert.VideoEditFragment;

/**
 * Adds one tile of the editor's thumbnail strip on the UI thread. A failed frame grab gives a
 * null bitmap: the tile is still added, empty, so the strip keeps its length.
 */
public final class AddThumbnailTask implements Runnable {

    public final VideoEditFragment fragment;
    public final int width;
    public final int height;
    public final Bitmap bitmap;

    public AddThumbnailTask(VideoEditFragment fragment, int width, int height, Bitmap bitmap) {
        this.fragment = fragment;
        this.width = width;
        this.height = height;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (fragment.destroyed) {
            return;
        }
        ImageView tile = new ImageView(fragment.context);
        tile.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (bitmap != null) {
            tile.setImageBitmap(bitmap);
        }
        fragment.thumbContainer.addView(tile, new LinearLayout.LayoutParams(width, height));
    }
}
