/*
 * View holder for one download row. It binds the row's views and routes taps, long presses and the
 * stop and close buttons. A tap normally moves the highlight to this row and opens a popup whose
 * actions depend on the download's state. While the selection is non-empty and the row is not
 * paused, a tap toggles selection instead, and a long press starts selection. Selection is kept as
 * boxed positions in adapter.selectedItems and mirrored in each item's isSelected flag, which
 * DeleteConfirmListener later reads. The highlight is tracked in adapter.highlightedPosition.
 */
package app.download;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.internal.ads.jr0;

import app.DialogBuilder;

import brivelin.app.main.R;
import brivelin.app.lee.dlqwert.DlqwertActivityQw;
import brivelin.app.main.AppHelper;

import java.util.ArrayList;

import app.util2.ColorUtils;
import app.util.FileUtils;
import app.adapter.DownloadAdapter;
import recycler.ViewHolderBase;

public final class DownloadViewHolder extends ViewHolderBase implements View.OnClickListener, View.OnLongClickListener {
    public final DownloadAdapter adapter;
    public final DlqwertActivityQw activity;
    public final View selectedView;
    public final View itemView;
    public final ImageView iconView;
    public final TextView titleView;
    public final ProgressBar progressBar;
    public final TextView percentView;
    public final TextView timeView;
    public final TextView speedView;
    public final ImageButton stopButton;
    public final ImageButton closeButton;

    public DownloadViewHolder(View itemView, DownloadAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        this.activity = (DlqwertActivityQw) adapter.activity;
        // The holder is its own click and long-click listener for the whole row.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        this.itemView = itemView;
        selectedView = itemView.findViewById(R.id.fxdl_act_selected);
        LinearLayout contentLayout = (LinearLayout) itemView.findViewById(R.id.fxdl_dl_cont);
        iconView = (ImageView) itemView.findViewById(R.id.fxdl_dl_icon);
        titleView = (TextView) itemView.findViewById(R.id.fxdl_dl_title);
        progressBar = (ProgressBar) itemView.findViewById(R.id.fxdl_dl_progress);
        percentView = (TextView) itemView.findViewById(R.id.fxdl_dl_percent);
        timeView = (TextView) itemView.findViewById(R.id.fxdl_dl_time);
        speedView = (TextView) itemView.findViewById(R.id.fxdl_dl_speed);
        stopButton = (ImageButton) itemView.findViewById(R.id.fxdl_dl_stop);
        closeButton = (ImageButton) itemView.findViewById(R.id.fxdl_dl_close);
        // Kind 0 stops the row's download, and kind 1 asks to delete it.
        stopButton.setOnClickListener(new RowActionListener(this, 0));
        closeButton.setOnClickListener(new RowActionListener(this, 1));
    }

    public final void onClick(View view) {
        int position = d();
        // A position outside 0 up to the item count minus one is ignored, which covers rows that
        // are no longer bound.
        if (position >= 0) {
            DownloadAdapter adapter = this.adapter;
            if (position < ((ArrayList) adapter.items).size()) {
                DownloadInfo2 item = adapter.getItem(position);
                // While items are selected, a tap toggles selection instead of opening the popup
                if (item.isPaused || ((ArrayList) adapter.selectedItems).isEmpty()) {
                    if (adapter.highlightedPosition != -1) {
                        int prevPosition = adapter.highlightedPosition;
                        // The old highlight is cleared only while its stored position is below
                        // adapter.a(). A stale index is skipped and then overwritten below.
                        if (prevPosition < adapter.a()) {
                            DownloadInfo2 prevItem = adapter.getItem(adapter.highlightedPosition);
                            prevItem.isHighlighted = false;
                            adapter.e(adapter.highlightedPosition);
                        }
                    }

                    // DownloadListRefresher sets the same flag on the active download.
                    item.isHighlighted = true;
                    adapter.e(position);
                    // The position is recorded so that the next tap can clear this highlight.
                    adapter.highlightedPosition = position;
                    DlqwertActivityQw activity = (DlqwertActivityQw) adapter.activity;
                    long dlId = adapter.getItem(position).dlId;
                    // This stays null when DownloadQueue.tasks has no entry for the id, and then
                    // the activity's popupDialog is cleared at the end.
                    jr0 activePopupPos = null;
                    DownloadInfo download = (DownloadInfo) DownloadQueue.tasks.get(dlId);
                    if (download != null) {
                        LayoutInflater inflater = LayoutInflater.from(activity);
                        View popupView = inflater.inflate(R.layout.dlqwert_rv_popup_qw, (ViewGroup) null);
                        TextView title = (TextView) popupView.findViewById(R.id.fxdl_dl_popup);
                        title.setText(download.fileName);
                        DialogBuilder builder2 = new DialogBuilder(activity);
                        builder2.setView(popupView);
                        Dialog popupDialog = builder2.create();
                        TextView errorMessage = (TextView) popupView.findViewById(R.id.fxdl_rv_popup_error);
                        TextView openFile = (TextView) popupView.findViewById(R.id.fxdl_rv_popup_open);
                        TextView queueDownload = (TextView) popupView.findViewById(R.id.fxdl_rv_popup_queue);
                        TextView unqueueDownload = (TextView) popupView.findViewById(R.id.fxdl_rv_popup_unqueue);
                        TextView startDownload = (TextView) popupView.findViewById(R.id.fxdl_rv_popup_start);
                        TextView deleteDownload = (TextView) popupView.findViewById(R.id.fxdl_rv_popup_delete);
                        TextView restartDownload = (TextView) popupView.findViewById(R.id.fxdl_rv_popup_restart);
                        long fileSize = FileUtils.getDownloadedBytes(download);
                        // Restart is offered only when at least one byte has been downloaded.
                        if (fileSize < 1L) restartDownload.setVisibility(View.GONE);
                        long activeId = DownloadQueue.getActiveId();
                        // A cancelled download relabels the start action as Resume.
                        if (download.cancelled) startDownload.setText("● Resume");
                        String errorMsg = download.errorMessage;
                        // Any error message makes the error row visible. Only "MISMATCHED_ERROR",
                        // while AppHelper.alertInfo is set, turns it into a bold "FIX ERROR" in
                        // colorSecondary. Other errors keep the layout's text.
                        if (errorMsg != null) {
                            boolean doesEqual = errorMsg.equals("MISMATCHED_ERROR");
                            brivelin.app.main.DownloadItem alertInfo = AppHelper.alertInfo;
                            if (doesEqual == true && alertInfo != null) {
                                errorMessage.setTextColor(ColorUtils.getColor(activity, R.color.colorSecondary));
                                errorMessage.setTypeface(errorMessage.getTypeface(), Typeface.BOLD);
                                errorMessage.setText("● FIX ERROR");
                            }

                            errorMessage.setVisibility(View.VISIBLE);
                        }

                        // The active download offers neither start nor delete.
                        if (activeId == dlId) {
                            startDownload.setVisibility(View.GONE);
                            deleteDownload.setVisibility(View.GONE);
                        } else if (download.filePath == null) {
                            // Without filePath, a download with a sequence can be unqueued. An
                            // unsequenced one can be queued only while another download is active.
                            if (download.sequence != -1L) {
                                unqueueDownload.setVisibility(View.VISIBLE);
                            } else if (activeId != -1L) {
                                queueDownload.setVisibility(View.VISIBLE);
                            }
                        }

                        // When filePath is set, open is offered and start is hidden, even for the
                        // active download.
                        if (download.filePath != null) {
                            openFile.setVisibility(View.VISIBLE);
                            startDownload.setVisibility(View.GONE);
                        }

                        popupDialog.show();
                        // The row position, kind 18 and the dialog are kept together and stored on
                        // the activity as its current popup.
                        activePopupPos = new jr0(position, 18, popupDialog);
                    }

                    this.activity.popupDialog = activePopupPos;
                } else {
                    toggleSelection(position);
                }
            }
        }
    }

    public final boolean onLongClick(View view) {
        int position = c();
        if (position >= 0) {
            DownloadAdapter adapter = this.adapter;
            int items = ((ArrayList) adapter.items).size();
            if (position < items) {
                DownloadInfo2 item = adapter.getItem(position);
                // A paused row returns false, so the long press is not consumed and does not start
                // selection.
                if (item.isPaused) return false;
                // The first selected row switches the adapter into selection mode before it is
                // toggled.
                if (((ArrayList) adapter.selectedItems).isEmpty()) adapter.enterSelectionMode();
                toggleSelection(position);
                return true;
            }
        }

        return false;
    }

    public final void toggleSelection(int position) {
        if (position >= 0) {
            DownloadAdapter adapter = this.adapter;
            int items = ((ArrayList) adapter.items).size();
            if (position < items) {
                DownloadInfo2 item = adapter.getItem(position);
                // indexOf looks for the boxed position value, while remove takes an int index, so
                // the entry is removed by its slot. For example, with [5, 2] and position 2,
                // selectIndex is 1 and [5] remains.
                int selectIndex = ((ArrayList) adapter.selectedItems).indexOf(position);
                if (selectIndex != -1) {
                    // isSelected is true when the row is added and false when it is removed.
                    item.isSelected = false;
                    ((ArrayList) adapter.selectedItems).remove(selectIndex);
                    // Removing the last selected row hides the delete menu item. Selection mode
                    // itself is not exited here.
                    if (((ArrayList) adapter.selectedItems).isEmpty()) {
                        activity.optionsMenu.findItem(R.id.fxdl_act_menu_delete).setVisible(false);
                    }
                } else {
                    ((ArrayList) adapter.selectedItems).add(Integer.valueOf(position));
                    item.isSelected = true;
                }

                adapter.e(position);
            }
        }
    }
}
