// Stand-in for androidx.core.view.WindowInsetsAnimationCompat.BoundsCompat (the app calls it
// app.bounds.BoundsCompat): the lower and upper insets of an animation.
package app.bounds;

import android.view.WindowInsetsAnimation;

import app.graphics.EdgeInsets;

public final class BoundsCompat {

    public final EdgeInsets lowerBound;
    public final EdgeInsets upperBound;

    /** The middle argument is unused (the caller passes a constant). */
    public BoundsCompat(EdgeInsets lowerBound, int unused, EdgeInsets upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    public BoundsCompat(WindowInsetsAnimation.Bounds bounds) {
        this.lowerBound = EdgeInsets.fromPlatform(bounds.getLowerBound());
        this.upperBound = EdgeInsets.fromPlatform(bounds.getUpperBound());
    }
}
