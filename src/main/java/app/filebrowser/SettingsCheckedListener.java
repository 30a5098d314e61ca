/*
 * Forwards checkbox changes to the settings activity's onOptionChanged, and index picks which
 * changes are forwarded.
 */
package app.filebrowser;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import brivelin.app.lee.fileqwert.FileqwertFolderActivitySettingsQw;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
   public final int index;
   public final FileqwertFolderActivitySettingsQw settings;

   public SettingsCheckedListener(FileqwertFolderActivitySettingsQw settings, int position) {
      this.index = position;
      this.settings = settings;
   }

   @Override
   public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
      FileqwertFolderActivitySettingsQw activity = this.settings;
      // Indexes 0 to 2 forward every change, whether it comes from a tap or from code.
      switch (this.index) {
         case 0:
            CheckBox cbAgg = (CheckBox)view;
            activity.onOptionChanged(cbAgg, isChecked);
            break;
         case 1:
            cbAgg = (CheckBox)view;
            activity.onOptionChanged(cbAgg, isChecked);
            break;
         case 2:
            cbAgg = (CheckBox)view;
            activity.onOptionChanged(cbAgg, isChecked);
            break;
         default:
            // Other indexes forward a change only while the view is pressed, so setChecked calls
            // made from code while nothing is pressed are dropped.
            if (view.isPressed()) {
               activity.onOptionChanged((CheckBox)view, isChecked);
            }
      }

   }
}
