package app.files;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;
import brivelin.app.lee.wvqwert.WvqwertActivityQw;
import brivelin.app.main.MainActivity;
import brivelin.app.main.R;

import p8.i_2;

/**
 * The browser's bottom navigation (kind 23): up scrolls the page to the top, back and forward move
 * in the page history, folder opens the save folder in the file browser, and the games tab opens
 * the init config's games URL in Chrome (any browser when Chrome is missing).
 */
public final class NavSelectionListener implements i_2 {
    public final int kind;
    public final WvqwertActivityQw activity;

    public NavSelectionListener(int kind, WvqwertActivityQw activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.cxwbv_bnav_up) {
            activity.mainWebView.scrollTo(0, 0);
        } else if (itemId == R.id.cxwbv_bnav_back) {
            activity.mainWebView.goBack();
        } else if (itemId == R.id.cxwbv_bnav_forward) {
            activity.mainWebView.goForward();
        } else if (itemId == R.id.cxwbv_bnav_folder) {
            Intent intent = new Intent(activity, FileqwertFolderActivityQw.class);
            intent.putExtra("dir_path", MainActivity.getSaveDirectory(activity));
            intent.putExtra("intent_label_info", true);
            activity.startActivity(intent);
        } else if (itemId == R.id.games_tab && WvqwertActivityQw.gamesTabUrl != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(WvqwertActivityQw.gamesTabUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.android.chrome");
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                intent.setPackage(null);
                activity.startActivity(intent);
            }
        }
        return true;
    }
}
