/*
 * Handles clicks on the powered-by views, with the mode fixed by the constructor called: the one
 * taking info first gives mode 0, the one taking the activity first gives mode 1. Mode 0 passes
 * info.url to AppHelper.openUri when the url is set, and otherwise shows a dialog with the title,
 * description and logo from the same info. Mode 1 opens info.url in WvqwertActivityQw once
 * MainActivity.isReadyToProceed allows it.
 */
package brivelin.app.main;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b4.ProgressSpinnerDrawable;
import app.Dialog2;
import app.DialogBuilder;
import app.work.AppHelper;
import app.util.FileUtils;
import brivelin.app.lee.wvqwert.WvqwertActivityQw;

public final class PoweredByClickListener implements View.OnClickListener {

    public final int mode;
    public final MainActivity activity;
    public final PoweredByInfo info;

    public PoweredByClickListener(MainActivity activity, PoweredByInfo info) {
        this.mode = 1;
        this.activity = activity;
        this.info = info;
    }

    public PoweredByClickListener(PoweredByInfo info, MainActivity activity) {
        this.mode = 0;
        this.info = info;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                String url = info.url;
                // A null url falls back to the dialog built from the same info.
                if (url != null) {
                    AppHelper.openUri(activity, url);
                } else {
                    View poweredByView = LayoutInflater.from(activity).inflate(R.layout.powered_by_ph, null);
                    Dialog2 dialog = new DialogBuilder(activity)
                            .setView(poweredByView).create();

                    TextView title = poweredByView.findViewById(R.id.title);
                    // Title and description are passed through fromHtmlCompat, so any HTML in them
                    // is rendered as formatted text.
                    title.setText(FileUtils.fromHtmlCompat(info.title));

                    TextView desc = poweredByView.findViewById(R.id.desc);
                    desc.setText(FileUtils.fromHtmlCompat(info.desc));

                    ImageView appLogo = poweredByView.findViewById(R.id.app_logo);

                    // Same spinner setup as in LoadImageTask, handed to the logo request below.
                    ProgressSpinnerDrawable spinnerDrawable = new ProgressSpinnerDrawable(activity);
                    spinnerDrawable.setStrokeWidth(5f);
                    spinnerDrawable.ring.centerRadius = 30f;
                    spinnerDrawable.invalidateSelf();
                    spinnerDrawable.start();

                    brivelin.app.main.AppHelper.glideWith(activity).q().e_3()
                            .c()
                            .U(info.appLogo)
                            .r(spinnerDrawable)
                            .i()
                            .I(appLogo);

                    // The app_id view gets a ClickAction that holds the activity, the info and
                    // this dialog.
                    poweredByView.findViewById(R.id.app_id).setOnClickListener(new ClickAction(activity, info, dialog));
                    dialog.show();
                }
                break;
            default:
                // Nothing happens when the activity is not ready to proceed.
                if (MainActivity.isReadyToProceed(activity)) {
                    Intent intent = new Intent(activity, WvqwertActivityQw.class);
                    // info.url is passed on as it is, including when it is null.
                    intent.putExtra("intent_uri_str", info.url);
                    activity.startActivity(intent);
                }
                break;
        }
    }
}
