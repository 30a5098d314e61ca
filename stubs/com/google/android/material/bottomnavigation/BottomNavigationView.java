// Stand-in for com.google.android.material.bottomnavigation.BottomNavigationView: the bottom
// flavour of NavigationBarView (p8.k_2).
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;

public class BottomNavigationView extends p8.k_2 {

    public BottomNavigationView(Context context) {
        super(context);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
