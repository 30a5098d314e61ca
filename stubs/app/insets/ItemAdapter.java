// Stand-in for androidx.core.view.ViewCompat.OnReceiveContentListenerAdapter (the app calls it
// app.insets.ItemAdapter): hands the platform callback to the compat listener.
package app.insets;

import android.view.ContentInfo;
import android.view.OnReceiveContentListener;
import android.view.View;

import app.files.ContentInfoWrapper;

public final class ItemAdapter implements OnReceiveContentListener {
    public final ReceiveContentListener listener;

    public ItemAdapter(ReceiveContentListener listener) {
        this.listener = listener;
    }

    @Override
    public ContentInfo onReceiveContent(View view, ContentInfo payload) {
        ContentInfoHolder compat = new ContentInfoHolder(new ContentInfoWrapper(payload));
        ContentInfoHolder result = listener.onReceiveContent(view, compat);
        if (result == null) {
            return null;
        }
        return result == compat ? payload : result.impl.getWrapped();
    }
}
