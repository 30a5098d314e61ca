/*
 * Implements k1.v0_2 but reacts to only two callbacks: x shows a progress bar for state 2 and
 * hides it otherwise, and Q, when passed true, calls g() on a PlayerView's O field if that field
 * is set. Mode 0 is built around a PlayerView itself, mode 1 around a TutorialVideo whose
 * playerView is used; x behaves the same in both modes.
 */
package brivelin.app.main;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.media3.ui.PlayerView;

import java.util.List;

public final class PlayerProgressListener implements k1.v0_2 {
    public final int mode;
    public final ProgressBar progressBar;
    /**
     * Typed as KeyEvent.Callback so either a PlayerView or a TutorialVideo fits; Q casts it by
     * mode, so mode and stored object must stay paired as the constructors set them.
     */
    public final KeyEvent.Callback view;

    /**
     * This and the following overrides up to Q are empty, so those events are ignored.
     */
    @Override
    public final void a(int i) {
    }

    @Override
    public final void A(boolean z) {
    }

    @Override
    public final void B(int i, int i2) {
    }

    @Override
    public final void C(k1.j1_2 value) {
    }

    @Override
    public final void D(k1.u0_2 value) {
    }

    @Override
    public final void E(m1.c_2 value) {
    }

    @Override
    public final void F(k1.f_2 value) {
    }

    @Override
    public final void G(int i, k1.w0_2 first, k1.w0_2 second) {
    }

    @Override
    public final void H(k1.n0_2 value) {
    }

    @Override
    public final void I(k1.m1_2 value) {
    }

    @Override
    public final void M(k1.i0_2 value, int i) {
    }

    @Override
    public final void O(k1.n_2 value) {
    }

    @Override
    public final void b(int i) {
    }

    @Override
    public final void c(k1.r0_2 value) {
    }

    @Override
    public final void d() {
    }

    @Override
    public final void i(int i) {
    }

    @Override
    public final void k(boolean z) {
    }

    @Override
    public final void l() {
    }

    @Override
    public final void o(boolean z) {
    }

    @Override
    public final void p(r1.o_2 value) {
    }

    @Override
    public final void q(k1.h1_2 value) {
    }

    @Override
    public final void r(List list) {
    }

    @Override
    public final void s(int i, boolean z) {
    }

    @Override
    public final void u(int i, boolean z) {
    }

    @Override
    public final void v() {
    }

    @Override
    public final void w(r1.o_2 value) {
    }

    @Override
    public final void y(k1.t0_2 value) {
    }

    @Override
    public final void z(k1.l0_2 value) {
    }

    @Override
    public final void Q(boolean z) {
        // With false nothing happens; with true a missing O field is skipped rather than
        // dereferenced.
        int cur_mode = this.mode;
        KeyEvent.Callback cur_view = this.view;
        switch (cur_mode) {
            case 0:
                if (z) {
                    k3.x_2 cur_player_controls = ((PlayerView) cur_view).O;
                    if (cur_player_controls != null) {
                        cur_player_controls.g();
                        return;
                    }
                    return;
                }
                return;

            default:
                if (z) {
                    k3.x_2 cur_player_controls = ((TutorialVideo) cur_view).playerView.O;
                    if (cur_player_controls != null) {
                        cur_player_controls.g();
                        return;
                    }
                    return;
                }
                return;
        }



    }

    // Shows the progress bar only while the player is buffering (state 2).
    @Override
    public final void x(int i) {
        int cur_mode = this.mode;
        ProgressBar cur_progressbar = this.progressBar;
        switch (cur_mode) {
            case 0:
                cur_progressbar.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
                return;

            default:
                cur_progressbar.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
                return;
        }


    }


    /**
     * Mode 0: the stored view is the PlayerView itself.
     */
    public PlayerProgressListener(ProgressBar progress_bar, PlayerView cur_view) {
        this.mode = 0;
        this.progressBar = progress_bar;
        this.view = cur_view;
    }

    /**
     * Mode 1: the PlayerView is reached through the TutorialVideo's playerView field each time Q
     * runs.
     */
    public PlayerProgressListener(TutorialVideo cur_tv, ProgressBar progress_bar) {
        this.mode = 1;
        this.view = cur_tv;
        this.progressBar = progress_bar;
    }
}
