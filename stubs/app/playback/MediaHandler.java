// Stand-in for a Media3 playback component the app wraps in a DelegateAdapter (the app calls it
// app.playback.MediaHandler).
package app.playback;

public class MediaHandler {
}
