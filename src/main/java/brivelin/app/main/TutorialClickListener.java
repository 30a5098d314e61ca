/*
 * Handles clicks for TutorialVideo: which 0 opens this app's system details settings page and
 * closes the screen, and any other value just closes it.
 */
package brivelin.app.main;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

public final class TutorialClickListener implements View.OnClickListener
{
	public final int which;
	public final TutorialVideo video;

	public TutorialClickListener(TutorialVideo video, int which)
	{
		this.which = which;
		this.video = video;
	}

	@Override
	public final void onClick(View v)
	{
		switch (which)
		{
			case 0:
				// The "package:" URI tells the details settings screen which app to show.
				Uri uri = Uri.parse("package:" + this.video.getPackageName());
				Intent intent1 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				intent1.setData(uri);
				this.video.startActivity(intent1);
				this.video.finish();
				break;

			default:
				this.video.finish();
				break;
		}
	}
}
