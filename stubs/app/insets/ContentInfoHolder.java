// Stand-in for androidx.core.view.ContentInfoCompat (the app calls it app.insets.ContentInfoHolder).
package app.insets;

import app.files.ContentInfoWrapper;

public final class ContentInfoHolder {
    public final ContentInfoWrapper impl;

    public ContentInfoHolder(ContentInfoWrapper impl) {
        this.impl = impl;
    }
}
