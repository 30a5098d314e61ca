package brivelin.app.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import java.io.File;

import app.filebrowser.FolderViewHolder;
import app.util2.FileSorter;

/**
 * Runs when the confirmation dialog closes. dialogOptions.dialogType says which prompt it was and drives
 * both the saved preference and the follow-up action.
 */
public final class DismissConfirmListener implements DialogInterface.OnDismissListener
{
	public final CheckBox checkBox;
	public final Context context;
	public final DownloadItem dialogOptions;

	public DismissConfirmListener(CheckBox checkBox, Context context, DownloadItem dialogOptions)
	{
		this.checkBox = checkBox;
		this.context = context;
		this.dialogOptions = dialogOptions;
	}

	@Override
	public final void onDismiss(DialogInterface dialog)
	{
		int result = 839839; //used when no button was recorded on the tag
		if(checkBox.isChecked())
		{
			String prefName;
			// With the box ticked, the id is stored under a key per prompt: types 1 to 3 have their
			// own key, and any other type uses "sp".
			switch (this.dialogOptions.dialogType)
			{
				case 1:
					prefName = "sp_ratings_id";
					break;
				case 2:
					prefName = "sp_greetings_id";
					break;
				case 3:
					prefName = "sp_file_video_id";
					break;
				default:
					prefName = "sp";
			}

			app.work.AppHelper.intPreference(context, prefName, this.dialogOptions.id);
		}

		Object tag = checkBox.getTag();
		if(tag != null)
		{
			// The tag holds the button id recorded when a button was clicked. A tag that is not an
			// Integer throws here.
			result = (Integer) tag;
		}

		if(this.dialogOptions.dialogType == 3)
		{
			if (result != -1)
			{
				DownloadItem promptInfo = AppHelper.promptInfo;
				// Fields are copied out, cleared and progress is reset to 0 before the action
				// runs, so the same pending request is handled at most once.
				switch(promptInfo.progress)
				{
					case 1:
						File file = promptInfo.file;
						String name = promptInfo.name;
						FolderViewHolder request = promptInfo.request;
						promptInfo.file = null;
						promptInfo.name = null;
						promptInfo.request = null;
						promptInfo.progress = 0;
						FileSorter.startTransfer(context, file, name, request, null);
						break;
					case 2:
						name = promptInfo.path;
						String kind = promptInfo.tag;
						View itemView = promptInfo.itemView;
						promptInfo.itemView = null;
						promptInfo.tag = null;
						promptInfo.path = null;
						promptInfo.progress = 0;
						FileSorter.handleItemAction(context, name, kind, itemView);
						break;
				}
			}

			// With the box ticked, the shared prompt is dropped entirely.
			if (checkBox.isChecked())
			{
				AppHelper.promptInfo = null;
			}
		}

		if(result == DialogInterface.BUTTON_POSITIVE || result == DialogInterface.BUTTON_NEGATIVE)
		{
			// This cast assumes the context is a MainActivity whenever the type is 1.
			if(this.dialogOptions.dialogType == 1)
			{
				((MainActivity) this.context).finish();
			}

			if(result == DialogInterface.BUTTON_POSITIVE)
			{
				if(this.dialogOptions.dialogType == 4)
				{
					AppHelper.showSlowSpeedDialog(context);
				}
				else
				{
					// When set, url holds a URI that is opened in a viewer.
					if(this.dialogOptions.url != null)
					{
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(this.dialogOptions.url));
						this.context.startActivity(intent);
						if (this.context instanceof MainActivity)
						{
							((MainActivity)this.context).finish();
						}
					}
				}
			}
		}
	}
}
