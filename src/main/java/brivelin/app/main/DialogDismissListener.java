/*
 * Closes a dialog when one of its buttons is tapped, choosing between dismiss and cancel by the
 * action id fixed at construction.
 */
package brivelin.app.main;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
	public final int actionId;

	public DialogDismissListener(int action) {
		this.actionId = action;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (actionId) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 13:
		case 14:
		case 15:
		case 18:
		case 21:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27: {
			dialog.dismiss();
			return;
		}
		case 16:
		case 17:
		case 19:
		case 20:
		case 22:
		// Only ids 12, 16, 17, 19, 20 and 22 cancel, which also fires any cancel listener. Every
		// other id, including unlisted ones, dismisses.
		case 12: {
			dialog.cancel();
			return;
		}
		default: {
			dialog.dismiss();
			return;
		}
		}
	}
}
