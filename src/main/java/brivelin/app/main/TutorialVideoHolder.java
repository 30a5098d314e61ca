package brivelin.app.main;

import k3.VideoCallback;

/**
 * Holds the video for the VideoCallback and adds no behaviour itself.
 */
public final class TutorialVideoHolder implements VideoCallback {
    public final TutorialVideo video;

    public TutorialVideoHolder(TutorialVideo video) {
        this.video = video;
    }
}
