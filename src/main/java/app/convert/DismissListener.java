/*
 * Chooses its work by mode and casts context differently for each mode, so the caller must pass a
 * ConvertDialog for mode 0 and a Context for any other mode.
 */
package app.convert;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.Callable;

/**
 * On dismiss, either marks a {@link ConvertDialog} as done (mode 0) or hides the
 * soft keyboard, then runs the optional dismiss action.
 */
public final class DismissListener implements DialogInterface.OnDismissListener
{
	public final int mode;
	public final Object context;
	public final View anchorView;
	public final Callable dismissAction;

	public DismissListener(Object context, View anchorView, Callable dismissAction, int mode)
	{
		this.mode = mode;
		this.context = context;
		this.anchorView = anchorView;
		this.dismissAction = dismissAction;
	}

	@Override
	public void onDismiss(DialogInterface dia)
	{
		final var dismissAction = this.dismissAction;
		final var anchorView = this.anchorView;
		final var context = this.context;

		switch (mode)
		{
			case 0:
			{
				final var dialog = (ConvertDialog) context;

				dialog.isDone = true;
				// A tag on the anchor view skips the dismiss action, though the dialog is still
				// marked done.
				if (anchorView.getTag() != null)
				{
					return;
				}

				if (dismissAction != null)
				{
					// Exceptions from the action are printed and caught, so they don't propagate
					// out of onDismiss.
					try
					{
						dismissAction.call();
					}
					catch (java.lang.Exception e)
					{
						e.printStackTrace();
					}
				}
				break;
			}

			default:
			{
				InputMethodManager in = (InputMethodManager) ((Context)context).getSystemService(Context.INPUT_METHOD_SERVICE);
				// HIDE_NOT_ALWAYS leaves in place a keyboard that was shown with SHOW_FORCED.
				in.hideSoftInputFromWindow(anchorView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

				if (dismissAction != null)
				{
					try
					{
						dismissAction.call();
					}
					catch (java.lang.Exception e)
					{
						e.printStackTrace();
					}
				}
				break;
			}
		}
	}
}
