package androidx.appcompat.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import brivelin.app.main.R;

/**
 * The conversion screen's panel (R8 put this own class into this package): it shows the running
 * conversion's progress, its error, or its success buttons, for the output file J.
 */
public final class u3_2 {

    public final View progressPanel;
    public final ProgressBar progressBar;
    public final TextView progressText;
    public final View errorPanel;
    public final TextView errorText;
    public final View successPanel;
    /** The output file the screen is about. */
    public Object J;
    /** R8 merged the transport runtime's component holder here too: D..I with J (DelegateAdapter.get). */
    public Object D, E, F, G, H, I;

    public u3_2(Activity activity) {
        this.progressPanel = activity.findViewById(R.id.hvid_ffmpeg_progress_cont);
        this.progressBar = activity.findViewById(R.id.hvid_ffmpeg_progress_bar);
        this.progressText = activity.findViewById(R.id.hvid_ffmpeg_progress_percent);
        this.errorPanel = activity.findViewById(R.id.hvid_ffmpeg_error_cont);
        this.errorText = activity.findViewById(R.id.hvid_ffmpeg_error_text);
        this.successPanel = activity.findViewById(R.id.hvid_ffmpeg_success_cont);
    }

    /** Shows "intent_progress" (with progress 0..100), "intent_error" or "intent_success". */
    public final void a(String which, int progress, String error, String file) {
        this.J = file;
        boolean isError = "intent_error".equals(which);
        boolean isSuccess = "intent_success".equals(which);
        progressPanel.setVisibility(isError || isSuccess ? View.GONE : View.VISIBLE);
        errorPanel.setVisibility(isError ? View.VISIBLE : View.GONE);
        successPanel.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        if (isError) {
            errorText.setText(error != null ? error : "Conversion failed");
        } else if (!isSuccess) {
            int value = Math.max(0, Math.min(100, progress));
            progressBar.setProgress(value);
            progressText.setText(value + "%");
        }
    }
}
