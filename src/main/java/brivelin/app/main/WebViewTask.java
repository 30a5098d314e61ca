/*
 * Runs one UI action for the JS bridge, picked by index. The actions are going back, showing or
 * hiding a loading dialog, stopping the temp web view, showing a non-cancelable restart dialog, or
 * hiding the login helper's top bar and restoring its web view's top margin. The two
 * loading-dialog cases share owner.callback: case 1 stores the dialog there and case 2 dismisses
 * and clears it.
 */
package brivelin.app.main;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.Dialog2;
import app.DialogBuilder;
import app.webview.FbLoginHelper;
import app.work.AppHelper;
import brivelin.app.lee.wvqwert.WvqwertActivityQw;

public final class WebViewTask implements Runnable {
    public final JsBridge owner;
    public final int index;

    public WebViewTask(JsBridge jsInterface, int i) {
        index = i;
        owner = jsInterface;
    }

    @Override
    public void run() {
        int i = index;
        JsBridge owner = this.owner;
        switch (i) {
            case 0:
                owner.activity.fragment_back(null);
                return;
            case 1:
                owner.callback = AppHelper.createLoadingDialog(owner.activity);
                owner.callback.show();
                return;
            case 2:
                // Does nothing when no loading dialog is stored.
                Dialog2 dialog = owner.callback;
                if (dialog != null) {
                    dialog.dismiss();
                    owner.callback = null;
                    return;
                }
                return;
            case 3:
                owner.activity.tempWebView.stopLoading();
                return;
            case 4:
                WvqwertActivityQw context = owner.activity;
                View inflate = context.getLayoutInflater().inflate(R.layout.restart_app, null);
                TextView textView = (TextView) inflate.findViewById(R.id.restart_title);
                TextView textView2 = (TextView) inflate.findViewById(R.id.restart_body);
                ProgressBar pb = (ProgressBar) inflate.findViewById(R.id.restart_pb);
                // The progress bar starts hidden; DialogShowListener2 receives it together with
                // the body text view and the activity.
                pb.setVisibility(View.GONE);
                textView.setText(context.fbNotWorkingTitle);
                textView2.setText(context.fbNotWorkingMessage);
                DialogBuilder build = new DialogBuilder(context).setView(inflate);
                build.params.cancelable = false;
                build.setNegativeButton("Cancel", new DialogDismissListener(28));
                // The positive button gets no listener here; DialogShowListener2 mode 1 attaches
                // ClickListener 16 once the dialog is shown.
                build.setPositiveButton("Restart App", null);
                Dialog2 dialog2 = build.create();
                dialog2.setOnShowListener(new DialogShowListener2(dialog2, pb, textView2, context));
                dialog2.show();
                return;
            default:
                FbLoginHelper helper = owner.activity.fbLoginHelper;
                if (helper != null) {
                    WebView view = helper.webView;
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    helper.topBar.setVisibility(View.GONE);
                    // The cast requires the web view's parent to be a RelativeLayout. Setting the
                    // params back is what makes the margin change take effect.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                    params.topMargin = helper.defaultTopMargin;
                    view.setLayoutParams(layoutParams);
                    return;
                }
                return;
        }
    }
}
