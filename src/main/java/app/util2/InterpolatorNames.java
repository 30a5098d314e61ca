/*
 * Holds a fixed array of four interpolator name strings.
 */
package app.util2;

public abstract class InterpolatorNames {
    public static final String[] interpolatorNames = {"standard", "accelerate", "decelerate", "linear"};
}
