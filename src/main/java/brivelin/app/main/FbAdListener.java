/*
 * Listens for ads from the Audience Network library and acts only on errors. A failed ad makes
 * AdManager replace the banner for this activity and callback, passing "fb". While
 * MainActivity.isFlowActive is set, it also shows the error code and message in a debug dialog
 * titled with the placement.
 */
package brivelin.app.main;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;


public final class FbAdListener implements AdListener
{
	public final RewardCallback callback;
	public final Activity activity;
	public final AdManager loader;
	public final String placement;

	public FbAdListener(AdManager loader, Activity activity, RewardCallback callback, String placement)
	{
		this.loader = loader;
		this.activity = activity;
		this.callback = callback;
		this.placement = placement;
	}

	/**
	 * Loads, clicks and impressions need no handling, so only a failure changes state.
	 */
	@Override
	public final void onAdLoaded(Ad ad)
	{
	}

	@Override
	public final void onError(Ad ad, AdError adError)
	{
		Log.d("===============FB====>", adError.getErrorMessage());

		loader.replaceBanner(this.activity, this.callback, "fb");
		if (MainActivity.isFlowActive)
		{
			app.work.AppHelper.showAlertDialog(this.activity, "DEBUG[Fb - " + this.placement + "]", adError.getErrorCode()+" - "+adError.getErrorMessage());
		}
	}

	@Override
	public final void onAdClicked(Ad ad)
	{
	}

	@Override
	public final void onLoggingImpression(Ad ad)
	{
	}
}
