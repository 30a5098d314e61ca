/*
 * Connects the edit screen to a player it creates. It attaches the player and default artwork to
 * the screen's player view, registers a PlayerEventHandler and keeps a PlaybackStateTracker for
 * scrubbing. updateProgress places the playhead marker between the trim handles and updates the
 * timer text. It then reposts hideRunnable after one second for as long as the same check that
 * isPlaying uses stays true.
 */
package app.convert;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import brivelin.app.main.NewExoAct;
import brivelin.app.main.R;
import brivelin.app.main.TaskRunnable;

import java.util.regex.Pattern;

import app.util2.FileUtils;

import r1.i1_2;

public final class PlayerProgressController
{
    public final VideoEditFragment host;
    public final r1.g0_2 player;
    public final PlaybackStateTracker stateTracker;
    public final TaskRunnable hideRunnable = new TaskRunnable(25, this);
    public long lastPosition = 0L;
    public i1_2 pendingSource;
    public i1_2 currentSource;
    public boolean seeking;
    public final ImageView playPauseImage;

    public PlayerProgressController(VideoEditFragment host)
    {
        this.host = host;
        player = NewExoAct.createPlayer(host.context);
        stateTracker = new PlaybackStateTracker(player);

        Drawable d2 = app.util2.ColorUtils.getDrawable(host.context, R.drawable.papp_ngaosa);
        host.playerView.setDefaultArtwork(d2);
        host.playerView.requestFocus();
        host.playerView.setPlayer(player);
        playPauseImage = (ImageView) host.playPauseButton.findViewById(R.id.hvid_play_pause_img);

        PlayerEventHandler handler = new PlayerEventHandler(this, host);
        player.l.a(handler);
    }

    public static void updateProgress(PlayerProgressController controller)
    {
        r1.g0_2 player = controller.player;
        // The current item's tag must be a MediaSourceInfo; the position is then made relative to
        // its trim start.
        MediaSourceInfo src = (MediaSourceInfo) player.b().b.g;
        long position = player.D();
        long pos = position - src.getTrimStart();
        if (controller.isPlaying())
        {
            // ratio is the fraction of the trim window already played: trim 10000 to 30000 at
            // position 15000 gives 5000 / 20000 = 0.25.
            float ratio = (float) pos * 1.0F / (float) (src.getTrimEnd() - src.getTrimStart());
            TimelineController drag = controller.host.dragListener;
            VideoEditFragment vef = drag.screen;
            // dragLen spans from the left handle's inner offset to the right handle plus twice
            // dragAdjustPx. start is that offset minus half a handle width, so the marker lands at
            // start + ratio * dragLen.
            float dragLen = vef.dragRight.getX() - (vef.dragLeft.getX() + drag.handleOffset) + vef.dragAdjustPx * 2;
            float start = controller.host.dragLeft.getX() + controller.host.dragListener.handleOffset - controller.host.dragListener.handleWidth / 2.0F;
            // While the drag listener's wasPlaying flag is set, the timer text and marker are left
            // unchanged.
            if (!controller.host.dragListener.wasPlaying)
            {
                String timeStr = FileUtils.formatTime(controller.host.timeBuilder, controller.host.timeFormatter, position);
                controller.host.timerText.setText(timeStr);
                controller.host.dragMiddle.setX(start + ratio * dragLen);
            }
        }

        View pv = controller.host.playerView;
        // Removing before reposting keeps at most one hideRunnable pending.
        pv.removeCallbacks(controller.hideRunnable);
        if (player.j())
        {
            pv.postDelayed(controller.hideRunnable, 1000L);
        }
    }

    public final boolean isPlaying()
    {
        return player != null && player.j();
    }

    public final void updateTimeLabels(long millis, boolean left)
    {
        // The formatted time is split at the dot into whole and fractional parts, so the
        // formatter's output must contain a dot for parts[1] to exist.
        String[] parts = FileUtils.formatTimeWithMillis(host.timeBuilder, host.timeFormatter, millis).split(Pattern.quote("."));
        if (left)
        {
            host.timerLeftText.setText(parts[0]);
            host.timerLeftMsText.setText(parts[1]);
            // The raw millis are stored in the tag so the exact value can be read back from the
            // view.
            host.timerLeftText.setTag(millis);
        }
        else
        {
            host.timerRightText.setText(parts[0]);
            host.timerRightMsText.setText(parts[1]);
            host.timerRightText.setTag(millis);
        }
    }
}
