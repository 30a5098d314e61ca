// Stand-in for androidx.appcompat.view.SupportMenuInflater (the app calls it
// viewsupport.SupportInflater; also m.j_2): inflates a menu resource with the framework inflater.
package viewsupport;

import android.content.Context;
import android.view.MenuInflater;

import menuimpl.MenuModel;

public class SupportInflater {
    private final MenuInflater inflater;

    public SupportInflater(Context context) {
        inflater = new MenuInflater(context);
    }

    public void inflate(int menuRes, MenuModel menu) {
        inflater.inflate(menuRes, menu.menu);
    }
}
