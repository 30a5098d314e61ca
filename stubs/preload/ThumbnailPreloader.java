// Stand-in for com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader (the app calls
// it preload.ThumbnailPreloader): a scroll listener of the list. The stand-in loads each row's
// image when the row is bound, so scrolling asks for nothing ahead.
package preload;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import sizing.PreloadSize;

public class ThumbnailPreloader extends RecyclerView.OnScrollListener {
    public final RequestManager requestManager;
    public final Object modelProvider;
    public final PreloadSize sizeProvider;

    public ThumbnailPreloader(RequestManager requestManager, Object modelProvider, PreloadSize sizeProvider) {
        this.requestManager = requestManager;
        this.modelProvider = modelProvider;
        this.sizeProvider = sizeProvider;
    }
}
