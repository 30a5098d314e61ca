// Stand-in for com.google.android.material.appbar.AppBarLayout: a vertical LinearLayout holding
// the toolbar rows; its Behavior keeps the drag callback the app sets (field o).
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** AppBarLayout.Behavior */
    public static class Behavior {

        /** onDragCallback */
        public f_2 o;

        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
        }
    }
}
