/*
 * Builds and shows the download options dialog for a URL, and all of the work happens in the
 * constructor. It settles a file name and extension, shows the optional duration, quality and size
 * rows only when there is data for them, and fills the editable name and URL fields. It then wires
 * the confirm, cancel, show and dismiss listeners, which receive this instance together with the
 * views they need. A null URL, or a missing name that also has no last path segment, shows an
 * error dialog and builds nothing.
 */
package app.download;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.DialogBuilder;
import app.Dialog2;

import brivelin.app.main.R;
import brivelin.app.main.CheckedChangeListener;
import brivelin.app.main.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadDialog {
    public static int dismissDelay = 250;
    public final Context context;
    public final String saveDir;
    public final String defaultName;
    public ProgressBar loadingBar;
    public boolean flag;

    public DownloadDialog(Context context, String fileName, Uri url, String defaultFileName, String saveDir, String size, String duration, String quality) {
        this.context = context;
        this.saveDir = saveDir;
        this.defaultName = defaultFileName;
        if (url != null) {
            String name = fileName;
            // A null fileName falls back to the URL's last path segment. For example, a URL ending
            // in /videos/clip.webm gives "clip.webm".
            if (fileName == null) {
                name = url.getLastPathSegment();
                if (name == null) {
                    DialogHelper.showSimpleDialog(context, "Error", "Invalid file name detected");
                    return;
                }
            }

            // The extension keeps its dot and starts at the last dot in the name, so "clip.webm"
            // gives ".webm". A name with no dot falls back to ".mp4". The extension is handed to
            // the confirm listener.
            int lastDot = name.lastIndexOf(".");
            String ext = ".mp4";
            if (lastDot != -1) ext = name.substring(lastDot);

            LayoutInflater inflater = LayoutInflater.from(context);
            View dialogView = inflater.inflate(R.layout.dlqwert_dl_dia_qw, (ViewGroup) null);
            DialogBuilder builder = new DialogBuilder(context);
            builder.setView(dialogView);
            Dialog2 dialog = builder.create();
            // Stored in a field rather than a local, so code holding this dialog object can reach
            // the loading indicator later.
            loadingBar = dialogView.findViewById(R.id.fxdl_dl_dia_loading);
            Button moreQualities = dialogView.findViewById(R.id.show_more_qualities);
            View dlOptionsQ = dialogView.findViewById(R.id.dl_options_quality);
            TextView qualityType = dialogView.findViewById(R.id.dl_options_quality_type);
            TextView qualityName = dialogView.findViewById(R.id.dl_options_quality_label);
            // The quality and duration rows start hidden and are shown only when their argument is
            // non-null.
            dlOptionsQ.setVisibility(View.GONE);
            View dl_options_duration = dialogView.findViewById(R.id.dl_options_duration);
            TextView dlOptionsDur = dl_options_duration.findViewById(R.id.dl_options_duration_text);
            dl_options_duration.setVisibility(View.GONE);
            if (duration != null) {
                dlOptionsDur.setText(duration);
                dl_options_duration.setVisibility(View.VISIBLE);
            }

            // quality holds "type<PHSPLIT>label[<PHSPLIT>json]"
            if (quality != null) {
                // A non-null quality needs at least one separator, because index 1 is read without
                // a length check. For example, "MP4<PHSPLIT>720p" shows type MP4 and label 720p.
                String[] qualityParts = quality.split("<PHSPLIT>");
                qualityType.setText(qualityParts[0]);
                qualityName.setText(qualityParts[1]);
                dlOptionsQ.setVisibility(View.VISIBLE);
                // A third part must be JSON with title, msg and url. A parse failure or a missing
                // key is swallowed, and then the more-qualities button gets neither its visibility
                // change nor its listener.
                if (qualityParts.length == 3) {
                    try {
                        JSONObject json = new JSONObject(qualityParts[2]);
                        String msgTitle = json.getString("title");
                        String msg = json.getString("msg");
                        String url2 = json.getString("url");
                        moreQualities.setVisibility(View.VISIBLE);
                        moreQualities
                                .setOnClickListener(new DialogClickListener(this, dialog, msgTitle, msg, url2));
                    } catch (JSONException ignored) {
                    }
                }
            }

            View dl_options_size_simple = dialogView.findViewById(R.id.dl_options_size_simple);
            TextView dlOptionsSizeText = dl_options_size_simple.findViewById(R.id.dl_options_size_text);
            Button dlOptionsRetry = dl_options_size_simple.findViewById(R.id.dl_options_size_retry);
            ProgressBar dlOptionsSizePb = dl_options_size_simple.findViewById(R.id.dl_options_size_pb);
            dl_options_size_simple.setVisibility(View.GONE);
            // The size row appears when a size is known or the size toggle is enabled. All four of
            // its child views are hidden first, and each one is then shown only for the data that
            // is actually present.
            if (size != null || AppHelper.sizeToggleEnabled) {
                SwitchCompat dlOptionsSizeShow = dl_options_size_simple.findViewById(R.id.dl_options_size_show);
                dlOptionsSizeText.setVisibility(View.GONE);
                dlOptionsRetry.setVisibility(View.GONE);
                dlOptionsSizePb.setVisibility(View.GONE);
                dlOptionsSizeShow.setVisibility(View.GONE);
                if (size != null) {
                    StringBuilder finalSize = new StringBuilder().append("File Size: ");
                    // For example, a size of "12 MB" is shown as "File Size: 12 MB".
                    dlOptionsSizeText.setText(finalSize.append(size).toString());
                    dlOptionsSizeText.setVisibility(View.VISIBLE);
                }

                if (AppHelper.sizeToggleEnabled) {
                    // The switch starts checked only when isFullscreenEnabled returns true for
                    // this context. Otherwise it keeps the layout's default.
                    if (AppHelper.isFullscreenEnabled(context)) {
                        dlOptionsSizeShow.setChecked(true);
                    }

                    // The switch reports changes through CheckedChangeListener kind 2, bound to
                    // this dialog.
                    dlOptionsSizeShow
                            .setOnCheckedChangeListener(new CheckedChangeListener(2, this));
                    dlOptionsSizeShow.setVisibility(View.VISIBLE);
                }

                dl_options_size_simple.setVisibility(View.VISIBLE);
            }

            EditText editText = dialogView.findViewById(R.id.fxdl_dl_dia_name);
            EditText editUrl = dialogView.findViewById(R.id.fxdl_dl_dia_url);
            editText.setText(name);
            editUrl.setText(url.toString());
            TextView fullPath = dialogView.findViewById(R.id.fxdl_dl_dia_save_loc);
            editText.setSelectAllOnFocus(true);
            // The focus listener backs up setSelectAllOnFocus, so the name is selected again each
            // time it gains focus.
            editText.setOnFocusChangeListener(new SelectAllOnFocusListener(editText));
            dialogView.findViewById(R.id.fxdl_dl_dia_confirm)
                    .setOnClickListener(new DialogClickListener(this, dialog, editText, editUrl, ext));
            dialogView.findViewById(R.id.fxdl_dl_dia_cancel)
                    .setOnClickListener(new androidx.appcompat.widget.c_2(this, 3, dialog));
            // Taps outside the dialog do not close it, so it closes only through its own buttons
            // or listeners.
            dialog.setCanceledOnTouchOutside(false);
            // The show listener gets the size text, progress bar, retry button, size row and URL,
            // so anything it fills in happens after the dialog is on screen.
            dialog.setOnShowListener(new DialogShowListener(this, fullPath, size, dlOptionsSizeText, dlOptionsSizePb, dlOptionsRetry, url, dl_options_size_simple));
            // Kind 0 clears the enabled flag of the binder tagged on the size row when the dialog
            // closes.
            dialog.setOnDismissListener(new DismissHandler(this, 0, dl_options_size_simple));
            dialog.show();
        } else {
            DialogHelper.showSimpleDialog(context, "Error", "Invalid URL detected.");
        }
    }
}
