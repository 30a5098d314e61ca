/*
 * Builds a full-screen ad page over the web activity: it pauses that activity's WebView, calls
 * JsBridge.DL_BTN_CLICK, shows the title and a progress bar from its arguments, schedules an
 * ActionRunnable after the given delay and loads a banner into its container. A TouchDetector is
 * registered on the AdsViewModel live data and removed again in onDestroyView. The banner in
 * adView follows the fragment's pause, resume and view destruction through AdManager, but only
 * while AdManager.instance exists.
 */
package brivelin.app.main;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.p_2;
import androidx.lifecycle.w;

import app.BaseToolbarActivity;
import f1.v_2;
import brivelin.app.lee.wvqwert.WvqwertActivityQw;
import support.ProviderHelper;
import touch.TouchDetector;

public class AdsFullscreenFragment extends v_2 {
    public TextView titleView;
    public ProgressBar progressBar;
    /**
     * Set only when AdManager.instance exists and cleared in onDestroyView; pause and resume skip
     * AdManager while it is null.
     */
    public RewardCallback adView;
    /**
     * Created in onViewCreated and removed from the shared live data by this same reference in
     * onDestroyView.
     */
    public TouchDetector titleObserver;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.ads_fullscreen_fragment, container, false);
        titleView = (TextView) rootView.findViewById(R.id.ads_fullscreen_title);
        progressBar = (ProgressBar) rootView.findViewById(R.id.ads_fullscreen_pb);

        return rootView;
    }

    @Override
    public final void onViewCreated(View view) {
        BaseToolbarActivity requireActivity = requireHostActivity();
        // The view model comes from a provider built on the host activity, and its live data is
        // created only when it is still null.
        AdsViewModel viewModel = (AdsViewModel) new ProviderHelper(requireActivity).get(AdsViewModel.class);
        if (viewModel.liveData == null) {
            viewModel.liveData = new d0_2();
        }
        TouchDetector observer = new TouchDetector(25, this);
        titleObserver = observer;
        d0_2 liveData = viewModel.liveData;
        d0_2.a("observe");
        // Observe the shared live data for the activity's lifecycle unless it is already destroyed
        w lifecycle = requireActivity.lifecycle;
        if (lifecycle.c != p_2.DESTROYED) {
            a0_2 boundObserver = new a0_2(liveData, requireActivity, observer);
            b0_2 existing = (b0_2) liveData.b.e(observer, boundObserver);
            if (existing != null && !existing.g(requireActivity)) {
                throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
            }
            if (existing == null) {
                lifecycle.a(boundObserver);
            }
        }
        // The cast assumes a WvqwertActivityQw host, and the result may be null, so each use below
        // is guarded.
        final WvqwertActivityQw wvqwertActivityQw = (WvqwertActivityQw) getHostActivity();

        if (wvqwertActivityQw != null) {
            WebView mainWebView = wvqwertActivityQw.mainWebView;
            if (mainWebView != null) {
                mainWebView.onPause();
            }

            JsBridge.DL_BTN_CLICK(wvqwertActivityQw);
        }
        BaseBundle bundle = arguments;
        if (bundle != null) {
            String titleText = bundle.getString("BUNDLE_ADS_FULLSCREEN_TITLE");
            titleView.setText(titleText);
            progressBar.setVisibility(View.VISIBLE);
            String uri = bundle.getString("BUNDLE_ADS_FULLSCREEN_JS");
            String timeMills = bundle.getString("BUNDLE_ADS_FULLSCREEN_DELAY");
            // The delay string is read as milliseconds, e.g. "3000" runs the ActionRunnable three
            // seconds later; a non-numeric delay throws NumberFormatException.
            if (uri != null && timeMills != null && wvqwertActivityQw != null) {
                view.postDelayed(new ActionRunnable(AdsFullscreenFragment.this, wvqwertActivityQw, uri, 1), Long.parseLong(timeMills));
            }
        }

        if (AdManager.instance != null) {
            adView = new RewardCallback(view.findViewById(R.id.ads_container_layout), "rect");
            AdManager.instance.loadNextBanner(wvqwertActivityQw, adView);
        }
    }

    @Override
    public final void onPause() {
        if (AdManager.instance != null && adView != null) {
            AdManager.pauseAd(adView);
        }
        // stateFlag is inherited from v_2 and set to true by onPause, onResume and onDestroyView
        // alike.
        stateFlag = true;
    }

    @Override
    public final void onResume() {
        stateFlag = true;
        if (AdManager.instance != null && adView != null) {
            AdManager.resumeAd(adView);
        }
    }

    @Override
    public final void onDestroyView() {
        // The title observer is bound to the activity, which outlives this view, so it goes here.
        ((AdsViewModel) new ProviderHelper(requireHostActivity()).get(AdsViewModel.class)).liveData.removeObserver(titleObserver);
        if (AdManager.instance != null && adView != null) {
            AdManager.destroyAd(adView);
            // Clearing adView makes any later pause or resume skip this destroyed banner.
            adView = null;
        }
        stateFlag = true;
    }
}
