/*
 * Builds one row of the settings list from its action code. The constructor's switch picks the
 * row's icon, title and subtitle for that code, so a row is complete once it is constructed.
 */
package f;

import android.content.Context;

import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;
import brivelin.app.main.MainActivity;

/**
 * One row of the settings list: D is the row's action code (the cases of
 * SettingsViewHolder.onClick), E its icon, F its title and G the text under it.
 */
public final class i_2 {
    public final int D;
    public final int E;
    public final Object F;
    /**
     * G is the only field left non-final, so a row's subtitle can be replaced after construction.
     */
    public Object G;

    public i_2(Context context, int type) {
        D = type;
        switch (type) {
            case 1:
                E = android.R.drawable.ic_menu_preferences;
                F = "Slow Download Speed?";
                G = "Set the no. of threads and the chunk size of downloads";
                break;
            case 2:
                E = android.R.drawable.ic_menu_save;
                F = "Download Location";
                // The save folder is read once, here, so the subtitle shows the folder as it was
                // when the row was built.
                G = MainActivity.getSaveDirectory(context);
                break;
            case 3:
                E = android.R.drawable.ic_menu_gallery;
                F = "Open Media Files in the App";
                // Only a value of 2 reads "No"; any other value, such as 0, reads "Yes".
                G = FileqwertFolderActivityQw.spMediaAuto == 2 ? "No" : "Yes";
                break;
            case 4:
                E = android.R.drawable.ic_menu_agenda;
                F = "Open Source Licences";
                G = "Libraries used in this app";
                break;
            case 5:
                E = android.R.drawable.ic_menu_info_details;
                F = "Privacy Policy";
                G = "How this app handles your data";
                break;
            // Any code other than 1 to 5 gets the Clear Cache row, while D still keeps the code
            // that was passed in.
            default:
                E = android.R.drawable.ic_menu_delete;
                F = "Clear Cache";
                G = "Remove cached thumbnails and temporary files";
                break;
        }
    }
}
