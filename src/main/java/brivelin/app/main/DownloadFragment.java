package brivelin.app.main;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.g80;

import brivelin.app.lee.wvqwert.WvqwertActivityQw;

import java.util.regex.Pattern;

import org.json.JSONObject;

public class DownloadFragment extends f1.v_2 {
    /**
     * Read by key: title, duration, thumb, thumb_video_url, thumb_video_at, videoId, from,
     * hide_hd_btn and other_qualities.
     */
    public JSONObject videoInfo;
    public TextView durationView;
    public TextView titleView;
    public Button firstButton;
    public Button hdButton;
    public RewardCallback adContainer;
    public ImageView thumbView;
    /**
     * Created only when no "thumb" URL is present but thumb_video_url is. z clears its pending
     * loads.
     */
    public ThumbnailLoader thumbLoader;

    @Override
    public final void I(View view) {
        // The title stays hidden until the data checks pass, so the error path shows no old title.
        titleView.setVisibility(View.GONE);
        WvqwertActivityQw activity = (WvqwertActivityQw) j();
        JSONObject info = videoInfo;
        // Without video data or a WvqwertActivityQw host the screen cannot be filled, so the user
        // is told to go back home and nothing else is bound.
        if (info == null || activity == null) {
            app.work.AppHelper.showAlertDialog(L(), "Re-Initialisation Required", "Please go back to the home page of the app to reinitialize.");
            return;
        }
        String title = info.optString("title", null);
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        WebView webView = activity.mainWebView;
        if (webView != null) {
            webView.onPause();
        }
        JsBridge.DL_BTN_CLICK(activity);
        AdManager adManager = AdManager.instance;
        if (adManager != null) {
            adManager.showInterstitial(activity);
            adContainer = new RewardCallback(view.findViewById(R.id.ads_container_layout), "rect");
            AdManager.instance.loadNextBanner(activity, adContainer);
        }
        // Button labels come from the remote config when it is loaded; otherwise the layout's text
        // stays. The HD button gets its text and listener only when the config exists, and is
        // shown unless hide_hd_btn is true.
        g80 config = AppHelper.remoteDlConfig;
        if (config != null) {
            firstButton.setText(config.D);
        }
        firstButton.setOnClickListener(new DownloadClickListener(this, activity, 0));
        config = AppHelper.remoteDlConfig;
        if (config != null) {
            hdButton.setText(config.E);
            if (!videoInfo.optBoolean("hide_hd_btn", false)) {
                hdButton.setVisibility(View.VISIBLE);
            }
            hdButton.setOnClickListener(new DownloadClickListener(this, activity, 1));
        }
        // Clears any earlier image so it is not left in place while the new thumbnail loads.
        thumbView.setImageDrawable(null);
        String thumb = videoInfo.optString("thumb", null);
        if (thumb != null) {
            loadThumbnail(thumb);
        } else {
            String thumbVideoUrl = videoInfo.optString("thumb_video_url", null);
            if (thumbVideoUrl != null) {
                String videoId = videoInfo.optString("videoId", null);
                // Without a videoId the URL's hashCode is used as the key, so the same URL always
                // yields the same id.
                if (videoId == null) {
                    videoId = String.valueOf(thumbVideoUrl.hashCode());
                }
                String at = videoInfo.optString("thumb_video_at", null);
                thumbLoader = new ThumbnailLoader(activity);
                thumbLoader.loadThumbnail(thumbVideoUrl, videoId, at, this, -1);
            }
        }
        String duration = videoInfo.optString("duration", null);
        durationView.setText(duration);
    }

    /**
     * Loads url into thumbView through Glide, sized by vlist_img_max and cached on disk. Off the
     * main thread the request is bound to the application context. On the main thread a manager is
     * built from this fragment's host, fragment manager, lifecycle owner and visibility.
     */
    public final void loadThumbnail(String url) {
        int size = o().getDimensionPixelSize(R.dimen.vlist_img_max);
        p5.m_2 requestManager = com.bumptech.glide.Glide.b(l());
        // Fails with Glide's usual message when the fragment has no context.
        if (l() == null) {
            throw new NullPointerException("You cannot start a load on a fragment before it is attached or after it is destroyed");
        } else {
            com.bumptech.glide.RequestManager manager;
            char[] chars = v5.m_2.a;
            boolean isUiThread = Looper.myLooper() == Looper.getMainLooper();
            boolean isUiThread2 = !isUiThread;
            if (isUiThread2) {
                manager = requestManager.b(l().getApplicationContext());
            } else {
                if (j() != null) {
                    requestManager.F.f(j());
                }
                app.callbacks.FragmentStack parentFragmentManager = k();
                Context context = l();
                com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.a(context.getApplicationContext());
                e5.h0_2 holder = requestManager.G;
                androidx.lifecycle.w owner = p0;
                View view;
                // The visibility flag also needs the fragment's root view to be attached to a
                // window and set to VISIBLE (0).
                boolean isVisible = (r() && !s() && (view = h0) != null && view.getWindowToken() != null && h0.getVisibility() == 0);
                manager = holder.v(context, glide, owner, parentFragmentManager, isVisible);
            }
            ((GlideRequestManager) manager).q().e_3().c().V(size).U(url).g(diskcache.DiskCachePolicy.ALL).I(thumbView);
        }
    }

    /**
     * Pauses the banner if one was loaded. E resumes it.
     */
    @Override
    public final void D() {
        if (AdManager.instance != null) {
            RewardCallback container = adContainer;
            if (container != null) {
                AdManager.pauseAd(container);
            }
        }
        f0 = true;
    }

    /**
     * Resumes the banner that D paused, if any.
     */
    @Override
    public final void E() {
        f0 = true;
        if (AdManager.instance != null) {
            RewardCallback container = adContainer;
            if (container != null) {
                AdManager.resumeAd(container);
            }
        }
    }

    /**
     * Destroys the banner and drops the reference so later D and E calls skip it, and clears the
     * thumbnail loader's pending loads.
     */
    @Override
    public final void z() {
        if (AdManager.instance != null) {
            RewardCallback container = adContainer;
            if (container != null) {
                AdManager.destroyAd(container);
                adContainer = null;
            }
        }
        if (thumbLoader != null) {
            thumbLoader.pendingLoads.clear();
        }
        f0 = true;
    }

    @Override
    public final View y(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.instafb_fragment_download_qw, container, false);
        titleView = (TextView) rootView.findViewById(R.id.act_dls_title);
        firstButton = (Button) rootView.findViewById(R.id.act_dls_btn1);
        hdButton = (Button) rootView.findViewById(R.id.act_dls_btn2);
        thumbView = (ImageView) rootView.findViewById(R.id.act_dls_thumb);
        durationView = (TextView) rootView.findViewById(R.id.act_dls_duration);
        return rootView;
    }

    /**
     * Builds a DownloadDialog for the parsed link. The instance is not kept.
     */
    public static void startDownload(Context context, String title, String link, String referer, String mime, String type, String duration, String headers) {
        new app.download.DownloadDialog(context, title, Uri.parse(link), mime, referer, type, duration, headers);
    }

    // Hands the task to the page script; the data itself is looked up by its id.
    public static void sendTaskToWeb(Activity activity, String taskId, JSONObject info) {
        // Other hosts are ignored because the WebView used here is read from WvqwertActivityQw.
        if (!(activity instanceof WvqwertActivityQw)) {
            return;
        }
        WebView webView = ((WvqwertActivityQw) activity).mainWebView;
        // The id is Math.random() as text, so separate calls almost never share a key.
        String dataId = String.valueOf(Math.random());
        JsBridge.DATA_HOLDER.put(dataId, info.toString());
        String json = "{\"task_id\":\"" + taskId + "\",\"data_id\":\"" + dataId + "\"}";
        // AppHelper.lastLink is a script template, and every <|lee_replace|> in it becomes the
        // JSON. Pattern.quote makes the marker match literally. For example, "f(<|lee_replace|>)"
        // becomes javascript:f({"task_id":"dl_btn1","data_id":"0.5"}).
        String url = "javascript:" + AppHelper.lastLink.replaceAll(Pattern.quote("<|lee_replace|>"), json);
        webView.loadUrl(url);
    }
}
