/*
 * Shows one local media file in a media3 PlayerView, chosen by the file path and optional content
 * URI that launch packs into the intent. onCreate rejects a missing or absent file, works out the
 * MIME type from the extension, builds the player with createPlayer, wires the touch, drag and
 * zoom helpers, then posts the media item to start loading. Every control button routes through
 * btn_click_controller, which reaches the activity's state through controlsHelper. onPause stops
 * the player, onResume resumes a GL surface and re-arms the auto-hide, and onDestroy dismisses the
 * tracked dialogs and releases and nulls player and playerView, which is why the helper methods
 * check both for null.
 */
package brivelin.app.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import app.convert.BatteryCountdownView;
import app.convert.VideoEditFragment;
import app.thumbnail.ThumbnailCache;
import app.download.DialogHelper;
import app.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

public class NewExoAct extends app.BaseToolbarActivity {

    /**
     * Builds the player from the application context, then applies the audio attributes set up
     * below. The attributes go to the player field Z, to the object in field B through c(), and to
     * the selector in field h, with change events queued on l and flushed by l.g().
     */
    public static r1.g0_2 createPlayer(Context context) {
        r1.n_2 builder = new r1.n_2(context.getApplicationContext());
        androidx.appcompat.widget.a_2 factoryConfig = builder.b;
        factoryConfig.E = 1;
        builder.c = true;
        r1.s_2 playerBuilder = new r1.s_2(context, builder);
        com.bumptech.glide.d_2.g(!playerBuilder.v);
        playerBuilder.v = true;
        r1.g0_2 ex = new r1.g0_2(playerBuilder);
        // audio attributes: usage media, content type movie
        d3.a_2 attrsBuilder = new d3.a_2(0);
        attrsBuilder.c = 1;
        attrsBuilder.a = 3;
        k1.f_2 attrs = new k1.f_2(attrsBuilder.a, attrsBuilder.b, attrsBuilder.c, attrsBuilder.d, attrsBuilder.e);
        ex.j0();
        // The whole attributes block is skipped when g0 is true, and the player is then returned
        // without them.
        if(!ex.g0) {
            // Only a real change replaces Z, calls W(1, 3, attrs) and queues event 20; equal
            // attributes skip all three.
            boolean unchanged = n1.a0_2.a(ex.Z, attrs);
            z.e_2 listeners = ex.l;
            if (!unchanged) {
                ex.Z = attrs;
                ex.W(1, 3, attrs);
                listeners.j(20, new v0.c_2(1, attrs));
            }
            r1.d_2 focusManager = ex.B;
            focusManager.c(attrs);
            a2.r_2 trackSelector = (a2.r_2) ex.h;
            boolean attrsChanged = false;
            // The compare-and-assign runs under the lock on trackSelector.c, while g() is called
            // after the lock is released and only when the stored value differed.
            synchronized (trackSelector.c) {
                if (!trackSelector.i.equals(attrs)) {
                    attrsChanged = true;
                }
                trackSelector.i = attrs;
            }
            if (attrsChanged) {
                trackSelector.g();
            }
            boolean playWhenReady = ex.J();
            int playbackState = focusManager.e(ex.K(), playWhenReady);
            // The second argument depends only on the returned state: -1 gives f0(-1, 2,
            // playWhenReady), and any other value, say 1, gives f0(1, 1, playWhenReady).
            ex.f0(playbackState, playbackState == -1 ? 2 : 1, playWhenReady);
            listeners.g();
        }
        return ex;
    }

    /**
     * Set in onCreate and nulled in onDestroy, so code that can run late must check it first.
     */
    public r1.g0_2 player;
    public PlayerView playerView;
    public SearchBarHelper controlsHelper;
    public ProgressBar progressBar;
    /**
     * file must be non-null because its absolute path is read at once; uri is optional and, when
     * given, becomes the intent data that onCreate prefers over the file for playback and sharing.
     */
    public static void launch(Context context, File file, Uri uri) {
        Intent intent = new Intent(context, NewExoAct.class);
        intent.putExtra("intent_file", file.getAbsolutePath());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (uri != null) {
            intent.setData(uri);
        }
        context.startActivity(intent);
    }

    public boolean isPaused;
    /**
     * Set true in onCreate when the MIME type starts with "audio"; nothing in this class sets it
     * back to false.
     */
    public boolean isAudio;
    /**
     * Null when the file name has no extension or MimeTypeMap knows no type for it.
     */
    public String mimeType;
    public SearchBarHelper hideTask;
    public ZoomController zoomGesture;

    public PlayerTouchListener touchListener;
    public ExoSeekTouchListener dragListener;
    public File mediaFile;
    public Uri mediaUri;
    public View editContainer;
    public View dragView;
    /**
     * Each entry that is still showing is dismissed in onDestroy, and the list is then cleared.
     */
    public final ArrayList dialogs = new ArrayList<>();
    public VideoEditFragment activeSheet;

    /**
     * While non-null, onBackPressed goes to this popup instead of navigating.
     */
    public BatteryCountdownView pendingPopup;
    public int counter = 0;

    public final StringBuilder formatBuilder = new StringBuilder();
    public final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    /**
     * Drops any pending auto-hide before calling k() on the player, so the controls do not hide
     * while playback is stopped.
     */
    public final void stopPlayback() {
        if(player != null && playerView != null) {
            playerView.removeCallbacks(hideControlsRunnable);
            player.k();
        }
    }

    /**
     * Removing the callback before posting leaves at most one hide pending, so a burst of calls
     * hides 500 ms after the last one.
     */
    public final void scheduleHide() {
        if(player != null && playerView != null) {
            playerView.removeCallbacks(hideControlsRunnable);
            playerView.postDelayed(hideControlsRunnable, 500);
        }
    }

    /**
     * One shared instance, so scheduleHide, stopPlayback and onDestroy can all cancel the same
     * pending post.
     */
    public final ExoActionRunnable hideControlsRunnable = new ExoActionRunnable(this, 1);

    // click handler for the player's control buttons
    public void btn_click_controller(View view) {
        int btnId = view.getId();
        PlayerTouchListener seekTouchListener = this.touchListener;
        // Every button except back restarts the touch listener's hide timer at 4000 ms, so the
        // controls stay up while the user keeps pressing buttons.
        if (btnId != R.id.papp_id_exo_btn_back) {
            Handler seekHandler = seekTouchListener.hideHandler;
            Runnable hideRunnable = seekTouchListener.hideControlsRunnable;
            seekHandler.removeCallbacks(hideRunnable);
            seekHandler.postDelayed(hideRunnable, 4000);
        }
        SearchBarHelper searchHandler = this.controlsHelper;
        Object callback = searchHandler.input;
        // The cast throws ClassCastException unless controlsHelper.input holds a NewExoAct.
        Activity buttonActivity = (NewExoAct)callback;
        switch(btnId) {
            case R.id.papp_id_exo_btn_fr:
                PlayerTouchListener tmpTouchListener = ((NewExoAct)buttonActivity).touchListener;
                int seekSteps = tmpTouchListener.seekSteps;
                // Taps accumulate: three taps in quick succession take seekSteps to 1, 2, then 3.
                // Each tap pushes seekEndRunnable back 400 ms, so it runs only once taps stop for
                // 400 ms; a value at or below zero restarts the count at 1.
                tmpTouchListener.seekSteps = (seekSteps <= 0) ? 1 : (seekSteps+1);
                Runnable seekRunnable = tmpTouchListener.seekEndRunnable;
                view.removeCallbacks(seekRunnable);
                view.postDelayed(seekRunnable, 400);
                ((NewExoAct)buttonActivity).touchListener.seek(1);
                break;
            case R.id.papp_id_exo_btn_ff:
                PlayerTouchListener fastForwardTouchListener = ((NewExoAct)buttonActivity).touchListener;
                int ffSeekSteps = fastForwardTouchListener.seekSteps;
                fastForwardTouchListener.seekSteps = (ffSeekSteps <= 0) ? 1 : (ffSeekSteps+1);
                Runnable ffSeekRunnable = fastForwardTouchListener.seekEndRunnable;
                view.removeCallbacks(ffSeekRunnable);
                view.postDelayed(ffSeekRunnable, 400);
                ((NewExoAct)buttonActivity).touchListener.seek(2);
                break;

            case R.id.papp_id_exo_btn_play:
                searchHandler.togglePlayback();
                break;

            case R.id.papp_id_exo_btn_full:
                NewExoAct exoObj = (NewExoAct)buttonActivity;
                // While a zoom controller exists, this button only shows the pan-and-zoom help
                // dialog and leaves the resize mode alone.
                if (exoObj.zoomGesture != null) {
                    DialogHelper.showSimpleDialog(exoObj, "PAN ADN ZOOM", "Please us two fingers to pan and zoom the screen, and drag the video around.");
                    break;
                }
                Drawable drawable;
                // The value 1 under "sp_display_full" means zoom mode, which onCreate also checks.
                // The branch flips the mode, hands prefInt the opposite value and swaps the icon
                // to match.
                if(AppHelper.prefInt(exoObj, "sp_display_full", -1) == 1) {
                    drawable = app.util2.ColorUtils.getDrawable(exoObj, R.drawable.papp_ic_action_fullscreen);
                    exoObj.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    AppHelper.prefInt(exoObj, "sp_display_full", -19278);
                } else {
                    drawable = app.util2.ColorUtils.getDrawable(exoObj, R.drawable.papp_ic_action_fullscreen_exit);
                    exoObj.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                    AppHelper.prefInt(exoObj, "sp_display_full", 1);
                }
                ((ImageButton) view).setImageDrawable(drawable);
                break;

            case R.id.papp_id_exo_btn_prev:
                r1.g0_2 prevPlayer = ((NewExoAct)buttonActivity).player;
                prevPlayer.r();
                break;

            case R.id.papp_id_exo_btn_edit:
                ThumbnailCache.crop((NewExoAct)buttonActivity, ((NewExoAct)buttonActivity).mediaFile, null);
                break;

            case R.id.papp_id_exo_btn_info:
                ((NewExoAct)buttonActivity).progressBar.setVisibility(View.VISIBLE);
                // The position is read on the UI thread before the task is handed to AppHelper's
                // default executor. The progress bar shown above stays visible until something
                // else hides it.
                long currentPosition = ((NewExoAct)buttonActivity).player.D();
                ExecutorService executorService = AppHelper.getDefaultExecutor();
                MediaInfoTask mit = new MediaInfoTask((NewExoAct)buttonActivity, currentPosition);
                executorService.execute(mit);
                break;
            case R.id.papp_id_exo_btn_back:
                buttonActivity.onBackPressed();
                break;
            case R.id.papp_id_exo_btn_loop:
                NewExoAct loopActivity = (NewExoAct)buttonActivity;
                r1.g0_2 loopPlayer = loopActivity.player;
                loopPlayer.j0();
                // Flips the player's F value between 0 and 1 through Y, and marks the button's
                // state through onFocusChanged to match.
                if (loopPlayer.F != 0) {
                    searchHandler.onFocusChanged(view, false);
                    loopActivity.player.Y(0);
                } else {
                    searchHandler.onFocusChanged(view, true);
                    loopActivity.player.Y(1);
                }
                break;

            case R.id.papp_id_exo_btn_mp3:
                ThumbnailCache.toMp3((NewExoAct)buttonActivity, ((NewExoAct)buttonActivity).mediaFile);
                break;

            case R.id.papp_id_exo_btn_mp4:
                ThumbnailCache.toMp4((NewExoAct)buttonActivity, ((NewExoAct)buttonActivity).mediaFile);
                break;

            case R.id.papp_id_exo_btn_gif:
                ThumbnailCache.toGif((NewExoAct)buttonActivity, ((NewExoAct)buttonActivity).mediaFile, view);
                break;

            case R.id.papp_id_exo_btn_resize:
                ThumbnailCache.compress((NewExoAct)buttonActivity, ((NewExoAct)buttonActivity).mediaFile);
                break;

            case R.id.papp_id_exo_btn_share:
                NewExoAct sharebtn = (NewExoAct)buttonActivity;
                Uri shareUri = sharebtn.mediaUri;
                // The launch URI wins; without one, the file is passed through FileProvider. The
                // chooser uses the type worked out in onCreate.
                if (shareUri == null) {
                    shareUri = FileProvider.d(sharebtn, sharebtn.mediaFile);
                }
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType(sharebtn.mimeType);
                shareIntent.putExtra("android.intent.extra.STREAM", shareUri);
                shareIntent.addFlags(1);
                sharebtn.startActivity(Intent.createChooser(shareIntent, "Send to"));
                break;

            case R.id.papp_id_exo_btn_rotate:
                // Toggles between sensor landscape and sensor portrait, keeps the preference
                // onCreate reads in step, and marks the button as on only in landscape.
                if(AppHelper.prefInt(buttonActivity, "sp_orientation", -1) == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                    AppHelper.prefInt(buttonActivity, "sp_orientation", -19278);
                    buttonActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    searchHandler.onFocusChanged(view, false);
                } else {
                    AppHelper.prefInt(buttonActivity, "sp_orientation", ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    buttonActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    searchHandler.onFocusChanged(view, true);
                }
                break;

            default:
                // Any other id is just marked as on through onFocusChanged.
                searchHandler.onFocusChanged(view, true);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mediaUri = getIntent().getData();
        String extra = getIntent().getStringExtra("intent_file");
        // Returning straight after finish() skips the rest of setup, so no player is created for a
        // missing extra or a file that does not exist.
        if (extra == null) {
            finish();
            return;
        }
        mediaFile = new File(extra);
        if (!mediaFile.exists()) {
            finish();
            return;
        }
        String fileName = mediaFile.getName();
        String mime = null;
        if (fileName != null) {
            // The extension keeps its leading separator: "Clip.MKV" gives ".MKV", which lowercases
            // to ".mkv" and maps to "video/x-matroska". A name with no separator leaves mime null.
            int lastIndex = fileName.lastIndexOf(46);
            String extension = lastIndex != -1 ? fileName.substring(lastIndex) : null;
            if (extension != null) {
                String lowerExtension = extension.toLowerCase();
                // These five extensions are mapped by hand before the general MimeTypeMap lookup
                // is tried.
                switch (lowerExtension) {
                    case ".mkv":
                        mime = "video/x-matroska";
                        break;
                    case ".webm":
                        mime = "video/webm";
                        break;
                    case ".weba":
                        mime = "audio/webm";
                        break;
                    case ".webp":
                        mime = "image/webp";
                        break;
                    case ".opus":
                        mime = "audio/ogg";
                        break;
                    default:
                        // The leading separator is stripped for MimeTypeMap: ".mp3" is looked up
                        // as "mp3".
                        String noDot = lowerExtension.substring(1);
                        mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(noDot);
                        if (mime != null) {
                            mime = mime.toLowerCase();
                        }
                        break;
                }
            }
        }
        mimeType = mime;
        int orientation = AppHelper.prefInt(this, "sp_orientation", -1);
        // 6 equals ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, the value the rotate button
        // compares with; any other stored value, including -1, starts in sensor portrait (7).
        if (orientation == 6) {
            setRequestedOrientation(6);
        } else {
            setRequestedOrientation(7);
        }
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.papp_exo_player_activity);
        if (FileUtils.isStorageUninitialized()) {
            FileUtils.initStorageRoots(this);
        }
        editContainer = findViewById(R.id.edit_cont);
        controlsHelper = new SearchBarHelper(this, 1);
        // Keeps the rotate button's state consistent with the orientation just requested.
        if (orientation == 6) {
            controlsHelper.onFocusChanged(findViewById(R.id.papp_id_exo_btn_rotate), true);
        }

        progressBar = findViewById(R.id.papp_id_exo_pb);
        touchListener = new PlayerTouchListener(this);
        findViewById(R.id.papp_id_exo_touch).setOnTouchListener(touchListener);
        dragView = findViewById(R.id.papp_id_exo_drag);
        dragListener = new ExoSeekTouchListener(this);
        dragView.setOnTouchListener(dragListener);
        // The player has to exist before setPlayer and before PlayerListener is registered on it.
        player = NewExoAct.createPlayer(this);
        playerView = findViewById(R.id.papp_id_exo_player_view);
        // Restores the zoom resize mode and its exit icon when the stored display value is 1,
        // matching the full-screen toggle.
        if (AppHelper.prefInt(this, "sp_display_full", -1) == 1) {
            ((ImageButton) findViewById(R.id.papp_id_exo_btn_full)).setImageDrawable(app.util2.ColorUtils.getDrawable(this, R.drawable.papp_ic_action_fullscreen_exit));
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        }
        Drawable artwork = app.util2.ColorUtils.getDrawable(this, R.drawable.papp_ngaosa);
        playerView.setDefaultArtwork(artwork);
        playerView.setPlayer(player);
        playerView.requestFocus();
        hideTask = new SearchBarHelper(this, 2);
        r1.g0_2 exoPlayer = player;
        PlayerListener playerListener = new PlayerListener(this);
        z.e_2 eventListeners = exoPlayer.l;
        eventListeners.a(playerListener);
        ((TextView) findViewById(R.id.papp_id_exo_title)).setText(mediaFile.getName());
        String encodedPath = mimeType;
        if (encodedPath != null && encodedPath.startsWith("audio")) {
            isAudio = true;
        }

        Uri finalUri = mediaUri;
        // With no launch URI, falls back to a file URI for mediaFile.
        if (finalUri == null) {
            finalUri = Uri.fromFile(mediaFile);
        }
        k1.w mediaItemBuilder = new k1.w();
        mediaItemBuilder.b = finalUri;
        k1.i0_2 mediaItem = mediaItemBuilder.a();
        PlayerTouchListener.hideControls(this);
        // Posting defers loading RequestTask's media item until the view has been laid out; the
        // controls are hidden first.
        playerView.post(new RequestTask(this, 10, mediaItem));
        // For audio, the gif, mp4 and resize actions are hidden, and the mp3 action too when the
        // file already ends in ".mp3".
        if (mimeType != null && mimeType.startsWith("audio")) {
            editContainer.findViewById(R.id.papp_id_exo_btn_gif).setVisibility(View.GONE);
            editContainer.findViewById(R.id.papp_id_exo_btn_mp4).setVisibility(View.GONE);
            editContainer.findViewById(R.id.papp_id_exo_btn_resize).setVisibility(View.GONE);
            if (mediaFile.getName().toLowerCase().endsWith(".mp3")) {
                editContainer.findViewById(R.id.papp_id_exo_btn_mp3).setVisibility(View.GONE);
            }
        }
        zoomGesture = new ZoomController(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        PlayerView pview = playerView;
        if (pview != null) {
            // A GLSurfaceView must be told about the activity's resume, so the view in
            // PlayerView's field G gets onResume when it is one.
            View surfaceView = pview.G;
            if (surfaceView instanceof GLSurfaceView) {
                ((GLSurfaceView) surfaceView).onResume();
            }
        }
        scheduleHide();
    }

    @Override
    public final void onBackPressed() {
        BatteryCountdownView pendingCountdown = pendingPopup;
        if (pendingCountdown != null) {
            // A popup consumes the back press either way; it is clicked and dropped only when its
            // action button is visible.
            if (pendingCountdown.actionButton.getVisibility() == View.VISIBLE) {
                pendingPopup.actionButton.performClick();
                pendingPopup = null;
            }
            return;
        }

        VideoEditFragment editFragment = activeSheet;
        // Back falls through to the fragment stack only when handleBack is false, or when it is
        // true and backStackMark is 0, in which case activeSheet is cleared first.
        if (editFragment != null && editFragment.handleBack()) {
            if (activeSheet.backStackMark != 0) {
                return;
            }
            activeSheet = null;
        }

        app.callbacks.FragmentStack fragmentStack = t();
        if (fragmentStack.C() > 0) {
            // pop the fragment back stack
            fragmentStack.O();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        View pview = playerView;
        if (pview != null) {
            // Posting runs ExoActionRunnable with code 0 after the view has handled the new
            // configuration.
            pview.post(new ExoActionRunnable(this, 0));
        }
    }

    @Override
    public final void onDestroy() {
        Log.d("===destroye===", "player===");
        // Dismisses every tracked dialog that is still showing so none outlive the activity.
        for(app.Dialog2 dia : (ArrayList<app.Dialog2>) dialogs)
        {
            if(dia.isShowing()) {
                dia.dismiss();
            }
        }
        dialogs.clear();

        // Calls c0() and then T() on the player before nulling the field.
        if (player != null) {
            r1.g0_2 ex = player;
            ex.c0();
            player.T();
            player = null;
        }
        if (playerView != null) {
            PlayerView pview = playerView;
            pview.h();
            playerView.setPlayer(null);
            if (hideTask != null) {
                // Pending runnables are removed before playerView is nulled; otherwise they could
                // still run against the destroyed activity.
                playerView.removeCallbacks((Runnable) hideTask.resetButton);
            }
            playerView.removeCallbacks(hideControlsRunnable);
            playerView = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // The view's h() runs first, then stopPlayback cancels the auto-hide and stops the player.
        PlayerView pview = playerView;
        if (pview != null) {
            pview.h();
        }
        stopPlayback();
        super.onPause();
    }
}
