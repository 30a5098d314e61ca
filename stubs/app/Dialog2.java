// Stand-in for androidx.appcompat.app.AlertDialog (the app calls it app.Dialog2, i.l_2, app.l_2,
// app.BaseDialog, ...), on the framework's android.app.AlertDialog.
package app;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;

public class Dialog2 extends AlertDialog {
    public Dialog2(Context context) {
        super(context);
    }

    public Dialog2(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** getButton */
    public Button k(int whichButton) {
        return getButton(whichButton);
    }
}
