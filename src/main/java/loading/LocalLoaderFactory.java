/*
 * Supplies a loader that turns file-list rows into thumbnails. buildLoader returns a RequestTask
 * that accepts FileItem models and gives each one a fetcher; the fetcher's load() calls
 * MediaUtils.createThumbnail and hands back its Bitmap.
 */
package loading;

import android.content.Context;
import android.graphics.Bitmap;

import app.filebrowser.FileItem;
import app.loader.LoaderRegistry;
import app.loader.PermissionRequest;
import app.loader.RequestTask;
import app.util2.MediaUtils;

/**
 * The app's Glide model loader for file-list rows (kind 2): a FileItem's thumbnail is the cached or
 * newly generated one of MediaUtils.createThumbnail (video frame, album art, APK icon).
 */
public final class LocalLoaderFactory implements PermissionRequest {
    public final Context context;
    public final int kind;

    public LocalLoaderFactory(Context context, int kind) {
        // The application context is kept rather than the caller's, so fetchers that outlive a
        // screen do not hold on to it.
        this.context = context.getApplicationContext();
        this.kind = kind;
    }

    @Override
    public RequestTask buildLoader(LoaderRegistry registry) {
        return new RequestTask() {
            @Override
            public boolean handles(Object model) {
                // Returns false for any other model type and for null, because instanceof is false
                // for null.
                return model instanceof FileItem;
            }

            @Override
            public com.bumptech.glide.load.data.e_2 buildFetcher(final Object model) {
                return new com.bumptech.glide.load.data.e_2() {
                    @Override
                    public Object load() {
                        // The cast relies on handles() having accepted the model; a model of
                        // another type would throw ClassCastException here.
                        Bitmap bitmap = MediaUtils.createThumbnail(context, (FileItem) model, true);
                        return bitmap;
                    }

                    // Nothing is held open between load and cleanup, so there is nothing to
                    // release.
                    @Override
                    public void cleanup() {
                    }

                    // A createThumbnail call that has already started runs to its end.
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public Class getDataClass() {
                        // This must match what load() returns.
                        return Bitmap.class;
                    }
                };
            }
        };
    }

    @Override
    public void teardown() {
    }
}
