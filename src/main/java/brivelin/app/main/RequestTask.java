/*
 * Runs one of fifteen jobs picked by kind: updating download-size and cache-cleanup UI, finishing
 * a purchase restore, streaming an app asset as an HTTP response, extracting thumbnails with
 * FFmpeg, feeding a source to a player, and adjusting seek-bar and zoom layout. Some kinds chain:
 * kind 5 looks up a content length and, while its activity lives, posts a kind 4 task through
 * runOnUiThread with itself as target. The counting kinds 1, 2 and 3 act only on the call that
 * makes a counter meet its total, so results arriving in any order are combined once.
 */
package brivelin.app.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.text.format.Formatter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.rm1;
import com.otaliastudios.zoom.ZoomSurfaceView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import callbacks.CacheCleanupTask;
import f1.v_2;
import app.callbacks.SignalCallback;
import download.DownloadTask;
import net.HeadResult;
import app.purchase.PurchaseFlow;
import restore.RestoreState;
import app.util2.FFmpegRunner;
import app.util.FileUtils;
import util.HttpRequest;
import app.util.TaskRunnable;

/** Runnable whose work is chosen by {@code kind}; each case casts target and payload to what it expects. */
public final class RequestTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Takes payload, target, kind; the other constructor takes target, kind, payload. Overload
     * resolution goes by where the int sits, so new RequestTask(this, 4, fileInfo) in kind 5 uses
     * the other one.
     */
    public RequestTask(Object payload, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    public RequestTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // The payload is the button text; the progress bar is hidden before the text
            // and the action buttons are shown.
            case 0: {
                ActionRunnable runnable = (ActionRunnable) this.target;
                SignalCallback views = (SignalCallback) runnable.data;
                ((View) views.request).setVisibility(View.GONE);
                ((TextView) views.result).setText(FileUtils.fromHtmlCompat((String) this.payload));
                ((TextView) views.result).setVisibility(View.VISIBLE);
                ((View) views.payload).setVisibility(View.VISIBLE);
                return;
            }
            case 1: {
                RestoreState restoreState = (RestoreState) this.target;
                DownloadTask downloadTask = (DownloadTask) restoreState.download;
                // processed is counted before the list is read, so an empty purchase list still
                // counts toward total; the closing block below runs only on the call where
                // processed equals total.
                downloadTask.processed++;
                List purchases = (List) this.payload;
                if (purchases.size() > 0) {
                    for (Purchase purchase : (List<Purchase>) purchases) {
                        ArrayList<String> productIds = new ArrayList<>();
                        JSONObject json = purchase.c;
                        // The "productIds" array wins when present; the single "productId" key is
                        // read only without it, and a purchase with neither adds no ids but is
                        // still acknowledged.
                        if (json.has("productIds")) {
                            JSONArray idArray = json.optJSONArray("productIds");
                            if (idArray != null) {
                                for (int index = 0; index < idArray.length(); index++) {
                                    productIds.add(idArray.optString(index));
                                }
                            }
                        } else if (json.has("productId")) {
                            productIds.add(json.optString("productId"));
                        }
                        for (String productId : productIds) {
                            // A product id equal to the flow's target, with a notice set, shows
                            // that notice as a dialog, apart from whether the id also restores.
                            if (((PurchaseFlow) restoreState.flow).target != null && ((PurchaseFlow) restoreState.flow).notice != null && ((PurchaseFlow) restoreState.flow).target.equals(productId)) {
                                app.work.AppHelper.showCustomDialog((MainActivity) restoreState.activity, "Message", (String) ((PurchaseFlow) restoreState.flow).notice);
                            }
                            if (((ArrayList) ((PurchaseFlow) restoreState.flow).extra).contains(productId)) {
                                ((DownloadTask) restoreState.download).restored = true;
                                // This break ends only the id loop of the current purchase; later
                                // purchases are still matched and acknowledged.
                                break;
                            }
                        }
                        // Each purchase in the list is acknowledged through the activity's
                        // serviceHandle, matched or not.
                        PurchaseFlow.acknowledgePurchase(purchase, ((MainActivity) restoreState.activity).serviceHandle);
                    }
                }
                DownloadTask counts = (DownloadTask) restoreState.download;
                if (counts.total == counts.processed) {
                    // Only with notify set is bannerSlot dismissed and a result dialog shown; the
                    // preferences, ad setup and menu refresh happen either way.
                    if (restoreState.notify && ((MainActivity) restoreState.activity).bannerSlot != null) {
                        ((MainActivity) restoreState.activity).bannerSlot.dismiss();
                        ((MainActivity) restoreState.activity).bannerSlot = null;
                    }
                    if (((DownloadTask) restoreState.download).restored) {
                        String title = null;
                        if (restoreState.notify) {
                            title = "Restoration Successful";
                        }
                        MainActivity mainActivity = (MainActivity) restoreState.activity;
                        // Both preference writes happen even when notify is false; title then
                        // stays null and the restart dialog is skipped.
                        app.work.AppHelper.stringPreference(mainActivity, "sp_ads_remove", "ph_ads_removed_ok");
                        app.work.AppHelper.stringPreference(mainActivity, "ADMOB_OPEN_ADS_ADS_ID", "_remove");
                        if (title != null) {
                            app.work.AppHelper.showCustomDialog(mainActivity, title, "Please restart the app to enjoy a seamless ads-free experiance :)");
                        }
                    } else {
                        if (((JSONObject) restoreState.json) != null) {
                            // With nothing restored, banner and open ads are set up from
                            // restoreState.json when it is present.
                            AppHelper.setupBannerAd((MainActivity) restoreState.activity, (JSONObject) restoreState.json);
                            AppHelper.setupOpenAd((MainActivity) restoreState.activity, (JSONObject) restoreState.json);
                        }
                        if (restoreState.notify) {
                            app.work.AppHelper.showCustomDialog((MainActivity) restoreState.activity, "Restoration Error", "Sorry, your purchase could not be restored at this time.");
                        }
                    }
                    // Refreshed once per finished restore, after either outcome has been stored.
                    AppHelper.updateRemoveAdsMenu((MainActivity) restoreState.activity);
                }
                return;
            }
            case 2: {
                HeadResult fileInfo = (HeadResult) this.payload;
                // hasKey is true exactly when the size request failed.
                boolean hasKey = false;
                if (fileInfo.error != null) {
                    hasKey = true;
                }
                rm1 state = (rm1) this.target;
                DownloadProgress downloadProgress = (DownloadProgress) state.F;
                // percent counts finished size lookups rather than a percentage: each result adds
                // one and addProgress adds the length. With count 3, the entry is applied on the
                // third result.
                downloadProgress.percent = downloadProgress.percent + 1;
                downloadProgress.addProgress(fileInfo.contentLength, hasKey);
                // For an audio option with the paired flag set, this single result is also added
                // to every downloadable entry in the list, each advancing its own percent.
                if (((DownloadOption2) state.I).isAudio && state.H) {
                    for (DownloadProgress other : (ArrayList<DownloadProgress>) (ArrayList) state.G) {
                        if (DownloadProgress.isDownloadable(other.option)) {
                            other.percent++;
                            other.addProgress(fileInfo.contentLength, hasKey);
                            // The check is equality, not >=, so applyProgress fires once, when
                            // percent steps onto count. A position of -1 (not in the list) blocks it.
                            if (other.position != -1 && other.percent == other.count) {
                                DownloadProgress.applyProgress((Activity) state.J, (DownloadOptionsAdapter) state.E, other);
                            }
                        }
                    }
                }
                DownloadProgress mainProgress = (DownloadProgress) state.F;
                // The main entry is checked after the list, so other entries may be applied first
                // when both complete on the same result.
                if (mainProgress.position != -1 && mainProgress.percent == mainProgress.count) {
                    DownloadProgress.applyProgress((Activity) state.J, (DownloadOptionsAdapter) state.E, mainProgress);
                }
                return;
            }
            case 3: {
                HeadResult fileInfo = (HeadResult) this.payload;
                boolean hasKey = false;
                if (fileInfo.error != null) {
                    hasKey = true;
                }
                TaskRunnable taskRunnable = (TaskRunnable) this.target;
                // Same counting as case 2 for one entry, with the TaskRunnable carrying the
                // progress, the activity and the adapter.
                DownloadProgress downloadProgress = (DownloadProgress) taskRunnable.owner;
                downloadProgress.percent = downloadProgress.percent + 1;
                downloadProgress.addProgress(fileInfo.contentLength, hasKey);
                DownloadProgress current = (DownloadProgress) taskRunnable.owner;
                // Unlike case 2, there is no position of -1 check here.
                if (current.percent == current.count) {
                    DownloadProgress.applyProgress((Activity) taskRunnable.second, (DownloadOptionsAdapter) taskRunnable.third, current);
                }
                return;
            }
            case 4: {
                // The target is the kind 5 task that posted this one, so its payload is the
                // ProgressButtonBinder and its target the activity.
                RequestTask requestTask = (RequestTask) this.target;
                ((ProgressButtonBinder) requestTask.payload).progressBar.setVisibility(View.GONE);
                HeadResult fileInfo = (HeadResult) this.payload;
                // With an error, the action button is shown; without one, the size is shown
                // instead.
                if (fileInfo.error != null) {
                    ((ProgressButtonBinder) requestTask.payload).actionButton.setVisibility(View.VISIBLE);
                    return;
                } else {
                    ((ProgressButtonBinder) requestTask.payload).title.setText("File Size: " + Formatter.formatFileSize((Activity) requestTask.target, fileInfo.contentLength));
                    return;
                }
            }
            case 5: {
                ProgressButtonBinder progressButtonBinder = (ProgressButtonBinder) this.payload;
                HeadResult fileInfo = AppHelper.fetchContentLength(progressButtonBinder.label);
                Activity activity = (Activity) this.target;
                // The result is dropped when the activity is gone or the binder is no longer
                // enabled, so no UI is touched after either.
                if (!app.work.AppHelper.isActivityGone(activity) && progressButtonBinder.enabled) {
                    activity.runOnUiThread(new RequestTask(this, 4, fileInfo));
                }
                return;
            }
            case 6: {
                ThumbnailLoader thumbnailLoader = (ThumbnailLoader) this.target;
                ArrayList pendingLoads;
                // The queue head is processed and removed only after it is handled; once the host
                // fragment is gone the loop breaks and everything still queued, the current entry
                // too, is cleared unprocessed.
                while (true) {
                    if (thumbnailLoader.pendingLoads.isEmpty()) {
                        return;
                    }
                    pendingLoads = thumbnailLoader.pendingLoads;
                    // Each TaskParams gives the input (label), an optional seek time (url), the
                    // output path (extra) and the code passed back to notifyThumbnail.
                    TaskParams remove = (TaskParams) pendingLoads.get(0);
                    String input = remove.label;
                    ArrayList<String> args = new ArrayList<>();
                    args.add("-loglevel");
                    args.add("error");
                    String seekTime = remove.url;
                    if (seekTime != null) {
                        args.add("-ss");
                        args.add(seekTime);
                    }
                    args.add("-i");
                    args.add(input);
                    args.add("-frames:v");
                    args.add("1");
                    args.add("-vf");
                    int width = thumbnailLoader.thumbSize;
                    // scale filter needs an even width
                    if (width % 2 != 0) {
                        width++;
                    }
                    // With thumbSize 121 the arguments become -loglevel error [-ss seek] -i input
                    // -frames:v 1 -vf scale=122:-1 output: one frame, 122 wide, with -1 keeping
                    // the aspect ratio.
                    args.add("scale=" + width + ":-1");
                    String output = remove.extra;
                    args.add(output);
                    FFmpegRunner.execute((String[]) args.toArray(new String[0]));
                    v_2 hostFragment = (v_2) this.payload;
                    // Liveness is checked after FFmpeg has run, so an entry just processed for a
                    // departed fragment is discarded without notification.
                    boolean alive = hostFragment.getHostActivity() != null && !hostFragment.removing && !app.work.AppHelper.isActivityGone(hostFragment.getHostActivity());
                    if (!alive) {
                        break;
                    }
                    // No output file means FFmpeg produced nothing; the entry is still removed so
                    // the loop moves on.
                    if (new File(output).exists()) {
                        thumbnailLoader.notifyThumbnail(remove.code, hostFragment, output);
                    }
                    pendingLoads.remove(0);
                }
                pendingLoads.clear();
                return;
            }
            case 7: {
                // Uri.parse accepts any string without checking it, so the payload is not
                // validated before it reaches the player.
                Uri uri = Uri.parse((String) this.payload);
                k1.w mediaRequestBuilder = new k1.w();
                mediaRequestBuilder.b = uri;
                k1.i0_2 mediaRequest = mediaRequestBuilder.a();
                r1.g0_2 player = (r1.g0_2) this.target;
                player.t(mediaRequest);
                player.S();
                return;
            }
            case 8: {
                HttpRequest httpRequest = (HttpRequest) this.payload;
                // The asset name comes from the "file" query parameter; with none, or when the
                // asset cannot be opened, the 404 at the end is sent.
                String queryParameter = Uri.parse(httpRequest.getUri().toString()).getQueryParameter("file");
                if (queryParameter != null) {
                    AssetManager assets = ((RequestHandler) this.target).context.getAssets();
                    InputStream inputStream = null;
                    try {
                        inputStream = assets.open(queryParameter);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (inputStream != null) {
                        try {
                            // available() serves as the asset length for the headers and as the
                            // stop point. Example: 250000 bytes are sent in chunks of 102400,
                            // 102400 and 45200.
                            long available = inputStream.available();
                            String mimeTypeForName = FileUtils.getMimeTypeForName(queryParameter);
                            if (mimeTypeForName == null) {
                                mimeTypeForName = "application/octet-stream";
                            }
                            HttpResponder.setCorsHeaders(httpRequest.getResponseHeaders(), mimeTypeForName, available);
                            httpRequest.respond(200, available);
                            OutputStream outputStream = httpRequest.getOutputStream();
                            long written = 0;
                            // min sizes each new buffer, so no read asks for more than the bytes
                            // still due.
                            long min = Math.min(102400L, available - 0);
                            while (true) {
                                byte[] buffer = new byte[(int) min];
                                int read = inputStream.read(buffer);
                                // A read of 0 or less ends the stream early; a zero-length asset
                                // gets a zero-size buffer, reads 0 and stops here.
                                if (read <= 0) {
                                    return;
                                }
                                outputStream.write(buffer, 0, read);
                                written += read;
                                if (written >= available) {
                                    return;
                                }
                                min = Math.min(102400L, available - written);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            HttpResponder.sendResponse(httpRequest, 400, "Error: Missed request maybe?", "text/plain");
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        return;
                    }
                }
                HttpResponder.sendResponse(httpRequest, 404, "Error: Unknown error[local]", "text/plain");
                return;
            }
            case 9: {
                CacheCleanupTask cleanupCallback = (CacheCleanupTask) this.target;
                String message = (String) this.payload;
                // Stage 1 is the measuring step: the payload is a size text, e.g. "12 MB" shows
                // "12 MB of space can be freed up". Otherwise the payload is an error message, and
                // null means success.
                if (cleanupCallback.stage == 1) {
                    ((LinearLayout) cleanupCallback.layout).setVisibility(View.GONE);
                    ((TextView) cleanupCallback.sizeText).setText(message + " of space can be freed up");
                    ((TextView) cleanupCallback.sizeText).setVisibility(View.VISIBLE);
                    return;
                }
                ((AlertDialog) cleanupCallback.dialog).dismiss();
                if (message == null) {
                    // On success the amount freed is read from the anchor view's tag, which must
                    // hold a String or the cast fails.
                    String tag = (String) ((View) cleanupCallback.anchor).getTag();
                    app.work.AppHelper.showCustomDialog((Context) cleanupCallback.context, "SUCCESS", tag + " of space successfully freed.");
                } else {
                    app.work.AppHelper.showCustomDialog((Context) cleanupCallback.context, "ERROR", message);
                }
                return;
            }
            case 10: {
                NewExoAct newExoAct = (NewExoAct) this.target;
                newExoAct.player.t((k1.i0_2) this.payload);
                newExoAct.player.S();
                newExoAct.player.l();
                // After the player calls, an interstitial is shown over the activity whenever
                // AdManager.instance is set.
                AdManager adManager = AdManager.instance;
                if (adManager != null) {
                    adManager.showInterstitial(newExoAct);
                }
                return;
            }
            case 11: {
                NewExoAct newExoAct = (NewExoAct) this.payload;
                // The drag view is centred on the seekbar's ends by offsetting both bounds by half
                // its width. Example: seekbar left 100, right 700, drag width 40 gives minX 80,
                // maxX 680, trackWidth 600, and the drag view starts at 80.
                int width = newExoAct.dragView.getWidth() / 2;
                ExoSeekTouchListener exoSeekTouchListener = (ExoSeekTouchListener) this.target;
                int left = exoSeekTouchListener.seekbarContainer.getLeft() - width;
                exoSeekTouchListener.minX = left;
                int right = exoSeekTouchListener.seekbarContainer.getRight() - width;
                exoSeekTouchListener.maxX = right;
                exoSeekTouchListener.trackWidth = right - left;
                newExoAct.dragView.setX(left);
                exoSeekTouchListener.controllerView.getLeft();
                exoSeekTouchListener.controllerView.getRight();
                exoSeekTouchListener.controllerView.getWidth();
                return;
            }
            case 12: {
                ZoomController zoomController = (ZoomController) this.target;
                // margin accumulates: each run adds the payload view's height again, e.g. margin
                // 16 plus height 48 gives 64.
                zoomController.margin = ((View) this.payload).getHeight() + zoomController.margin;
                return;
            }
            case 13: {
                ZoomController zoomController = (ZoomController) this.target;
                // Adds the height of the activity's papp_id_exo_bottom view the same way; before
                // layout that height is 0 and margin stays unchanged.
                zoomController.margin = ((NewExoAct) this.payload).findViewById(R.id.papp_id_exo_bottom).getHeight() + zoomController.margin;
                return;
            }
            // Any kind not listed above, including negative ones, lands here, with a VideoSize
            // payload.
            default: {
                ZoomSurfaceView zoomSurfaceView = ((ZoomController) this.target).surface;
                k1.m1_2 mediaSize = (k1.m1_2) this.payload;
                zoomSurfaceView.b(mediaSize.a, mediaSize.b);
                return;
            }
        }
    }
}
