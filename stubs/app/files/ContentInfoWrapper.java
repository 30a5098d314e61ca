// Stand-in for androidx.core.view.ContentInfoCompat.Compat31Impl (the app calls it
// app.files.ContentInfoWrapper): wraps the platform ContentInfo.
package app.files;

import android.view.ContentInfo;

public final class ContentInfoWrapper {
    public final ContentInfo wrapped;

    public ContentInfoWrapper(ContentInfo wrapped) {
        this.wrapped = wrapped;
    }

    public ContentInfo getWrapped() {
        return wrapped;
    }
}
