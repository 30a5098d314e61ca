// Stand-in for androidx.media3.ui.PlayerView: a frame holding the video surface and the artwork
// image. The stand-in player renders nothing, so the artwork shows.
package androidx.media3.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stacks a SurfaceView, an artwork image and the k3.x_2 controller; unlike media3, setPlayer
 * connects no video output, so nothing renders and the artwork shows whenever a player and default
 * artwork are both set.
 */
public class PlayerView extends FrameLayout {

    /** videoSurfaceView */
    public final View G;
    private final ImageView artworkView;
    private Drawable defaultArtwork;
    private boolean keepContentOnPlayerReset;
    private k1.h_2 player;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        G = new SurfaceView(context);
        addView(G, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        artworkView = new ImageView(context);
        artworkView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        artworkView.setVisibility(View.GONE);
        addView(artworkView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        O = new k3.x_2(context);
        addView(O, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** controller (the player helper's: NewExoAct, TutorialVideo) */
    public final k3.x_2 O;
    private int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;

    /** How the video is fitted (AspectRatioFrameLayout.RESIZE_MODE_*); nothing renders here. */
    public void setResizeMode(int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setControllerVisibilityListener(k3.VideoCallback listener) {
        O.visibilityListener = listener;
    }

    public void setPlayer(k1.h_2 newPlayer) {
        if (player == newPlayer) {
            return;
        }
        player = newPlayer;
        if (newPlayer == null && !keepContentOnPlayerReset) {
            artworkView.setVisibility(View.GONE);
        } else {
            showArtwork();
        }
    }

    public k1.h_2 getPlayer() {
        return player;
    }

    public void setKeepContentOnPlayerReset(boolean keep) {
        keepContentOnPlayerReset = keep;
    }

    public void setDefaultArtwork(Drawable artwork) {
        defaultArtwork = artwork;
        showArtwork();
    }

    /** onPause(): the surface is paused; nothing renders here. */
    public void h() {
        // G is always a SurfaceView in this stub, so this does nothing.
        if (G instanceof android.opengl.GLSurfaceView) {
            ((android.opengl.GLSurfaceView) G).onPause();
        }
    }

    private void showArtwork() {
        artworkView.setImageDrawable(defaultArtwork);
        artworkView.setVisibility(defaultArtwork != null && player != null ? View.VISIBLE : View.GONE);
    }
}
