// Stand-in for androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher
package dispatch;

public class EventDispatcher {
    /** null when no listener is registered */
    public android.os.Handler handler;
}
