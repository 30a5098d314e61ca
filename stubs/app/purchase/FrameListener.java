// Stand-in for media3's VideoSink.Listener (the app calls it app.purchase.FrameListener):
// onFrameAvailable = first frame rendered, onRangeInserted = frame dropped; o and h are the
// size-changed and error callbacks.
package app.purchase;

public interface FrameListener {
    void onFrameAvailable();

    void onRangeInserted();

    void o();

    void h();
}
