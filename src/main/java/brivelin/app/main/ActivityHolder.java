/*
 * Immutable holder for one NewExoAct; ZoomController adds one to the zoom surface's E collection.
 */
package brivelin.app.main;

public final class ActivityHolder {
    public final NewExoAct activity;

    public ActivityHolder(NewExoAct act) {
        activity = act;
    }
}
