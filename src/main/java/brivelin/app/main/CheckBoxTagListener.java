/*
 * Records which dialog item was chosen by storing the click's index argument as an Integer tag on
 * a checkbox.
 */
package brivelin.app.main;

import android.content.DialogInterface;
import android.widget.CheckBox;

public final class CheckBoxTagListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final CheckBox checkBox;

    public CheckBoxTagListener(CheckBox checkBox, int i) {
        this.mode = i;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Every mode, including unknown ones, reaches the same tag write.
        switch(this.mode) {
            case 0:
            default:
            case 1:
                this.checkBox.setTag(Integer.valueOf(i));
                return;
        }
    }
}
