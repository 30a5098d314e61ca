/*
 * Sets up dialog buttons once the dialog is on screen, because AlertDialog buttons can be looked
 * up only after show. The constructor that was used fixes mode, and mode decides how data, extra
 * and owner are read in onShow.
 */
package app.filebrowser;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

/**
 * One listener serves two dialogs, and the constructor used sets mode. Mode 0 stores a name array
 * and an app.Dialog2 dialog. Mode 1 stores an EditText and a FileItem for a name dialog.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
   public final int mode;
   public final Object data;
   public final Dialog dialog;
   public final Context context;
   public final Object extra;
   public final String message;
   public final Object owner;

   public DialogShowListener(Context ctx, AlertDialog dlg, EditText text, FileItem item, String msg, FolderDialogs folders) {
      this.mode = 1;
      this.context = ctx;
      this.dialog = dlg;
      this.data = text;
      this.extra = item;
      this.message = msg;
      this.owner = folders;
   }

   public DialogShowListener(app.Dialog2 dlg, Context ctx, String[] names, String msg, String extraText, Object obj) {
      this.mode = 0;
      this.dialog = dlg;
      this.context = ctx;
      this.data = names;
      this.message = msg;
      this.extra = extraText;
      this.owner = obj;
   }

   @Override
   public final void onShow(DialogInterface di) {
      switch (this.mode) {
         case 0:
            ((app.Dialog2)this.dialog).k(-1).setOnClickListener(new androidx.appcompat.widget.c_2(this, 7, di));
            break;
         case 1:
            // The input method manager is looked up by its "input_method" service name and handed
            // to both button listeners.
            InputMethodManager imm = (InputMethodManager)this.context.getSystemService("input_method");
            AlertDialog alertDialog = (AlertDialog)this.dialog;
            // Negative (-2) and positive (-1) buttons both get a NameDialogButtonListener. The two
            // calls differ only in argument order, imm before or after the dialog, which picks
            // different constructors.
            Button negButton = (Button)alertDialog.getButton(-2);
            negButton.setOnClickListener(new NameDialogButtonListener(this, imm, di));
            Button posButton = (Button)alertDialog.getButton(-1);
            posButton.setOnClickListener(new NameDialogButtonListener(this, di, imm));
      }

   }
}
