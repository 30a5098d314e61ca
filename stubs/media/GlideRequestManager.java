// Stand-in for androidx.media3.exoplayer.PlayerMessage.Target (the app calls it media.GlideRequestManager)
package media;

public interface GlideRequestManager {
    void handleMessage(int messageType, Object message);
}
