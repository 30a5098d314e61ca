/*
 * Ignores every cancel event, since onCancel has an empty body.
 */
package app.filebrowser;

import android.content.DialogInterface;

public final class EmptyCancelListener implements DialogInterface.OnCancelListener {
   @Override
   public final void onCancel(DialogInterface dialog) {
   }
}
