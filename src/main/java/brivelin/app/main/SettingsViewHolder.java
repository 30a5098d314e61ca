/*
 * Row holder for the settings list; the whole row is its own click listener. A click reads the
 * clicked item from the adapter and switches on its D code: 1 shows the slow-speed dialog, 2 opens
 * the folder picker unless a download is active, 3 shows the media option dialog, 4 shows the
 * license list fragment, 5 opens a privacy page in a browser and 7 opens the cache cleanup dialog.
 * A code with no case does nothing.
 */
package brivelin.app.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;

import app.download.DownloadQueue;

public final class SettingsViewHolder extends recycler.ViewHolderBase implements View.OnClickListener {
    public final SettingsAdapter adapter;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;

    @Override
    public void onClick(View v) {
        final InstafbAppSettingsActivityQw activity = adapter.activity;

        // The item is found at index c() of the adapter's array, so holder and adapter must agree
        // on row order.
        switch (adapter.items[c()].D) {
            case 1:
                AppHelper.showSlowSpeedDialog(activity);
                break;
            case 2:
                // prevent changing download path while some downloads are still ongoing
                if (DownloadQueue.getActiveId() != -1L) {
                    app.work.AppHelper.showCustomDialog(
                            activity, "Message", "You can't change the download destination " +
                                    "path while some downloads are still ongoing.");
                    return;
                }
                SettingsAdapter.openFolderPicker(activity);
                break;
            case 3: {
                final View view = LayoutInflater.from(activity).inflate(
                        R.layout.instafb_app_settings_media_dia_qw, null);
                final CompoundButton radioButton = (CheckBox) view.findViewById(
                        R.id.app_settings_media_radio);
                // Whatever toggle() leaves behind, the next line sets the final state. The box is
                // checked only when spMediaAuto is 1.
                radioButton.toggle();
                radioButton.setChecked(FileqwertFolderActivityQw.spMediaAuto == 1);
                final app.DialogBuilder builder = new app.DialogBuilder(activity).setView(view);
                builder.a("Cancel", new DialogDismissListener(1));

                // The Confirm listener gets the checkbox itself, so it reads the box's state when
                // pressed rather than the value set here.
                builder.b("Confirm",
                        new DialogClickListener(adapter, radioButton, activity, 0));
                builder.create().show();
            }
            break;
            case 5:
                final Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://publisher.example/privacy.html"));
                activity.startActivity(i);
                break;
            case 4: {
                // LicenseFragment.SettingsListFragment is handed to an f1.a_2 built on the
                // activity's stack with the app_settings_fragment container id.
                final app.callbacks.FragmentStack stack = activity.t();
                final f1.a_2 tr = new f1.a_2(stack);
                tr.f(R.id.app_settings_fragment, new LicenseFragment.SettingsListFragment(),
                        null, 1);
                tr.c();
                tr.e(false);
            }
            break;
            case 7: {
                final View view = LayoutInflater.from(activity).inflate(
                        R.layout.instafb_clear_cache_qw, null);
                final AlertDialog alertDialog = new AlertDialog.Builder(activity).setView(view)
                        .setPositiveButton("Clean up", null)
                        .setNegativeButton("Cancel", new DialogDismissListener(8)).create();
                alertDialog.setOnShowListener(new ButtonOnShowListener(alertDialog, view));
                alertDialog.show();
                // runCacheCleanup is started right after show(), with the same dialog and view.
                AppHelper.runCacheCleanup(alertDialog, view, 1);
            }
        }
    }

    public SettingsViewHolder(View v, SettingsAdapter adapter) {
        super(v);
        this.adapter = adapter;
        // Setting the listener on the whole row view makes a tap anywhere in the row reach
        // onClick().
        v.setOnClickListener(this);
        iconView = (ImageView) v.findViewById(R.id.app_settings_rv_icon);
        titleView = (TextView) v.findViewById(R.id.app_settings_rv_title);
        subtitleView = (TextView) v.findViewById(R.id.app_settings_rv_text);
    }
}
