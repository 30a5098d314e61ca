/*
 * Fragment that lists the videos JSONArray in a grid and manages a banner ad tied to its
 * lifecycle. I() does the setup: it checks that videos and the host activity exist, pauses the
 * activity's web view, shows an interstitial and loads a banner through a RewardCallback, then
 * installs a VideoListAdapter. D(), E() and z() pause, resume and destroy that banner through
 * AdManager, each only when both AdManager.instance and the callback exist.
 */
package brivelin.app.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import brivelin.app.lee.wvqwert.WvqwertActivityQw;

import org.json.JSONArray;


public class VideoListFragment extends f1.v_2 {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set only in I(), and only when AdManager.instance exists, hence the null checks in the other
     * methods.
     */
    public RewardCallback adRewardListener;
    public RecyclerView recyclerView;
    public VideoListAdapter videoAdapter;
    public ThumbnailLoader listCache;
    public JSONArray videos;

    @Override
    public final void D() {
        if (AdManager.instance != null && adRewardListener != null) {
            AdManager.pauseAd(adRewardListener);
        }
        f0 = true;
    }

    @Override
    public final void E() {
        f0 = true;
        if (AdManager.instance != null && adRewardListener != null) {
            AdManager.resumeAd(adRewardListener);
        }
    }

    @Override
    public final View y(LayoutInflater inflater, ViewGroup container) {
        final View view = inflater.inflate(R.layout.instafb_fragment_video_list_qw, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.activity_vlist_rv);
        final TextView title = (TextView) view.findViewById(R.id.activity_vlist_title);

        return view;
    }

    @Override
    public final void I(View view) {
        final WvqwertActivityQw activity = (WvqwertActivityQw) j();

        // Without the video list or an attached activity nothing is set up and a dialog asks the
        // user to return to the home page.
        if (videos == null || activity == null) {
            app.work.AppHelper.showCustomDialog(L(), "Re-Initialisation Required",
                    "Please go back to the home page of the app to reinitialize.");
            return;
        }
        if (activity.mainWebView != null) {
            activity.mainWebView.onPause();
        }
        JsBridge.DL_BTN_CLICK(activity);
        if (AdManager.instance != null) {
            AdManager.instance.showInterstitial(activity);
            // The callback keeps the ad container view and AdManager.instance.bannerSizeOnRv, and
            // the same object is later passed to pauseAd, resumeAd and destroyAd.
            adRewardListener = new RewardCallback(view.findViewById(R.id.ads_container_layout),
                    AdManager.instance.bannerSizeOnRv);
            AdManager.instance.loadNextBanner(activity, adRewardListener);
        }

        recyclerView.setHasFixedSize(true);

        // More than 59 videos gives three columns, e.g. 60 videos use 3 and 59 use 2.
        final int spanCount = videos != null && videos.length() > 59 ? 3 : 2;
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(l(), spanCount);
        recyclerView.setLayoutManager(mLayoutManager);

        videoAdapter = new VideoListAdapter(this, videos, j().t());
        recyclerView.setAdapter(videoAdapter);
    }

    @Override
    public final void z() {
        // listCache is not set in this class, so it may be null here; when present its queued
        // thumbnail loads are dropped.
        if (listCache != null) listCache.pendingLoads.clear();
        if (AdManager.instance != null && adRewardListener != null) {
            AdManager.destroyAd(adRewardListener);
        }
        f0 = true;
    }
}
