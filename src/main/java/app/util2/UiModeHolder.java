/*
 * Holds a shared UiModeManager in a static field that stays null until some code assigns it.
 */
package app.util2;

import android.app.UiModeManager;

public abstract class UiModeHolder {
    public static UiModeManager uiModeManager;
}
