// Stand-in for com.google.android.material.appbar.AppBarLayout.BaseBehavior.BaseDragCallback (the
// app calls it com.google.android.material.appbar.f_2): the drag callback a Behavior holds.
package com.google.android.material.appbar;

public abstract class f_2 {

    public f_2() {
    }
}
