// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior (H = startSettling):
// the sheet moves straight to the requested state.
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior {

    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_HALF_EXPANDED = 6;

    public int state = STATE_COLLAPSED;

    public BottomSheetBehavior() {
    }

    /** startSettling(child, state, isReleasingView) */
    public void H(int state, View child, boolean isReleasingView) {
        this.state = state;
        child.setVisibility(state == STATE_HIDDEN ? View.GONE : View.VISIBLE);
    }
}
