/*
 * Adapter for the settings list: it holds five fixed f.i_2 rows, inflates a row layout per holder
 * and binds each row's icon and two text lines. The holders it creates keep a reference back to
 * this adapter so their click handler can read the items array and the activity.
 * openFolderPicker() is a static helper that the holders call to choose a new save folder.
 */
package brivelin.app.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;

import java.io.File;

import app.filebrowser.FolderDialogs;

public final class SettingsAdapter extends recycler.AdapterBase {
    public final InstafbAppSettingsActivityQw activity;
    /**
     * a() returns this array's length, so the list always has exactly five rows.
     */
    public final f.i_2[] items = new f.i_2[5];

    public SettingsAdapter(InstafbAppSettingsActivityQw activity) {
        super();
        this.activity = activity;

        final f.i_2 i = new f.i_2(activity,
                1);
        final f.i_2 n = new f.i_2(activity,
                2);
        final f.i_2 p = new f.i_2(activity,
                5);
        // 4 is the licences row; 6 matched no case of SettingsViewHolder.onClick.
        final f.i_2 l = new f.i_2(activity,
                4);
        final f.i_2 c = new f.i_2(activity,
                7);
        // The display order differs from the build order; the row built with 7 comes first and the
        // one built with 4 last.
        items[0] = c;
        items[1] = i;
        items[2] = n;
        items[3] = p;
        items[4] = l;
    }

    public static void openFolderPicker(Activity activity) {
        final String path = MainActivity.getSaveDirectory(activity);
        // The picker opens at the parent of the current save folder, e.g.
        // /storage/emulated/0/Download for /storage/emulated/0/Download/App. It falls back to
        // rootPath when there is no parent, the parent is missing, or the parent is "/".
        String parentPath = new File(path).getParent();
        if (parentPath == null || !new File(parentPath).exists() || parentPath.equals("/"))
            parentPath = FileqwertFolderActivityQw.rootPath;

        // isAltActivity is set on the dialog helper before showStorageDialog() so the flag is in
        // place when the dialog opens.
        final FolderDialogs t = new FolderDialogs(activity,
                null);
        t.isAltActivity = true;
        t.showStorageDialog(parentPath, null, "Save to:");
    }

    @Override
    public int a() {
        return items.length;
    }

    @Override
    public recycler.ViewHolderBase i(RecyclerView parent, int viewType) {
        View row = LayoutInflater.from(activity).inflate(
                R.layout.instafb_app_settings_rv_qw, parent, false);

        // Passing the adapter lets the holder look up items and the activity when its row is
        // clicked.
        return new SettingsViewHolder(row, this);
    }

    @Override
    public void h(recycler.ViewHolderBase viewHolder, int position) {
        final SettingsViewHolder holder = (SettingsViewHolder) viewHolder;
        final f.i_2 object = items[position];

        holder.iconView.setImageResource(object.E);
        // Both texts are cast to String, so an item holding another type here would fail with a
        // ClassCastException during binding.
        holder.titleView.setText((String) object.F);
        holder.subtitleView.setText((String) object.G);
    }
}
