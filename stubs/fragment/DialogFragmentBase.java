// Stand-in for androidx.fragment.app.DialogFragment (the app calls it fragment.DialogFragmentBase):
// a fragment whose view goes into its dialog when showsDialog is set.
package fragment;

import android.app.Dialog;
import android.view.View;

import f1.v_2;

public class DialogFragmentBase extends v_2 {
    public boolean showsDialog = true;
    public Dialog dialog;

    public View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }
}
