package app.util2;

import app.defaults.DefaultConstants;

/**
 * Holds the app constants object
 */
public abstract class ConstantsHolder2 {
    /**
     * One DefaultConstants instance, created at class load and shared by every caller.
     */
    public static final DefaultConstants constants = new DefaultConstants();
}
