/*
 * Base for handlers that build an Intent from an input, turn a result code and Intent back into a
 * value, and react to start and stop. Subclasses override isEnabled, createRequest and reset only
 * when needed, because their defaults return false, return null after checking the context, and do
 * nothing.
 */
package app.util2;

import android.content.Intent;

import app.activity.HostActivity;
import app.fileutil.FileUtils;
import app.results.SyncResult;
import com.google.android.gms.internal.ads.h60;
import com.google.android.gms.internal.ads.t60;

public abstract class ScanActivityHandler {

    public ScanActivityHandler(int i) {}

    public boolean isEnabled() {
        return false;
    }

    public SyncResult createRequest(HostActivity context, Object input) {
        FileUtils.checkParameterNotNull(context, "context");
        return null;
    }

    public void reset() {
    }

    public abstract Intent createIntent(HostActivity context, Object input);

    public abstract Object parseResult(int resultCode, Intent intent);

    public abstract void onStart();

    public abstract void onStop();

    public abstract h60 getResultStatus();

    public abstract t60 getOptions();
}
