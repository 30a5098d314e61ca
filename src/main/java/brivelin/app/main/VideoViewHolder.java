/*
 * Row holder for VideoListAdapter. It keeps the thumbnail and duration views and, on tap, opens a
 * DownloadFragment for that row's JSON through the adapter's fragment manager.
 */
package brivelin.app.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class VideoViewHolder extends recycler.ViewHolderBase implements View.OnClickListener {
	public final VideoListAdapter adapter;
	public final ImageView thumbView;
	public final TextView durationView;


	public VideoViewHolder(View itemView, VideoListAdapter adapter) {
		super(itemView);
		this.adapter = adapter;
		itemView.setOnClickListener(this);
		thumbView = (ImageView) itemView.findViewById(R.id.act_vlist_thumb);
		durationView = (TextView) itemView.findViewById(R.id.act_vlist_duration);
	}

	@Override
	public final void onClick(View view) {
		int position = d();
		VideoListAdapter adapter = this.adapter;
		DownloadFragment fragment = new DownloadFragment();
		fragment.videoInfo = ((DownloadOption) adapter.items.get(position)).json;
		app.callbacks.FragmentStack fragmentManager = adapter.fragmentManager;
		f1.a_2 fTrans = new f1.a_2(fragmentManager);
		fTrans.f(R.id.fragment, fragment, null, 1);
		fTrans.c();
		fTrans.e(false);
	}
}
