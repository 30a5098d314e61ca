/*
 * Dismiss listener whose callback does nothing when the dialog closes.
 */
package brivelin.app.main;

import android.content.DialogInterface;

public final class EmptyDismissListener implements DialogInterface.OnDismissListener {
	@Override
	public final void onDismiss(DialogInterface dialog) {
	}
}
