package app.convert;

/**
 * One touch gesture on the trim timeline: the controller and the item being trimmed (the player's
 * current MediaSourceInfo).
 */
public final class DragSession {

    public final TimelineController controller;
    public final MediaSourceInfo source;

    public DragSession(TimelineController controller) {
        this.controller = controller;
        this.source = (MediaSourceInfo) controller.screen.playerController.player.b().b.g;
    }
}
