/*
 * Defines an abstract base whose subclasses supply playback state, the active, enabled, muted and
 * selected flags, a surface element, a context, key dispatch and title text. Lifecycle hooks and
 * optional capabilities default to doing nothing or returning false or null. The constructor
 * ignores its flags argument.
 */
package app.util2;

import android.content.Context;
import android.view.KeyEvent;

import app.ActionModeCallbackWrapper;
import com.google.android.gms.internal.ads.j21;
import com.google.android.gms.internal.ads.o21;

public abstract class ExtendedInputBase {
    public ExtendedInputBase(int flags) {
    }

    /**
     * Builds a new j21 around the delegate on every call; no instance is kept.
     */
    public static j21 wrapDelegate(final o21 delegate) {
        return new j21(delegate);
    }

    public abstract int getPlaybackState();

    public abstract boolean isSessionActive();

    public abstract void setActive(boolean active);

    public abstract void setEnabled(boolean enabled);

    public abstract void setMuted(boolean muted);

    public abstract void setSelected(boolean selected);

    public abstract model.Element getSurface();

    public abstract Context getContext();

    public abstract boolean dispatchKeyEvent(int keyCode, KeyEvent keyEvent);

    public abstract void setTitle(String title);

    public abstract void setSubtitle(CharSequence charSequence);

    public void onRelease() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void initialize(Context context, com.bumptech.glide.Glide session, com.bumptech.glide.Registry request) {
    }

    /**
     * Returns null unless a subclass overrides it, so callers must cope with having no controller.
     */
    public actionmode.ModeController createController(ActionModeCallbackWrapper callback) {
        return null;
    }

    /**
     * By default no key event is consumed, and shouldHandleKeys below also reports false.
     */
    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    public boolean shouldHandleKeys() {
        return false;
    }

    public boolean isEnabledOrDefault() {
        return false;
    }

    public boolean isVisible() {
        return false;
    }

    public void onStop() {
    }
}
