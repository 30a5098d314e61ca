// Stand-in for com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
// (the app calls it p8.i_2).
package p8;

import android.view.MenuItem;

public interface i_2 {
    boolean onNavigationItemSelected(MenuItem item);
}
