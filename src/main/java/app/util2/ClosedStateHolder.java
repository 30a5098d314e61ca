/*
 * Holds one shared TouchDetector constant, built once when the class loads.
 */
package app.util2;

import app.touch.TouchDetector;

public abstract class ClosedStateHolder {
    public static final TouchDetector closedEmpty = new TouchDetector(27, "CLOSED_EMPTY");
}
