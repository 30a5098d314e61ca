package e2;

import app.convert.DragSession;
import app.convert.TimelineController;
import app.convert.VideoEditFragment;

/**
 * Turns a trim handle's x into a time of the item: the handle's inner edge over the thumbnail
 * strip, as a share of the item's duration. The left handle's inner edge is x + handleOffset,
 * the right handle's is x + dragAdjustPx. The result is clamped to 0..duration.
 */
public final class r_2 {

    /** The time in ms. */
    public final long a;

    public r_2(boolean rightHandle, float x, DragSession session) {
        TimelineController controller = session.controller;
        VideoEditFragment screen = controller.screen;
        float edge = rightHandle ? x + screen.dragAdjustPx : x + controller.handleOffset;
        float stripLeft = screen.thumbContainer.getX();
        float stripWidth = screen.thumbContainer.getWidth();
        long duration = session.source.durationMs;
        long ms = stripWidth <= 0.0F ? 0L : Math.round((edge - stripLeft) / stripWidth * duration);
        this.a = Math.max(0L, Math.min(duration, ms));
    }
}
