package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.u3_2;

/**
 * Receives the conversion service's broadcasts ("intent_filer_action_brivelin.app.lee") and shows
 * those about the screen's own output file in its panel.
 */
public final class ProgressReceiver extends BroadcastReceiver {

    public final u3_2 progressView;

    public ProgressReceiver(u3_2 progressView) {
        this.progressView = progressView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String file = intent.getStringExtra("intent_success_file");
        if (file == null || !file.equals(progressView.J)) {
            return;
        }
        progressView.a(intent.getStringExtra("intent_which"), intent.getIntExtra("intent_progress", 0),
                intent.getStringExtra("intent_error"), file);
    }
}
