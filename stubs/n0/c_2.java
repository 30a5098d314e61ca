// Stand-in for androidx.core.view.accessibility.AccessibilityViewCommand (the app calls it n0.c_2;
// a = perform): an accessibility action run on a view.
package n0;

import android.view.View;

public interface c_2 {
    boolean a(View view);
}
