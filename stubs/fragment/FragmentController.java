// Stand-in for androidx.fragment.app.FragmentController (the app calls it
// fragment.FragmentController): manager is the host's FragmentManager.
package fragment;

import app.callbacks.FragmentStack;

public class FragmentController {
    public final FragmentStack manager;

    public FragmentController(FragmentStack manager) {
        this.manager = manager;
    }
}
