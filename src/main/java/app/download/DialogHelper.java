/*
 * Builds the two dialogs of the download screen from one simple custom layout that has a title
 * view and a text view. One is a message dialog with a single Ok button. The other is a delete
 * prompt whose Confirm button is wired to DeleteConfirmListener and whose Cancel button only
 * dismisses. Both methods are static and need just a Context or an adapter.
 */
package app.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.DialogBuilder;
import app.BaseToolbarActivity;

import brivelin.app.main.DialogDismissListener;
import brivelin.app.main.R;
import brivelin.app.lee.dlqwert.DlqwertActivityQw;

import app.adapter.DownloadAdapter;

public abstract class DialogHelper extends BaseToolbarActivity {
    /**
     * Used for error reports such as an invalid URL or file name. The title and message are set as
     * given, and the Ok button carries DialogDismissListener kind 14.
     */
    public static void showSimpleDialog(Context context, String title, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dlqwert_simple_custom_dia_qw, (ViewGroup) null);
        TextView dialogTitle = (TextView) dialogView.findViewById(R.id.fxdl_sc_title);
        TextView dialogText = (TextView) dialogView.findViewById(R.id.fxdl_sc_text);
        dialogTitle.setText(title);
        dialogText.setText(msg);
        DialogBuilder builder = new DialogBuilder(context);
        builder.setView(dialogView);
        builder.b("Ok", new DialogDismissListener(14));
        builder.create().show();
    }

    /**
     * position and deleteMenu go straight to DeleteConfirmListener. A null deleteMenu deletes the
     * row at position, as the row close button does. A non-null deleteMenu deletes the whole
     * selection and ignores position.
     */
    public static void showDeleteConfirm(int position, MenuItem deleteMenu, DownloadAdapter adapter) {
        DlqwertActivityQw activity = (DlqwertActivityQw) adapter.activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.dlqwert_simple_custom_dia_qw, (ViewGroup) null);
        TextView dialogTitle = (TextView) dialogView.findViewById(R.id.fxdl_sc_title);
        TextView dialogText = (TextView) dialogView.findViewById(R.id.fxdl_sc_text);
        dialogTitle.setText("Delete");
        dialogText.setText("Are you sure you want to delete selected item/s?");
        DlqwertActivityQw activity2 = (DlqwertActivityQw) adapter.activity;
        // The dialog is themed on the adapter's activity, not on a caller-supplied Context.
        DialogBuilder builder = new DialogBuilder(activity2);
        builder.setView(dialogView);
        builder.b("Confirm", new DeleteConfirmListener(position, deleteMenu, adapter));
        builder.a("Cancel", new DialogDismissListener(15));
        builder.create().show();
    }
}
