package brivelin.app.main;

import android.content.Intent;
import android.view.View;

import brivelin.app.lee.dlqwert.DlqwertActivityRe;

/**
 * One listener serves several buttons. which picks the target, and any value other than 0, 1 or 2
 * opens RemoteActOn.
 */
public final class MainClickListener implements View.OnClickListener
{
	public final int which;
	public final MainActivity activity;

	public MainClickListener(MainActivity activity, int which)
	{
		this.which = which;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		switch(which)
		{
			case 0:
				// The download dialog opens only when isReadyToProceed allows it.
				if(MainActivity.isReadyToProceed(this.activity))
				{
					Intent intent1 = new Intent(this.activity, InstafbFbDlDia.class);
					intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					//Clear the activity stack such that passed activity(if exists) is the top one
					//Clear the activities on-top of passed activity and place it on top - onCreate not called in its case
					this.activity.startActivity(intent1);
				}
				break;

			case 1:
				// REMOTE
				Intent intent2 = new Intent(this.activity, RemoteDia.class);
				intent2.putExtra("intent_which", "intent_remote_stop");
				// setFlags replaces any earlier flags. This combination reuses an existing
				// RemoteDia on top, which then receives the extra through onNewIntent.
				intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				this.activity.startActivity(intent2);
				break;

			case 2:
				// DLQWERT
				this.activity.startActivity(new Intent(this.activity, DlqwertActivityRe.class));
				break;

			default:
				this.activity.startActivity(new Intent(this.activity, RemoteActOn.class));
				break;
		}
	}
}
