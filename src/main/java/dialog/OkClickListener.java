package dialog;

import android.view.View;

import org.json.JSONObject;

import app.Dialog2;
import brivelin.app.main.MainActivity;

/**
 * The OK button of the config's sponsored_ads dialog: opens ok_url when there is one, saves the
 * dialog's sid under "sponsored_sid" so it is not shown again, and closes the dialog.
 */
public final class OkClickListener implements View.OnClickListener {
    public final String url;
    public final MainActivity activity;
    public final JSONObject json;
    public final Dialog2 dialog;

    public OkClickListener(String url, MainActivity activity, JSONObject json, Dialog2 dialog) {
        this.url = url;
        this.activity = activity;
        this.json = json;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        app.work.AppHelper.intPreference(activity, "sponsored_sid", json.optInt("sid", -1));
        if (url != null) {
            app.work.AppHelper.openUri(activity, url);
        }
    }
}
