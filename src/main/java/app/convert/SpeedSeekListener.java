/*
 * Listens to one of the two seek bars in the speed dialog. Mode 0 treats progress as an index into
 * the dialog's presets; any other mode uses crfValues. Each change shows the chosen name and
 * writes the value into the dialog's preset or crf. Touch start and stop need no handling.
 */
package app.convert;

import android.widget.SeekBar;
import android.widget.TextView;

public final class SpeedSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final TextView valueView;
    public final ConvertSpeedDialog dialog;

    public SpeedSeekListener(ConvertSpeedDialog dialog, TextView view, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.valueView = view;
    }

    public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        boolean mode1 = mode != 0;
        TextView vvalueView = valueView;
        ConvertSpeedDialog dialog2 = dialog;
        if (!mode1) {
            String secValue = dialog2.presets[progress];
            vvalueView.setText(secValue);
            dialog2.preset = secValue;
        } else {
            // Example: progress 3 gives crf 25, shown as average.
            int crfVal = ConvertSpeedDialog.crfValues[progress];
            String secValue = ConvertSpeedDialog.describeCrf(crfVal);
            vvalueView.setText(secValue);
            dialog2.crf = crfVal;
        }
    }

    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    public final void onStopTrackingTouch(SeekBar seekbar) {
    }
}
