// Stand-in for media3's VideoFrameReleaseControl (the app calls it app.purchase.VideoController)
package app.purchase;

public class VideoController {
}
