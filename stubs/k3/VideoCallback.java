// Stand-in for androidx.media3.ui.PlayerView.ControllerVisibilityListener (the app calls it k3.VideoCallback).
package k3;

public interface VideoCallback {
    void onVisibilityChanged(int visibility);
}
