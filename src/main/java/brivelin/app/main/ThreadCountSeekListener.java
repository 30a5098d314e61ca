/*
 * Updates the thread-count label and keeps a second seek bar in step: below 2 threads that bar is
 * forced to 0, otherwise a bar sitting at 0 is moved to 200 and any other value is left alone.
 */
package brivelin.app.main;

import android.widget.SeekBar;
import android.widget.TextView;

public final class ThreadCountSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView label;
    public final SeekBar bar;

    public ThreadCountSeekListener(TextView textView, SeekBar seekBar) {
        this.label = textView;
        this.bar = seekBar;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        String text = "No. of threads: " + progress;
        label.setText(text);
        SeekBar seekBar2 = bar;
        int n = progress;
        int n2 = 200;
        int n3 = 0;
        // Example: progress 1 sets the bar to 0; progress 4 with the bar at 0 sets it to 200;
        // progress 4 with the bar at 50 returns with no change.
        if (n < 2) {
            n2 = 0;
        } else {
            if (seekBar2.getProgress() != 0) return;
            n3 = n2;
        }
        seekBar2.setProgress(n3);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
