/*
 * Receives the Audience Network initialization result and ignores it.
 */
package brivelin.app.main;

import com.facebook.ads.AudienceNetworkAds;

public final class InitListener implements AudienceNetworkAds.InitListener
{
	@Override
	public final void onInitialized(AudienceNetworkAds.InitResult initResult)
	{
	}

}
