/*
 * Checks the player's pinch zoom and full-screen button. open() renders a 2-second clip with
 * ffmpeg and starts NewExoAct through a host activity, as the launcher does. pinch() builds
 * two-finger MotionEvents fed to the touch view, after which the ZoomController's zoom level,
 * animating flag and zoom-out button, and the touch listener's controls, are checked. The second
 * test stores sp_display_full first, then checks that the pref is gone after opening and that the
 * resize mode stays 0.
 */
package brivelin.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The player's pinch zoom (ZoomController over the zoom surface) and its full-screen button. */
@RunWith(RobolectricTestRunner.class)
public class PlayerZoomTest {

    /** Two fingers spreading on the picture zoom in; the zoom-out button shows, and resets the zoom. */
    @Test
    public void pinchZoomsAndZoomOutResets() throws Exception {
        NewExoAct act = open();
        ZoomController zoom = act.zoomGesture;
        View zoomHint = act.findViewById(R.id.zoom_cont);
        assertEquals(View.VISIBLE, zoomHint.getVisibility());
        // The zoom hint starts visible and its button hides it. The zoom-out button stays hidden
        // until a zoom happens.
        zoomHint.findViewById(R.id.zoom_btn).performClick();
        assertEquals(View.GONE, zoomHint.getVisibility());
        assertEquals(View.GONE, zoom.zoomOut.getVisibility());

        View touch = act.findViewById(R.id.papp_id_exo_touch);
        long t = SystemClock.uptimeMillis();
        touch.dispatchTouchEvent(pinch(t, t, MotionEvent.ACTION_DOWN, 1, 0));
        // Pointer index 1 shifted into the index bits makes this event the second finger going
        // down.
        touch.dispatchTouchEvent(pinch(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 0));
        // Ten moves raise spread by 20 each, from 0 to 200. The fingers go from x 200 and 400, 200
        // apart, to x 0 and 600, 600 apart, a threefold spread.
        for (int i = 1; i <= 10; i++) touch.dispatchTouchEvent(pinch(t, t + 10 + i * 20, MotionEvent.ACTION_MOVE, 2, i * 20));
        // The second finger lifts first, then the last one with ACTION_UP.
        touch.dispatchTouchEvent(pinch(t, t + 250, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 200));
        touch.dispatchTouchEvent(pinch(t, t + 260, MotionEvent.ACTION_UP, 1, 200));
        assertTrue("pinch zoomed in: " + zoom.surface.getZoom(), zoom.isZoomedIn());
        assertTrue(zoom.animating);
        // While the zoom animates, the controls are INVISIBLE.
        assertEquals(View.INVISIBLE, act.touchListener.controller.getVisibility());

        // 600 ms lets the zoom animation finish, after which the zoom-out button shows.
        idle(600);
        assertEquals(View.VISIBLE, zoom.zoomOut.getVisibility());
        // Zoomed in, a tap only brings the controls back: it never seeks.
        long tap = SystemClock.uptimeMillis();
        touch.dispatchTouchEvent(pinch(tap, tap, MotionEvent.ACTION_DOWN, 1, 0));
        touch.dispatchTouchEvent(pinch(tap, tap + 50, MotionEvent.ACTION_UP, 1, 0));
        assertTrue(act.touchListener.isControlsVisible());
        // seekSteps staying -1 shows the tap was not counted as a seek.
        assertEquals(-1, act.touchListener.seekSteps);
        zoom.zoomOut.performClick();
        idle(400);
        // Zoom-out returns to the surface's minimum zoom, within 0.001, once 400 ms of animation
        // have run.
        assertEquals(zoom.surface.getMinZoom(), zoom.surface.getZoom(), 0.001f);
        assertEquals(View.GONE, zoom.zoomOut.getVisibility());
    }

    /** The zoom surface overrides a stored zoom mode with fit; the full-screen button then explains pinch zoom. */
    @Test
    public void fullScreenButtonExplainsZoomAndKeepsFit() throws Exception {
        // Writes 1 to sp_display_full in the brivelin.app.lee preferences before the player opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("brivelin.app.lee", 0).edit()
                .putInt("sp_display_full", 1).commit();
        NewExoAct act = open();
        assertEquals(0, act.playerView.getResizeMode());
        // prefInt falling back to -1 shows that opening the player removed the stored key.
        assertEquals(-1, AppHelper.prefInt(act, "sp_display_full", -1));
        act.findViewById(R.id.papp_id_exo_btn_full).performClick();
        idle(100);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The full-screen button shows a dialog and leaves resize mode 0 unchanged.
        assertEquals(0, act.playerView.getResizeMode());
    }

    private static NewExoAct open() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "zoom.mp4");
        Process ffmpeg = new ProcessBuilder("/usr/bin/ffmpeg", "-y", "-v", "error",
                "-f", "lavfi", "-i", "testsrc=duration=2:size=64x48:rate=10",
                "-f", "lavfi", "-i", "sine=duration=2", "-shortest", clip.getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewExoAct.launch(host, clip, null);
        Intent started = shadowOf(host).getNextStartedActivity();
        NewExoAct act = Robolectric.buildActivity(NewExoAct.class, started).setup().get();
        // 200 ms lets delayed tasks posted during setup run before the caller checks anything.
        idle(200);
        return act;
    }

    /** A two-finger event: fingers at 200 +- (100 + spread) on a horizontal line. */
    private static MotionEvent pinch(long down, long time, int action, int pointers, float spread) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // Finger 0 sits at 300 - (100 + spread) and finger 1 at 300 + (100 + spread). For
            // example, spread 0 gives x 200 and 400, and spread 200 gives 0 and 600.
            coords[i].x = 300 + (i == 0 ? -1 : 1) * (100 + spread);
            coords[i].y = 300;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // After the coords come metaState 0, buttonState 0, x and y precision 1, deviceId 0,
        // edgeFlags 0, source 0 and flags 0.
        return MotionEvent.obtain(down, time, action, pointers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
