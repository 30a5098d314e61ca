/*
 * Routes a long press by kind. A non-zero kind hands the view to the activity's dl_stat_btn. Kind
 * 0 reads the web view's hit test and copies the pressed address to the clipboard, with a toast.
 */
package app.webview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import brivelin.app.lee.dlqwert.DlqwertActivityQw;
import brivelin.app.lee.wvqwert.WvqwertActivityQw;

/**
 * Long presses in the browser. Kind 0 (the web view) copies the pressed link or image address;
 * kind 1 (the download button) opens the download list.
 */
public final class LinkLongClickListener implements View.OnLongClickListener {
    public final WvqwertActivityQw activity;
    public final int kind;

    public LinkLongClickListener(WvqwertActivityQw activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Any kind other than 0 counts as the download button, and returning true consumes the
        // press so no click follows it.
        if (kind != 0) {
            activity.dl_stat_btn(view);
            return true;
        }
        WebView.HitTestResult hit = ((WebView) view).getHitTestResult();
        String link = hit != null ? hit.getExtra() : null;
        int type = hit != null ? hit.getType() : WebView.HitTestResult.UNKNOWN_TYPE;
        // Only link, image-link and image hits carry a copyable address. Any other hit, or a
        // missing extra, returns false so the web view keeps its default long-press handling.
        if (link == null || (type != WebView.HitTestResult.SRC_ANCHOR_TYPE
                && type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                && type != WebView.HitTestResult.IMAGE_TYPE)) {
            return false;
        }
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("Link", link));
        Toast.makeText(activity, "Link copied", Toast.LENGTH_SHORT).show();
        return true;
    }
}
