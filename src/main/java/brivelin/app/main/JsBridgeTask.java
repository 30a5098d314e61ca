/*
 * Carries out one bridge request picked by index. script holds the string that came with the
 * request: a URL, a user agent, message text, a color or a JSON command. Index 5 parses a JSON
 * command whose interface_id selects one of three actions: opening a video list or single download
 * fragment, showing download options, or starting an HTTP task with a SignalCallback built from
 * the request. The other indexes update an ads view model, stop or reload web views, show an
 * alert, recolor the login helper's top bar, or load a page.
 */
package brivelin.app.main;

import android.graphics.Color;
import android.webkit.CookieManager;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import actions.IndexedRunnable;
import support.ProviderHelper;
import f1.v_2;
import app.callbacks.FragmentStack;
import f1.a_2;
import app.callbacks.SignalCallback;
import app.webview.FbLoginHelper;
import app.work.AppHelper;

public final class JsBridgeTask implements Runnable {
    public final String script;
    public final JsBridge owner;
    public final int index;

    public JsBridgeTask(JsBridge jsInterface, String script, int i) {
        index = i;
        owner = jsInterface;
        this.script = script;
    }

    @Override
    public void run() {
        JSONObject dataObj;
        int i = index;
        String newUrl = script;
        JsBridge owner = this.owner;
        switch (i) {
            case 0:
                // The AdsViewModel comes from a ProviderHelper tied to the activity; its liveData
                // is created on first use and then called with newUrl.
                AdsViewModel inter = (AdsViewModel) new ProviderHelper(owner.activity).get(AdsViewModel.class);
                if (inter.liveData == null) {
                    inter.liveData = new androidx.lifecycle.d0_2();
                }
                inter.liveData.d(newUrl);
                return;
            case 1:
                // Loading is stopped first, and IndexedRunnable code 25 is then posted to the same
                // web view, so it runs later on the UI thread.
                owner.activity.tempWebView.stopLoading();
                owner.activity.tempWebView.post(new IndexedRunnable(25, this));
                return;
            case 2:
                owner.activity.tempWebView.post(new IndexedRunnable(26, this));
                return;
            case 3:
                // A new user agent applies only to later loads, hence the reload.
                owner.activity.mainWebView.getSettings().setUserAgentString(newUrl);
                owner.activity.mainWebView.reload();
                return;
            case 4:
                AppHelper.showAlertDialog(owner.activity, "Alert", newUrl);
                return;
            case 5:
                try {
                    // Any missing required key (interface_id, data_arr, data_obj, data, url or
                    // callback_id) throws a JSONException, which is shown as an error alert. An
                    // unknown interface_id does nothing.
                    JSONObject dataObj2 = new JSONObject(newUrl);
                    String interfaceId = dataObj2.getString("interface_id");
                    switch (interfaceId) {
                        case "interface_fab":
                            JSONArray videos = dataObj2.getJSONArray("data_arr");
                            int videosCount = videos.length();
                            // An empty data_arr shows an explanatory message instead of opening a
                            // fragment.
                            if (videosCount <= 0) {
                                AppHelper.showCustomDialog(owner.activity, "Message",
                                        "No downloadable videos found.\n\nIf there are videos but you are getting this message, then please refresh the page and click the download button again.");
                                break;
                            } else {
                                // Two or more videos open VideoListFragment with the whole array,
                                // while exactly one opens DownloadFragment with that single
                                // object.
                                v_2 fragment = videosCount > 1 ? new VideoListFragment() : new DownloadFragment();
                                if (videosCount > 1) {
                                    ((VideoListFragment) fragment).videos = videos;
                                } else {
                                    ((DownloadFragment) fragment).videoInfo = videos.getJSONObject(0);
                                }
                                FragmentStack stack = owner.activity.getFragmentStack();
                                a_2 transaction = new a_2(stack);
                                transaction.addFragment(R.id.fragment, fragment, null, 1);
                                transaction.markReady();
                                transaction.commit(true);
                            }
                            break;
                        case "interface_download_options":
                            dataObj = dataObj2.getJSONObject("data_obj");
                            // Download options are shown only when data_obj has an other_qualities
                            // array; otherwise this case does nothing.
                            if (dataObj.optJSONArray("other_qualities") != null) {
                                String from = dataObj.optString("from", null);
                                brivelin.app.main.AppHelper.showDownloadOptions(owner.activity, from, dataObj);
                                break;
                            } else {
                                break;
                            }
                        case "interface_http":
                            dataObj = dataObj2.getJSONObject("data");
                            String url = dataObj.getString("url");
                            String callbackId = dataObj.getString("callback_id");
                            SignalCallback signal = null;
                            JSONObject httpRequestObj = dataObj.optJSONObject("http_request");
                            // Without http_request, signal stays null and the task starts with no
                            // extra request settings.
                            if (httpRequestObj != null) {
                                // The request options are spread over SignalCallback fields:
                                // request gets the URL's cookies, owner a header map, listener the
                                // method, result the data string and payload the id.
                                signal = new SignalCallback(7);
                                // Cookies are read from the WebView CookieManager for the target
                                // URL, and only when cookies is true.
                                if (httpRequestObj.optBoolean("cookies", false)) {
                                    signal.request = CookieManager.getInstance().getCookie(url);
                                }
                                JSONObject headersObj = httpRequestObj.optJSONObject("headers");
                                if (headersObj != null) {
                                    signal.owner = new HashMap<String, String>();
                                    Iterator<String> keys = headersObj.keys();
                                    while (keys.hasNext()) {
                                        String key = keys.next();
                                        // optString turns a non-string header value into its
                                        // string form.
                                        String value = headersObj.optString(key);
                                        ((HashMap) signal.owner).put(key, value);
                                    }
                                }
                                signal.listener = httpRequestObj.optString("method", null);
                                signal.result = httpRequestObj.optString("data", null);
                                String id = httpRequestObj.optString("id", null);
                                signal.payload = id;
                            }
                            brivelin.app.main.AppHelper.startDownloadTask(owner.activity, url, callbackId, signal, null);
                            break;
                    }
                } catch (JSONException e) {
                    AppHelper.showAlertDialog(owner.activity, "Error", "JsInterface - " + e.getMessage());
                    return;
                }
                break;
            case 6:
                FbLoginHelper webViewModal = owner.activity.fbLoginHelper;
                // script must be a color string that Color.parseColor accepts, such as "#FF0000";
                // otherwise parseColor throws IllegalArgumentException. Nothing happens when there
                // is no login helper.
                if (webViewModal != null) {
                    webViewModal.topBar.setBackgroundColor(Color.parseColor(newUrl));
                    return;
                }
                return;
            default:
                // Any index above 6 loads script as a page in the activity.
                owner.activity.loadPage(newUrl);
                return;
        }
    }
}
