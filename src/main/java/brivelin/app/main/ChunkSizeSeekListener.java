/*
 * Mirrors a seek bar's position into a label as the download chunk size.
 */
package brivelin.app.main;

import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.d2_2;

public final class ChunkSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final TextView label;

    public ChunkSizeSeekListener(TextView textView) {
        label = textView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Progress of 50 or less is labelled "∞"; for example, progress 128 is labelled "128 KB".
        label.setText(d2_2.l("Download chunks size: ", (i <= 50) ? "∞" : i + " KB"));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
