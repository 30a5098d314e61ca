// Stand-in for com.google.android.material.behavior.SwipeDismissBehavior: b = the dismiss
// listener, e = the swipe direction, s = canSwipeDismissView.
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {
    /** OnDismissListener (y = onDismiss) */
    public interface OnDismissListener {
        void y(View view);
    }

    /** SWIPE_DIRECTION_START_TO_END, _END_TO_START, _ANY */
    public int e = 2;
    public OnDismissListener b;

    /** canSwipeDismissView: every view may be swiped away. */
    public boolean s(View view) {
        return true;
    }
}
