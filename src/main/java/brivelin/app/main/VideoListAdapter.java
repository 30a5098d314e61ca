/*
 * Feeds a RecyclerView one row per video in a JSON array, each row showing duration and a
 * thumbnail. The constructor copies the array into DownloadOption entries once, so later changes
 * to the array are not seen. Binding loads the "thumb" image through a shared Glide request.
 * Without it, binding asks ThumbnailLoader for an image from thumb_video_url, passing the fragment
 * and row position. Rows are VideoViewHolder objects, which open DownloadFragment on tap.
 */
package brivelin.app.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VideoListAdapter extends recycler.AdapterBase {
	public final VideoListFragment fragment;
	public final Context context;
	public final app.callbacks.FragmentStack fragmentManager;
	public final ArrayList items;
	public final AppRequestBuilder requestManager;
	public final int thumbSize;

	@SuppressWarnings("unchecked")
	public VideoListAdapter(VideoListFragment f, JSONArray array, app.callbacks.FragmentStack stack) {
		this.fragment = f;
		this.context = f.l();
		this.fragmentManager = stack;
		this.items = new ArrayList();
		JSONArray videoArray = array;
		int count = videoArray.length();
		for (int i = 0; i < count; ++i) {
			JSONObject item = videoArray.optJSONObject(i);

			// DownloadOption's label holds the duration and its url holds the thumb; h reads them
			// back under those names.
			String title = null;
			title = item.optString("duration", null);
			String thumb = null;
			thumb = item.optString("thumb", null);
			this.items.add(new DownloadOption(item, thumb, title));
		}
		// One request builder is reused for every row's image, and thumbSize is computed once.
		this.requestManager = AppHelper.glideWith(this.context).q();
		this.thumbSize = this.context.getResources().getDimensionPixelSize(R.dimen.vlist_img_max);
	}

	@Override
	public final int a() {
		return this.items.size();
	}

	@Override
	public final void h(recycler.ViewHolderBase holder, int position) {
		VideoViewHolder vh = (VideoViewHolder) holder;
		DownloadOption item = (DownloadOption) this.items.get(position);
		String duration = item.label;
		vh.durationView.setText(duration);
		ImageView imageView = vh.thumbView;
		// Cleared first so a recycled row does not keep the previous video's image.
		imageView.setImageDrawable(null);
		if (item.url != null) {
			this.requestManager.e_3().c().V(this.thumbSize).U(item.url).g(diskcache.DiskCachePolicy.ALL).I(imageView);
		} else {
			com.bumptech.glide.RequestManager requestManager = AppHelper.glideWith(this.context);
			com.bumptech.glide.p_2 target = new com.bumptech.glide.p_2(imageView);
			requestManager.k(target);
			JSONObject json = item.json;
			String thumbVideoUrl = json.optString("thumb_video_url", null);
			if (thumbVideoUrl != null) {
				String videoId = json.optString("videoId", null);
				if (videoId == null) {
					// The same hashCode fallback as DownloadFragment gives a stable id per URL.
					videoId = String.valueOf(thumbVideoUrl.hashCode());
				}
				String thumbVideoAt = json.optString("thumb_video_at", null);
				VideoListFragment f = this.fragment;
				// Each bind without a thumb image replaces the fragment's listCache, so only the
				// latest loader is held there.
				f.listCache = new ThumbnailLoader(this.context);
				f.listCache.loadThumbnail(thumbVideoUrl, videoId, thumbVideoAt, f, position);
			}
		}
	}

	/**
	 * Inflates the row layout without attaching it; the holder sets up its own click handling.
	 */
	@Override
	public final recycler.ViewHolderBase i(RecyclerView parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.instafb_activity_vlist_rv_qw, parent, false);
		return new VideoViewHolder(view, this);
	}
}
