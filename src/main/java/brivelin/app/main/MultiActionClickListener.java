/*
 * Serves several unrelated click actions from one listener class, chosen by the mode passed at
 * construction. The target and payload objects are cast to a different type in each mode, so each
 * caller must pass the types its mode expects or the cast throws ClassCastException. The actions
 * are: pasting clipboard text into an empty field, starting a download of the chosen quality,
 * running a background request, saving slow-speed thread settings, opening a permissions tutorial,
 * and showing an item's description.
 */
package brivelin.app.main;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import app.speed.SlowSpeedSettings;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;
import app.download.DialogHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

public final class MultiActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;
    public final Object payload;

    /**
     * owner is stored as target. kind selects the branch in onClick, and any kind above 4 or below
     * 0 takes the default branch.
     */
    public MultiActionClickListener(Object owner, int kind, Object payload) {
        this.mode = kind;
        this.target = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Object target = this.target;
        Object payload = this.payload;
        switch (mode) {
            case 0:
                EditText editText = (EditText) view;
                CharSequence currentText = editText.getText().toString().trim();
                // The text is trimmed first, so a field holding only spaces counts as empty and
                // gets replaced. A field with real text is left alone.
                if (currentText.equals("")) {
                    ClipboardManager clipboard = (ClipboardManager) ((MainActivity) payload).getSystemService("clipboard");
                    ClipData clip = clipboard.getPrimaryClip();
                    if (clip != null) {
                        ClipData.Item item = clip.getItemAt(0);
                        CharSequence text = item.getText();
                        if (text == null) {
                            Uri uri = item.getUri();
                            if (uri != null) {
                                text = uri.toString();
                            }
                        }

                        if (text != null) {
                            String trimmedText = text.toString();
                            String emptyCheck = trimmedText.trim();
                            boolean isEmpty = emptyCheck.equals("");
                            if (!isEmpty) {
                                editText.setText(text);
                                // The reset button on the SearchBarHelper target becomes visible
                                // only after a non-blank paste.
                                View buttonView = (View) ((SearchBarHelper) target).resetButton;
                                buttonView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                break;
            case 1:
                DialogShowListener listener = (DialogShowListener) target;
                DownloadOptionsAdapter listAdapter = (DownloadOptionsAdapter) listener.items;
                int currentSelection = listAdapter.selectedIndex;
                // -1 means no quality row is selected. The alert returns before dismiss, so the
                // dialog stays open for a choice.
                if (currentSelection == -1) {
                    app.work.AppHelper.showAlertDialog(listener.activity, "Alert", "Select a quality to begin downloading.");
                    return;
                }

                DialogInterface dialog = (DialogInterface) payload;
                // The dialog closes before the download starts, and the download uses the index
                // checked above.
                dialog.dismiss();

                DownloadOptionsAdapter options = (DownloadOptionsAdapter) listener.items;
                QualityOption qualityOption = options.options[options.selectedIndex].quality;
                String code = qualityOption.quality;
                // Joins quality and label with "<PHSPLIT>", e.g. "hd" and "mp4" give
                // "hd<PHSPLIT>mp4".
                StringBuilder sb = new StringBuilder();
                sb.append(code);
                sb.append("<PHSPLIT>");
                sb.append(qualityOption.label);
                String extraInfo = sb.toString();
                // Every download argument comes from the selected QualityOption or the
                // DialogShowListener, with extra cast to String.
                DownloadFragment.startDownload(listener.activity, qualityOption.name, qualityOption.url, qualityOption.extraUrl, listener.path, qualityOption.size, ((String) listener.extra), extraInfo);
                break;
            case 2:
                // The clicked view is set to GONE and the progress bar shown before the
                // RequestTask is queued, so the button cannot be pressed again while it is gone.
                view.setVisibility(View.GONE);
                Activity envActivity = (Activity) payload;
                ProgressButtonBinder binder = (ProgressButtonBinder) target;
                binder.progressBar.setVisibility(View.VISIBLE);
                ExecutorService executor = AppHelper.getDefaultExecutor();
                RequestTask task = new RequestTask(binder, envActivity, 5);
                ((ThreadPoolExecutor) executor).execute(task);
                break;
            case 3:
                DialogShowListener2 listener2 = (DialogShowListener2) target;
                SeekBar seekBarThreads = (SeekBar) listener2.bar;
                int threads = seekBarThreads.getProgress();
                Context context = listener2.context;
                // A thread count of zero is rejected with an alert, the dialog stays open, and
                // nothing is saved.
                if (threads < 1) {
                    app.work.AppHelper.showAlertDialog(context, "Error", "Set the no. of threads greater than 0");
                    return;
                }

                DialogInterface d = (DialogInterface) payload;
                d.dismiss();
                SlowSpeedSettings task1 = AppHelper.slowSpeedSettings;
                // A stored SlowSpeedSettings that is not active is dropped. An active one is kept.
                if (task1 != null) {
                    boolean active = task1.active;
                    if (!active) {
                        AppHelper.slowSpeedSettings = null;
                    }
                }

                // The chunk count comes from the second SeekBar, and both values are saved as int
                // preferences.
                int chunks = ((SeekBar) listener2.view).getProgress();
                app.work.AppHelper.intPreference(context, "sp_slow_speed_threads", threads);
                app.work.AppHelper.intPreference(context, "sp_slow_speed_chunks", chunks);
                app.work.AppHelper.showCustomDialog(context, "\u2714 SETTINGS APPLIED", "Please re-start download for it to take effect.");
                break;
            case 4:
                MainActivity activity = (MainActivity) payload;
                Intent intent = new Intent(activity, TutorialVideo.class);
                int position = TutorialVideo.DEFAULT_POSITION;
                intent.putExtra("intent_perm", true);
                // A random Double keys the item in tokenMap. TutorialVideo receives only
                // that token.
                Double token = Math.random();
                VideoItem item2 = new VideoItem();
                item2.title = "Permissions Required";
                item2.desc = "If you can\'t see all your videos/photos, its most probable that you have not granted access permissions to all of your videos/photos. You may need to grant their access permission first. \n\nOpen the permission page, and select \"allow all\" option, and refresh the browser.";
                item2.video = "https://tutorials.example/perm_allow_all.mp4";
                // The item is stored before the activity starts, and the same Double key goes out
                // as the array_token extra.
                FileqwertFolderActivityQw.tokenMap.put(token, item2);
                intent.putExtra("array_token", token);
                activity.startActivity(intent);
                break;
            default:
                VideoItem item1 = (VideoItem) payload;
                // An item without a description shows nothing on click.
                if (item1.desc != null) {
                    Context context2 = view.getContext();
                    DialogHelper.showSimpleDialog(context2, item1.title, item1.desc);
                }
                break;
        }
    }
}
