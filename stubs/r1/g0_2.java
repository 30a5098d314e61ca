// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl (the app calls it r1.g0_2). No renderer is
// built: the player plays nothing. It keeps the media item, the playback state machine
// (IDLE 1, BUFFERING 2, READY 3, ENDED 4), playWhenReady and a position clock (SystemClock), and
// tells its listeners on the looper it was made on. The media duration comes from ffprobe
// (http(s) items are probed over the network, as the real player streams them).
package r1;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.media3.exoplayer.ExoPlayer;

import org.json.JSONObject;

import app.c_2;
import app.util2.FFprobeWrapper;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import k1.i0_2;

public class g0_2 extends k1.h_2 implements ExoPlayer {

    public static final int STATE_IDLE = 1;
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_ENDED = 4;
    /** C.TIME_UNSET */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    /** listeners */
    public final z.e_2 l = new z.e_2();

    private final Context context;
    private final Handler handler;
    private i0_2 mediaItem;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode;
    private n1_2 seekParameters = n1_2.c;
    private boolean released;
    /** Bumped on every new item, stop and release, so a late probe result is dropped. */
    private int generation;
    private long durationMs = TIME_UNSET;
    private long basePositionMs;
    private long baseRealtimeMs;
    private boolean clockRunning;
    private boolean lastIsPlaying;
    private final Runnable endTask = this::onEndReached;

    // Members the player screen calls (NewExoAct.createPlayer and its listeners; the player helper's):
    /** playerReleased */
    public boolean g0;
    /** audioAttributes */
    public k1.f_2 Z = new k1.f_2(0, 0, 1, 1, 0);
    /** audioFocusManager */
    public final d_2 B = new d_2();
    /** trackSelector */
    public final a2.r_2 h = new a2.r_2();
    /** videoFormat: none, nothing is rendered */
    public k1.u_2 P;
    /** repeatMode, as Y sets it */
    public int F;

    /** verifyApplicationThread(): calls come from the player's own thread here. */
    public final void j0() {
    }

    /** sendRendererMessage(trackType, messageType, payload): there are no renderers. */
    public final void W(int trackType, int messageType, Object payload) {
    }

    /** updatePlayWhenReady(playerCommand, reason, playWhenReady): -1 means do not play. */
    public final void f0(int playerCommand, int reason, boolean playWhenReady) {
        X(playWhenReady && playerCommand != -1);
    }

    public g0_2(s_2 builder) {
        this.context = builder.a;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public final i0_2 b() {
        return mediaItem;
    }

    /** getCurrentPosition() in ms, relative to the clip start. */
    public final long D() {
        long position = basePositionMs;
        if (clockRunning) {
            position += SystemClock.elapsedRealtime() - baseRealtimeMs;
        }
        if (durationMs != TIME_UNSET && position > durationMs) {
            position = durationMs;
        }
        return Math.max(0L, position);
    }

    /** getDuration() in ms; C.TIME_UNSET while unknown. */
    public final long I() {
        return durationMs;
    }

    /** isPlaying() */
    public final boolean j() {
        return playWhenReady && playbackState == STATE_READY;
    }

    /** getPlayWhenReady() */
    public final boolean J() {
        return playWhenReady;
    }

    /** getPlaybackState() */
    public final int K() {
        return playbackState;
    }

    /** getSeekParameters() */
    public final n1_2 getSeekParameters() {
        return seekParameters;
    }

    @Override
    public final void X(boolean play) {
        if (released || playWhenReady == play) {
            return;
        }
        freezeClock();
        playWhenReady = play;
        l.send(listener -> listener.u(1, play));
        updateClock();
    }

    /** setRepeatMode (0 off, 1 one, 2 all). */
    public final void Y(int mode) {
        if (repeatMode != mode) {
            repeatMode = mode;
            F = mode;
            l.send(listener -> listener.a(mode));
        }
    }

    /** setSeekParameters */
    public final void Z(n1_2 parameters) {
        seekParameters = parameters != null ? parameters : n1_2.c;
    }

    /** setMediaItem: replaces the item and resets the position; the state goes back to IDLE. */
    public final void t(i0_2 item) {
        if (released) {
            return;
        }
        generation++;
        handler.removeCallbacks(endTask);
        clockRunning = false;
        mediaItem = item;
        basePositionMs = 0L;
        durationMs = TIME_UNSET;
        l.send(listener -> listener.M(item, 3));
        setState(STATE_IDLE);
    }

    /** prepare(): BUFFERING, then READY once ffprobe has read the duration (or an error). */
    public final void S() {
        if (released || playbackState != STATE_IDLE) {
            return;
        }
        if (mediaItem == null) {
            setState(STATE_ENDED);
            return;
        }
        setState(STATE_BUFFERING);
        int token = generation;
        i0_2 item = mediaItem;
        Thread probe = new Thread(() -> {
            long mediaDurationMs = probeDurationMs(item);
            handler.post(() -> onPrepared(token, mediaDurationMs));
        }, "player-probe");
        probe.setDaemon(true);
        probe.start();
    }

    /** stop() */
    public final void c0() {
        if (released) {
            return;
        }
        generation++;
        freezeClock();
        handler.removeCallbacks(endTask);
        setState(STATE_IDLE);
    }

    /** release() */
    public final void T() {
        if (released) {
            return;
        }
        c0();
        released = true;
        handler.removeCallbacksAndMessages(null);
        l.clear();
    }

    @Override
    protected final void seekTo(long positionMs, int seekCommand) {
        if (released) {
            return;
        }
        freezeClock();
        long target = Math.max(0L, positionMs);
        if (durationMs != TIME_UNSET) {
            target = Math.min(target, durationMs);
        }
        basePositionMs = target;
        if (playbackState == STATE_READY || playbackState == STATE_ENDED) {
            // The seek reloads from the new position: BUFFERING now, READY on the next loop pass.
            setState(STATE_BUFFERING);
            int token = generation;
            handler.post(() -> {
                if (token == generation && !released && playbackState == STATE_BUFFERING) {
                    setState(STATE_READY);
                }
            });
        } else {
            updateClock();
        }
    }

    private void onPrepared(int token, long mediaDurationMs) {
        if (token != generation || released || mediaItem == null) {
            return;
        }
        if (mediaDurationMs < 0L) {
            o_2 error = new o_2("Source error: the media cannot be read", null);
            setState(STATE_IDLE);
            l.send(listener -> listener.p(error));
            l.send(listener -> listener.w(error));
            return;
        }
        long start = 0L;
        long end = mediaDurationMs;
        k1.y_2 clipping = mediaItem.e;
        if (clipping != null) {
            start = Math.min(clipping.a / 1000L, mediaDurationMs);
            if (clipping.b != Long.MIN_VALUE) {
                end = Math.max(start, Math.min(clipping.b / 1000L, mediaDurationMs));
            }
        }
        durationMs = end - start;
        basePositionMs = Math.min(basePositionMs, durationMs);
        setState(STATE_READY);
    }

    private void onEndReached() {
        if (released || !clockRunning || durationMs == TIME_UNSET) {
            return;
        }
        if (D() < durationMs) {
            updateClock();
            return;
        }
        freezeClock();
        if (repeatMode != 0) {
            basePositionMs = 0L;
            updateClock();
            return;
        }
        basePositionMs = durationMs;
        setState(STATE_ENDED);
    }

    private void setState(int state) {
        freezeClock();
        boolean changed = playbackState != state;
        playbackState = state;
        if (changed) {
            l.send(listener -> listener.x(state));
        }
        updateClock();
    }

    /** Stores the running position and stops the clock. */
    private void freezeClock() {
        if (clockRunning) {
            basePositionMs = D();
            clockRunning = false;
        }
        handler.removeCallbacks(endTask);
    }

    /** Starts the clock when playing, schedules the end, and reports isPlaying changes. */
    private void updateClock() {
        boolean playing = j();
        handler.removeCallbacks(endTask);
        if (playing) {
            if (!clockRunning) {
                baseRealtimeMs = SystemClock.elapsedRealtime();
                clockRunning = true;
            }
            if (durationMs != TIME_UNSET) {
                handler.postDelayed(endTask, Math.max(0L, durationMs - D()));
            }
        } else if (clockRunning) {
            basePositionMs = D();
            clockRunning = false;
        }
        if (playing != lastIsPlaying) {
            lastIsPlaying = playing;
            l.send(listener -> listener.Q(playing));
        }
    }

    /** The media duration in ms by ffprobe; -1 when the media cannot be read. */
    private long probeDurationMs(i0_2 item) {
        if (item.b == null || item.b.a == null) {
            return -1L;
        }
        Uri uri = item.b.a;
        String path = "file".equals(uri.getScheme()) || uri.getScheme() == null
                ? uri.getPath() : String.valueOf(uri.getScheme()).startsWith("http") ? uri.toString() : FFmpegKitConfig.c(context, uri);
        if (path == null) {
            return -1L;
        }
        c_2 information = FFprobeWrapper.getMediaInformation(path).information;
        if (information == null) {
            return -1L;
        }
        JSONObject format = information.properties.optJSONObject("format");
        if (format == null || !format.has("duration")) {
            // A stream without a duration (a still image) plays as a zero-length item.
            return 0L;
        }
        try {
            return Math.round(Double.parseDouble(format.optString("duration")) * 1000.0);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
