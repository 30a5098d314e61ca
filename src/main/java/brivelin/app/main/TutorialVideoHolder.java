package brivelin.app.main;

import k3.VideoCallback;

/**
 * Holds the video for the VideoCallback.
 */
public final class TutorialVideoHolder implements VideoCallback {
    public final TutorialVideo video;

    public TutorialVideoHolder(TutorialVideo video) {
        this.video = video;
    }

    /** The controller showing or hiding brings the bars back, so the immersive layout is set again. */
    @Override
    public void onVisibilityChanged(int visibility) {
        TutorialVideo.applyImmersiveLayout(video);
    }
}
