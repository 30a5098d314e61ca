/*
 * Player event listener for the video activity; most callbacks are empty and only four act. x()
 * settles pending seeks when the state value is 3, using fields shared with the activity's
 * ExoSeekTouchListener. w() counts playback errors on the activity, retrying twice and then
 * handing the file to another app. Q() keeps the screen on and swaps the play/pause icon with the
 * playing state, and I() refits the zoomable surface when the video size changes.
 */
package brivelin.app.main;

import android.view.View;
import android.widget.ImageButton;

import com.otaliastudios.zoom.ZoomSurfaceView;

import java.util.List;

import app.util.FileUtils;

public final class PlayerListener implements k1.v0_2 {
    public final NewExoAct activity;

    public PlayerListener(NewExoAct activity) {
        this.activity = activity;
    }

    @Override
    public void l() {

    }

    @Override
    public void v() {

    }

    @Override
    public void x(int i) {
        // 3: the player is ready
        if (i == 3) {
            // Trace with seekAnchor 1000 and seekTarget 4000: seekMark becomes 1000, differs from
            // 4000, so it is set to -1, the anchor moves to 4000 and the player is asked to seek
            // there. At the next ready event seekMark becomes 4000, equals the target and seeking
            // ends. A newer target in between repeats the cycle; a negative target leaves seeking
            // set without any seek.
            final ExoSeekTouchListener hideControlsRunnable = activity.dragListener;
            if (hideControlsRunnable.seeking) {
                hideControlsRunnable.seekMark = hideControlsRunnable.seekAnchor;
                if (hideControlsRunnable.seekTarget != hideControlsRunnable.seekMark) {
                    hideControlsRunnable.seekMark = -1;
                    if (hideControlsRunnable.seekTarget >= 0) {
                        hideControlsRunnable.seekAnchor = hideControlsRunnable.seekTarget;
                        hideControlsRunnable.activity.player.n(5, hideControlsRunnable.seekTarget);
                    }
                } else hideControlsRunnable.seeking = false;
                return;
            }
            // seekMark of -3 means a seek is waiting for the ready state; it is reset to -1 before
            // commitSeek() so the commit happens once.
            if (hideControlsRunnable.seekMark == -3) {
                hideControlsRunnable.seekMark = -1;
                hideControlsRunnable.commitSeek();
            }
        }
    }

    @Override
    public void w(r1.o_2 error) {
        // counter lives on the activity and is not reset here: errors 1 and 2 schedule a retry
        // after 50 ms, error 3 shows the play icon and opens the file through FileUtils.openFile,
        // and any later error does nothing.
        activity.counter++;
        if (activity.counter == 3) {
            error.printStackTrace();
            ((ImageButton) activity.controlsHelper.resetButton).setImageResource(R.drawable.paap_ic_action_play);
            FileUtils.openFile(activity, activity.mediaFile, false,
                    null, activity.mimeType, activity.mediaUri);
        } else if (activity.counter < 3) {
            activity.playerView.postDelayed(new d.j_2(28, this), 50);
        }
    }

    @Override
    public void Q(boolean isPlaying) {
        // hideTask is told the new state first, whichever branch follows.
        activity.hideTask.updateProgress(isPlaying);
        if (isPlaying) {
            activity.isPaused = false;
            // The getKeepScreenOn() checks avoid redundant setKeepScreenOn() calls on each state
            // change.
            if (!activity.playerView.getKeepScreenOn())
                activity.playerView.setKeepScreenOn(true);

            ((ImageButton) activity.controlsHelper.resetButton).setImageResource(R.drawable.paap_ic_action_pause);
        } else {
            if (activity.playerView.getKeepScreenOn())
                activity.playerView.setKeepScreenOn(false);

            ((ImageButton) activity.controlsHelper.resetButton).setImageResource(R.drawable.paap_ic_action_play);
        }
    }

    @Override
    public void I(k1.m1_2 videoSize) {
        final ZoomController zoom = activity.zoomGesture;

        if (zoom != null) {
            final r1.g0_2 player = activity.player;
            // isZoomedIn() is read after resetZoom(), so the deferred path runs only when the
            // reset did not leave the view unzoomed.
            zoom.resetZoom();
            final boolean isZoomedIn = zoom.isZoomedIn();
            final ZoomSurfaceView videoSurface = zoom.surface;
            // Still zoomed in after the reset, the resize is deferred 250 ms through RequestTask.
            // Otherwise the surface takes the new size at once.
            if (isZoomedIn) {
                videoSurface.postDelayed(new RequestTask(zoom, 0xe, videoSize), 250);
            } else {
                videoSurface.b(videoSize.a,
                        videoSize.b);
            }

            // Any queued fitTask is removed first, so at most one fitTask from this callback is
            // pending after the re-post below.
            videoSurface.removeCallbacks(zoom.fitTask);
            player.j0();

            k1.u_2 format = player.P;
            // The surface is made visible at once only when the player's format exists with u and
            // t both above 1; otherwise fitTask is tried again after 250 ms.
            if (format != null && format.u > 1 && format.t > 1) {
                videoSurface.setVisibility(View.VISIBLE);
            } else {
                videoSurface.postDelayed(zoom.fitTask, 250);
            }
        }
    }

    @Override
    public void a(int i) {

    }

    @Override
    public void b(int i) {

    }

    @Override
    public void c(k1.r0_2 value) {

    }

    @Override
    public void d() {

    }

    @Override
    public void i(int i) {

    }

    @Override
    public void k(boolean b) {

    }

    @Override
    public void o(boolean b) {

    }

    @Override
    public void p(r1.o_2 error) {

    }

    @Override
    public void q(k1.h1_2 value) {

    }

    @Override
    public void r(List list) {

    }

    @Override
    public void s(int i, boolean b) {

    }

    @Override
    public void u(int i, boolean b) {

    }

    @Override
    public void y(k1.t0_2 value) {

    }

    @Override
    public void z(k1.l0_2 value) {

    }

    @Override
    public void A(boolean b) {

    }

    @Override
    public void B(int i, int j) {

    }

    @Override
    public void C(k1.j1_2 value) {

    }

    @Override
    public void D(k1.u0_2 value) {

    }

    @Override
    public void E(m1.c_2 value) {

    }

    @Override
    public void F(k1.f_2 value) {

    }

    @Override
    public void G(int i, k1.w0_2 oldValue, k1.w0_2 newValue) {

    }

    @Override
    public void H(k1.n0_2 value) {

    }

    @Override
    public void M(k1.i0_2 value, int i) {

    }

    @Override
    public void O(k1.n_2 value) {

    }
}
