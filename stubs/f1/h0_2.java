// Stand-in for the MenuProvider a FragmentManager registers with its host (the app calls it
// f1.h0_2): a = that manager.
package f1;

import app.callbacks.FragmentStack;

public class h0_2 {
    public final FragmentStack a;

    public h0_2(FragmentStack manager) {
        this.a = manager;
    }
}
