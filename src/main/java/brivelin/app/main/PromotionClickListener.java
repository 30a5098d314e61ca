/*
 * Opens a promotion link in whatever app handles ACTION_VIEW, then records promotionId under
 * "promotion_sid" and hides the promotion view.
 */
package brivelin.app.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;


public final class PromotionClickListener implements View.OnClickListener {
    public final String url;
    public final MainActivity activity;
    public final int promotionId;
    public final View promotionView;

    public PromotionClickListener(String url, MainActivity activity, int promotionId, View promotionView) {
        this.url = url;
        this.activity = activity;
        this.promotionId = promotionId;
        this.promotionView = promotionView;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(this.url));
        MainActivity activity = this.activity;
        // If no app can handle the link, startActivity throws ActivityNotFoundException, so the id
        // is not saved and the view is not hidden.
        activity.startActivity(intent);
        app.work.AppHelper.intPreference(activity, "promotion_sid", this.promotionId);
        this.promotionView.setVisibility(View.GONE);
    }
}
