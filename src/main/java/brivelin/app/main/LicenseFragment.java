/*
 * Shows one bundled license text in a WebView. onCreateView binds the title and WebView. onStart
 * depends on those bindings: it reads bundle_title and bundle_view_id from the arguments and loads
 * the matching asset file. The nested SettingsListFragment inflates the settings list and, on
 * start, makes its host's fragment container fill the available height.
 */
package brivelin.app.main;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import f1.v_2;

public class LicenseFragment extends v_2 {
    public TextView titleView;
    public WebView webView;

    public static class SettingsListFragment extends v_2 {
        /**
         * The host activity must be an InstafbAppSettingsActivityQw or the cast throws
         * ClassCastException; height -1 is LayoutParams.MATCH_PARENT.
         */
        @Override
        public void onStart() {
            called = true;
            ((InstafbAppSettingsActivityQw) getActivity()).fragmentContainer.getLayoutParams().height = -1;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container) {
            return inflater.inflate(R.layout.instafb_app_settings_fragment_list_qw, container, false);
        }
    }

    @Override
    public void onStart() {
        called = true;
        BaseBundle args = arguments;
        titleView.setText(args.getString("bundle_title"));
        String assetFile;
        // An id with no case loads the android_asset directory itself instead of a text file.
        switch (args.getInt("bundle_view_id")) {
            case R.id.licence_glide:
                assetFile = "file:///android_asset/glide_license.txt";
                break;
            case R.id.license_exo_player:
                assetFile = "file:///android_asset/exo_player_license.txt";
                break;
            case R.id.license_ffmped_mediar:
                assetFile = "file:///android_asset/ffmpeg_mediar_license.txt";
                break;
            case R.id.license_ffmpeg:
                assetFile = "file:///android_asset/ffmpeg_license.txt";
                break;
            case R.id.license_ffmpeg_android:
                assetFile = "file:///android_asset/ffmpeg_android_license.txt";
                break;
            case R.id.license_image_sampling:
                assetFile = "file:///android_asset/image_sampling_license.txt";
                break;
            default:
                assetFile = "file:///android_asset/";
                break;
        }
        webView.loadUrl(assetFile);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.instafb_app_settings_fragment_qw, container, false);
        titleView = view.findViewById(R.id.app_settings_frag_title);
        webView = view.findViewById(R.id.app_settings_frag_webview);
        return view;
    }
}
