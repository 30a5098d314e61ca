// Stand-in for androidx.core.view.ContentInfoCompat.BuilderCompatImpl (the app calls it
// app.insets.ContentBuilderLegacy): the clip and source of received content.
package app.insets;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public class ContentBuilderLegacy {
    public ClipData clip;
    public int source;
    public int flags;
    public Uri linkUri;
    public Bundle extras;

    public ContentBuilderLegacy(ClipData clip, int source) {
        this.clip = clip;
        this.source = source;
    }
}
