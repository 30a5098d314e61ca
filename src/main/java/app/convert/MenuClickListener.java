/*
 * Chooses the click's effect by mode: mode 0 opens a folder picker from the clicked view's
 * Activity, mode 1 creates a ConvertSpeedDialog, and any other mode pops up the registered ratio
 * options and hands the choice to a RatioMenuListener for the dialog.
 */
package app.convert;

import android.app.Activity;
import android.view.View;
import android.widget.PopupMenu;

import brivelin.app.main.SettingsAdapter;

import java.util.ArrayList;

public final class MenuClickListener implements View.OnClickListener
{
	public final int mode;
	public final ConvertDialog dialog;

	public MenuClickListener(ConvertDialog dialog, int mode)
	{
		this.mode = mode;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View target)
	{
		switch (mode)
		{
			case 0:
			{
				Activity ctx = (Activity) target.getContext();
				if (ctx != null)
				{
					SettingsAdapter.openFolderPicker(ctx);
				}
				break;
			}

			case 1:
			{
				new ConvertSpeedDialog(target.getContext(), null);
				break;
			}

			default:
			{
				ArrayList<RatioOption> designs = RatioOption.registry;

				// Create the popup menu
				PopupMenu popup = new PopupMenu(target.getContext(), target);
				int itemCount = designs.size();

				for (int i = 0; i < itemCount; ++i)
				{
					RatioOption ratio = designs.get(i);
					// Each item's id and order are both its index in the registry.
					popup.getMenu().add(0, i, i, ratio.label);
				}

				// Set the click listener for menu items
				popup.setOnMenuItemClickListener(new RatioMenuListener(this.dialog));
				popup.show();
				break;
			}
		}
	}
}
