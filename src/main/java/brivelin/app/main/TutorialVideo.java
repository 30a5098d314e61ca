/*
 * Plays a tutorial video full screen. The VideoItem is not carried in the intent. It is looked up
 * in FileqwertFolderActivityQw.tokenMap by the double array_token extra and removed once taken, so
 * a second launch with the same token finishes at once. onCreate sets the orientation and wires
 * the player with its progress and controller listeners. It also wires the back, description and
 * optional settings buttons, then hands the media item to the player. onDestroy detaches and
 * releases the player.
 */
package brivelin.app.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;

public class TutorialVideo extends app.BaseToolbarActivity {

    public static final int DEFAULT_POSITION = 0;
    public View settingsButton;
    public r1.g0_2 player;
    public PlayerView playerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // -1 means no token, so a missing extra finishes the activity.
        double token = intent.getDoubleExtra("array_token", -1);
        VideoItem item = null;
        if (token != -1) {
            item = (VideoItem) FileqwertFolderActivityQw.tokenMap.get(token);
        }
        // Finishes before setContentView, so nothing is shown when the item is missing.
        if (item == null) {
            finish();
            return;
        } else {
            // Removing the entry makes the token single use.
            FileqwertFolderActivityQw.tokenMap.remove(token);
        }
        // Only orient "landscape" gives sensor landscape. Null or any other value locks portrait.
        setRequestedOrientation(item.orient != null && item.orient.equals("landscape") ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.tutorial_video);
        settingsButton = findViewById(R.id.app_settings);
        // The settings button is shown and wired only when intent_perm is true.
        // applyImmersiveLayout still sets its margin either way.
        boolean showSettings = intent.getBooleanExtra("intent_perm", false);
        if (showSettings) {
            settingsButton.setVisibility(View.VISIBLE);
            settingsButton.setOnClickListener(new TutorialClickListener(this, 0));
        }
        View back = findViewById(R.id.back);
        TextView title = (TextView) findViewById(R.id.title);
        View desc = findViewById(R.id.desc);
        ProgressBar pb = (ProgressBar) findViewById(R.id.pb);
        playerView = (PlayerView) findViewById(R.id.video);
        title.setText(item.title);
        player = NewExoAct.createPlayer(this);
        player.X(true);
        playerView.setPlayer(player);
        playerView.requestFocus();
        playerView.setKeepScreenOn(true);
        player.l.a(new PlayerProgressListener(this, pb));
        playerView.setControllerVisibilityListener(new TutorialVideoHolder(this));
        Uri uri = Uri.parse(item.video);
        k1.w builder = new k1.w();
        builder.b = uri;
        k1.i0_2 mediaItem = builder.a();
        player.t(mediaItem);
        player.S();
        back.setOnClickListener(new TutorialClickListener(this, 1));
        desc.setOnClickListener(new MultiActionClickListener(this, 5, item));
        // Runs after settingsButton is looked up, because it reads that field.
        applyImmersiveLayout(this);
    }

    @Override
    public final void onDestroy() {
        // player is null when onCreate finished early, and then the release steps are skipped. The
        // view is detached before the player calls run.
        if (player != null) {
            playerView.h();
            playerView.setPlayer(null);
            player.c0();
            player.T();
        }
        super.onDestroy();
    }

    /**
     * Hides the status and navigation bars and lays the content out behind them. The settings
     * button gets a bottom margin of pappMargin; the cast needs its parent to be a RelativeLayout.
     */
    public static void applyImmersiveLayout(TutorialVideo activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        View settings = activity.settingsButton;
        if (settings != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) settings.getLayoutParams();
            params.bottomMargin = activity.getResources().getDimensionPixelSize(R.dimen.pappMargin);
            settings.setLayoutParams(params);
        }
    }
}
