/*
 * Routes clicks for many unrelated screens through one View.OnClickListener. The constructor
 * stores a kind and a data object, and onClick casts data, and sometimes the clicked view, to the
 * type that kind expects before acting. Cases cover dialog buttons, toolbar collapse, track
 * selection, a date picker, navigation items, a search clear button, file popup menus, video-edit
 * controls and an app restart. Any unlisted kind falls to the address-bar handler. A kind paired
 * with the wrong data type fails with ClassCastException at the cast.
 */
package app;

import android.app.Activity;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.l3_2;
import androidx.media3.ui.TrackSelectionView;

import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.internal.ads.g80;

import brivelin.app.main.AppHelper;
import brivelin.app.main.ButtonOnShowListener;
import brivelin.app.main.DialogShowListener2;
import brivelin.app.main.NewExoAct;
import brivelin.app.main.R;
import brivelin.app.main.RemoteActOn;
import brivelin.app.main.SearchBarHelper;
import brivelin.app.main.SettingsAdapter;
import brivelin.app.main.ZoomController;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;
import brivelin.app.lee.fileqwert.FileqwertFolderActivitySearchQw;
import brivelin.app.lee.wvqwert.WvqwertActivityQw;

import collect.ListFactory;
import app.convert.ConvertDialog;
import app.convert.ConvertSpeedDialog;
import app.convert.CropHelper;
import app.convert.CropRect;
import app.convert.EditActionCallable;
import app.convert.FileMenuClickListener;
import app.convert.MediaSourceInfo;
import app.convert.VideoEditFragment;
import app.filebrowser.FileItem;
import app.filebrowser.FolderViewHolder;
import app.filebrowser.NegativeButtonShowListener;
import app.callbacks.FragmentStack;
import media.TrackGroupKey;
import media.TrackOverride;
import menu.MenuEntry;
import navigation.NavItemView;
import navigation.NavMenuView;
import remote.DispatchTask;
import controls.SchedulerParams;
import app.tasks.DispatchRunnable;
import app.gesture.TouchDetector;
import tracks.TrackItem;
import app.util.FileUtils;
import app.util2.FileSorter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

// Shared click handler; kind selects which view and data it serves
public final class ClickListener implements View.OnClickListener {
    public final Object data;
    /**
     * Unlike data, kind is not final, but onClick reads it once into a local at the start of each
     * click.
     */
    public int kind;

    public ClickListener(int kind, Object data) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object data = this.data;
        MenuEntry item = null;
        switch (kind) {
            case 0:
                DialogController basicDialog = (DialogController) data;
                Message message = null;
                // Message.obtain(Message) sends a copy, so the stored button messages stay intact
                // and can fire again on a later click. A button with no stored message sends
                // nothing here.
                if (view == basicDialog.positiveButton && basicDialog.positiveMessage != null) {
                    message = Message.obtain(basicDialog.positiveMessage);
                } else if (view == basicDialog.negativeButton && basicDialog.negativeMessage != null) {
                    message = Message.obtain(basicDialog.negativeMessage);
                } else if (view == basicDialog.neutralButton && basicDialog.neutralMessage != null) {
                    message = Message.obtain(basicDialog.neutralMessage);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Whichever view was clicked, message 1 carrying the dialog is then sent to the
                // dialog's handler, after any button message.
                basicDialog.handler.obtainMessage(1, basicDialog.dialog).sendToTarget();
                return;
            case 1:
                Toolbar toolbar = (Toolbar) data;
                l3_2 expandedPresenter = toolbar.s0;
                if (expandedPresenter != null) {
                    item = expandedPresenter.E;
                }
                // Only a non-null item is collapsed; if either lookup yields null, the click does
                // nothing.
                if (item != null) {
                    item.collapseActionView();
                    return;
                }
                return;
            case 2:
                TrackSelectionView trackSelectionView = (TrackSelectionView) data;
                // The two fixed views both empty the override map J and differ only in the value
                // written to O. Any other view is treated as a track row.
                if (view == trackSelectionView.F) {
                    trackSelectionView.O = true;
                    trackSelectionView.J.clear();
                } else if (view == trackSelectionView.G) {
                    trackSelectionView.O = false;
                    trackSelectionView.J.clear();
                } else {
                    trackSelectionView.O = false;
                    Object tag = view.getTag();
                    // getClass() on a missing tag throws NullPointerException here, before the
                    // cast to TrackItem.
                    tag.getClass();
                    TrackItem trackItem = (TrackItem) tag;
                    TrackGroupKey groupKey = trackItem.group.trackGroup;
                    HashMap map = trackSelectionView.J;
                    TrackOverride override = (TrackOverride) map.get(groupKey);
                    int trackIndex = trackItem.trackIndex;
                    // With no override for this group yet, the clicked track becomes the group's
                    // only selected index. When L is false, overrides for other groups are dropped
                    // first, so at most one group keeps an override.
                    if (override == null) {
                        if (!trackSelectionView.L && map.size() > 0) {
                            map.clear();
                        }
                        map.put(groupKey, new TrackOverride(groupKey, ListFactory.of(trackIndex)));
                    } else {
                        ArrayList indices = new ArrayList(override.trackIndices);
                        boolean checked = ((CheckedTextView) view).isChecked();
                        boolean adaptive = trackSelectionView.K && trackItem.group.adaptive;
                        boolean allowMultiple = adaptive || (trackSelectionView.L && trackSelectionView.I.size() > 1);
                        // There are three outcomes. An unchecked row is added to the list if
                        // adaptive, or replaces the list otherwise. A checked row with
                        // allowMultiple is removed. A checked row without allowMultiple leaves the
                        // map unchanged. Example: an adaptive group holding [0, 2] with row 2
                        // checked becomes [0]; clicking row 0 next empties the list and removes
                        // the group's entry.
                        if (!checked || !allowMultiple) {
                            if (!checked) {
                                if (adaptive) {
                                    indices.add(Integer.valueOf(trackIndex));
                                    override = new TrackOverride(groupKey, indices);
                                } else {
                                    override = new TrackOverride(groupKey, ListFactory.of(trackIndex));
                                }
                                map.put(groupKey, override);
                            }
                        } else {
                            // Integer.valueOf makes this remove the matching element rather than
                            // the element at that position.
                            indices.remove(Integer.valueOf(trackIndex));
                            if (indices.isEmpty()) {
                                map.remove(groupKey);
                            } else {
                                map.put(groupKey, new TrackOverride(groupKey, indices));
                            }
                        }
                    }
                }
                trackSelectionView.a();
                return;
            case 3:
                zzm overlay = (zzm) data;
                overlay.Y = 2;
                overlay.D.finish();
                return;
            case 4:
                com.google.android.material.datepicker.k_2 picker = (com.google.android.material.datepicker.k_2) data;
                // A value of 2 leads to S(1) and a value of 1 leads to S(2), so repeated clicks
                // alternate between the two. Any other value is left alone.
                int inputMode = picker.B0;
                if (inputMode == 2) {
                    picker.S(1);
                    return;
                } else {
                    if (inputMode == 1) {
                        picker.S(2);
                        return;
                    }
                    return;
                }
            case 5:
                NavItemView itemView = (NavItemView) view;
                item = itemView.getItemData();
                NavMenuView menuView = (NavMenuView) data;
                // The item is marked checked only when performItemAction returns false.
                if (!menuView.menu.performItemAction(item, menuView.presenter, 0)) {
                    item.setChecked(true);
                }
                return;
            case 6:
                ((EditText) ((SearchBarHelper) data).input).setText((CharSequence) null);
                view.setVisibility(View.GONE);
                return;
            case 7:
                Activity activity = (Activity) data;
                // Title, message and URL all come from AppHelper.remoteConfig through optString.
                app.work.AppHelper.showTutorialDialog(activity, null, AppHelper.remoteConfig.optString("title"), AppHelper.remoteConfig.optString("msg"), AppHelper.remoteConfig.optString("url"), null, null);
                return;
            case 8:
                AppHelper.runCacheCleanup(((ButtonOnShowListener) data).dialog, ((ButtonOnShowListener) data).view, 2);
                return;
            case 9:
                ((RemoteActOn) data).finish();
                return;
            case 10:
                ZoomController zoomController = (ZoomController) data;
                zoomController.zoomOut.setVisibility(View.GONE);
                zoomController.resetZoom();
                return;
            case 11:
                FileqwertFolderActivityQw brivelinActivityMainQw = (FileqwertFolderActivityQw) data;
                // The external app is launched only when FileSorter.isAllowed accepts the
                // activity.
                if (FileSorter.isAllowed(brivelinActivityMainQw)) {
                    WvqwertActivityQw.launchApp(view.getContext(), "com.whatsapp", "Whatsapp");
                }
                return;
            case 12:
                ((FileqwertFolderActivitySearchQw) data).finish();
                return;
            case 13:
                FolderViewHolder folderViewHolder = (FolderViewHolder) data;
                // The row's file is read from the owner's item list using folderViewHolder.c(), so
                // that list must still match the holder when the click arrives.
                FileItem fileItem = (FileItem) folderViewHolder.owner.items.get(folderViewHolder.c());
                FileqwertFolderActivityQw folderActivity = folderViewHolder.owner.activity;
                File file = fileItem.file;
                String mimeType = FileUtils.getMimeTypeForName(file.getName());
                PopupMenu popupMenu = new PopupMenu(folderActivity, view);
                popupMenu.getMenuInflater().inflate(R.menu.hvid_edit, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new FileMenuClickListener(folderActivity, file, view));
                // Menu entries are hidden by file type. An audio MIME type hides the to_gif,
                // to_mp4 and to_compress items, and a name ending in .mp3 also hides to_mp3. Both
                // checks lowercase first, so SONG.MP3 with an audio type shows none of the four.
                if (mimeType.toLowerCase().startsWith("audio")) {
                    popupMenu.getMenu().findItem(R.id.to_gif).setVisible(false);
                    popupMenu.getMenu().findItem(R.id.to_mp4).setVisible(false);
                    popupMenu.getMenu().findItem(R.id.to_compress).setVisible(false);
                }
                if (file.getName().toLowerCase().endsWith(".mp3")) {
                    popupMenu.getMenu().findItem(R.id.to_mp3).setVisible(false);
                }
                popupMenu.show();
                return;
            case 14:
                NegativeButtonShowListener negativeButtonShowListener = (NegativeButtonShowListener) data;
                // The cancelled flag makes this one-shot. The first click sets the text to
                // Aborting..., hides the other four views and sets the flag; later clicks do
                // nothing.
                if (!negativeButtonShowListener.permissionState.cancelled) {
                    androidx.appcompat.widget.y_2 binding = negativeButtonShowListener.dialogHost;
                    ((TextView) binding.d).setText("Aborting...");
                    ((TextView) binding.c).setVisibility(View.GONE);
                    ((ProgressBar) binding.e).setVisibility(View.GONE);
                    ((TextView) binding.a).setVisibility(View.GONE);
                    ((TextView) binding.b).setVisibility(View.GONE);
                    negativeButtonShowListener.permissionState.cancelled = true;
                    return;
                }
                return;
            case 15:
                TouchDetector touchDetector = (TouchDetector) data;
                VideoEditFragment videoEditFragment = (VideoEditFragment) touchDetector.fragment;
                SchedulerParams headsUpDisabler = videoEditFragment.measureTouchListener.autoHider;
                View scheduledView = (View) headsUpDisabler.view;
                Runnable scheduledTask = (Runnable) headsUpDisabler.task;
                // The task pending on headsUpDisabler's view is removed before any button is
                // handled, so it cannot fire mid-action. Three of the five branches then make that
                // view visible again.
                scheduledView.removeCallbacks(scheduledTask);
                switch (view.getId()) {
                    case R.id.hvid_edit_action_btn:
                        ((View) headsUpDisabler.view).setVisibility(View.VISIBLE);
                        VideoEditFragment actionFragment = (VideoEditFragment) touchDetector.fragment;
                        CropHelper cropHelper = actionFragment.measureTouchListener.cropper;
                        MediaSourceInfo mediaSourceInfo = (MediaSourceInfo) actionFragment.playerController.player.b().b.g;
                        // When a cropper is present, a CropRect built from the touch listener,
                        // cropper and source is stored as trackState; otherwise trackState is set
                        // to null.
                        mediaSourceInfo.trackState = cropHelper != null ? new CropRect(((VideoEditFragment) touchDetector.fragment).measureTouchListener, cropHelper, mediaSourceInfo) : null;
                        Uri uri = mediaSourceInfo.uri;
                        // A source without a URI falls back to a file URI built from its file.
                        if (uri == null) {
                            uri = Uri.fromFile(mediaSourceInfo.file);
                        }
                        String source = uri.toString();
                        EditActionCallable editActionCallable = new EditActionCallable(touchDetector, headsUpDisabler, 0);
                        String mode = ((VideoEditFragment) touchDetector.fragment).outputType;
                        String title = "Trim/crop " + mode;
                        String saveLabel = "Save " + mode;
                        int defaultIndex = VideoEditFragment.DEFAULT_INDEX;
                        // Title and save label default to Trim/crop plus the mode and Save plus
                        // the mode. The modes gif, mp3, mp4 and resize get fixed titles, and only
                        // resize replaces the save label. Example: mode webm gives Trim/crop webm
                        // and Save webm, while resize gives Resize/Compress Video and Save Resize.
                        if ("gif".equals(mode)) {
                            title = "Make GIF from Video";
                        } else if ("mp3".equals(mode)) {
                            title = "Convert to MP3";
                        } else if ("mp4".equals(mode)) {
                            title = "Convert to MP4";
                        } else if ("resize".equals(mode)) {
                            title = "Resize/Compress Video";
                            saveLabel = "Save Resize";
                        }
                        g80 labels = new g80(title, saveLabel, 2);
                        VideoEditFragment ownerFragment = (VideoEditFragment) touchDetector.fragment;
                        // The new ConvertDialog is not stored. Everything it gets, including the
                        // kind-0 EditActionCallable and the labels, is passed to its constructor.
                        new ConvertDialog(ownerFragment, source, mediaSourceInfo.mimeType, 3, ownerFragment.outputType, editActionCallable, labels);
                        return;
                    case R.id.hvid_edit_back:
                        VideoEditFragment backFragment = (VideoEditFragment) touchDetector.fragment;
                        Activity hostActivity = backFragment.getHostActivity();
                        // Inside NewExoAct, which must also be a BaseToolbarActivity for the cast,
                        // back resets backStackMark and pops the fragment stack as many times as
                        // it held entries when the loop began. Any other host activity is finished
                        // instead.
                        if (hostActivity instanceof NewExoAct) {
                            backFragment.backStackMark = 0;
                            FragmentStack fragmentStack = ((BaseToolbarActivity) hostActivity).getFragmentStack();
                            int count = fragmentStack.getCount();
                            for (int remaining = count; remaining > 0; remaining--) {
                                fragmentStack.pop();
                            }
                            return;
                        }
                        hostActivity.finish();
                        return;
                    case R.id.hvid_edit_info:
                        ((View) headsUpDisabler.view).setVisibility(View.VISIBLE);
                        VideoEditFragment infoFragment = (VideoEditFragment) touchDetector.fragment;
                        // The progress bar is shown before the kind-15 DispatchRunnable is queued,
                        // so that work runs on the default executor rather than inline in the
                        // click.
                        infoFragment.progressBar.setVisibility(View.VISIBLE);
                        MediaSourceInfo infoSource = (MediaSourceInfo) infoFragment.playerController.player.b().b.g;
                        ((ThreadPoolExecutor) AppHelper.getDefaultExecutor()).execute(new DispatchRunnable(infoSource, infoFragment, 15));
                        return;
                    case R.id.hvid_edit_quality:
                        ((View) headsUpDisabler.view).setVisibility(View.VISIBLE);
                        EditActionCallable qualityCallable = new EditActionCallable(touchDetector, headsUpDisabler, 1);
                        new ConvertSpeedDialog(view.getContext(), qualityCallable);
                        return;
                    case R.id.hvid_edit_save_folder:
                        // Unlike the other branches, this one hides the view at once through
                        // hideNow before opening the folder picker.
                        headsUpDisabler.hideNow();
                        SettingsAdapter.openFolderPicker(((VideoEditFragment) touchDetector.fragment).getHostActivity());
                        return;
                    default:
                        return;
                }
            case 16:
                // The button is disabled first so that a second tap cannot start the restart
                // twice.
                view.setEnabled(false);
                DialogShowListener2 dialogShowListener2 = (DialogShowListener2) data;
                dialogShowListener2.bar.setVisibility(View.VISIBLE);
                ((TextView) dialogShowListener2.view).setText("Restarting app...");
                WvqwertActivityQw webViewQw = (WvqwertActivityQw) dialogShowListener2.context;
                // The process id is captured here and passed with kind 17 to the DispatchTask.
                // That task is queued on the default executor only after the WebView cache clear
                // is called.
                int myPid = android.os.Process.myPid();
                webViewQw.mainWebView.clearCache(webViewQw.clearDiskCache);
                ((ThreadPoolExecutor) AppHelper.getDefaultExecutor()).execute(new DispatchTask(webViewQw, view, myPid, 17));
                return;
            default:
                // Every kind not listed above, including negative values, ends up here, so data
                // must be a WvqwertActivityQw for those kinds.
                WvqwertActivityQw brivelinActivityQw = (WvqwertActivityQw) data;
                brivelinActivityQw.addres_bar_click(view);
                return;
        }
    }

    /**
     * Convenience constructor for the track-selection case; it fixes kind at 2.
     */
    public ClickListener(TrackSelectionView view) {
        this(2, view);
    }
}
