/*
 * Handles a dialog button press. It closes the dialog, saves the state of a checkbox as an int
 * preference when the checkbox is shown, and then may open a URL in the host's web view.
 */
package brivelin.app.main;

import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.CheckBox;

import brivelin.app.lee.wvqwert.WvqwertActivityQw;

public final class CheckBoxDialogListener implements DialogInterface.OnClickListener {
    public final CheckBox checkBox;
    public final Context context;
    public final String preferenceKey;
    public final String url;

    public CheckBoxDialogListener(CheckBox checkBox, Context context, String preferenceKey, String url) {
        this.checkBox = checkBox;
        this.context = context;
        this.preferenceKey = preferenceKey;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int newValue;
        dialogInterface.dismiss();
        CheckBox checkBox = this.checkBox;
        Context context = this.context;
        // 0 is View.VISIBLE, so a hidden or gone checkbox leaves the preference untouched. A
        // checked box stores 1 and an unchecked one stores -918383 under preferenceKey.
        if (checkBox.getVisibility() == 0) {
            boolean checked = checkBox.isChecked();
            String key = this.preferenceKey;
            if (checked) {
                newValue = 1;
            } else {
                newValue = -918383;
            }
            app.work.AppHelper.intPreference(context, key, newValue);
        }

        String url = this.url;
        // The URL loads only when the context is a WvqwertActivityQw. Any other context, or a null
        // url, skips it.
        if (url != null && (context instanceof WvqwertActivityQw)) {
            WebView webView = ((WvqwertActivityQw) context).mainWebView;
            webView.loadUrl(url);
        }
    }
}
