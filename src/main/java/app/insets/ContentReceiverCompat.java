/*
 * Static bridges from the app's receive-content types to the platform View API: reading accepted
 * MIME types, installing a listener wrapped in ItemAdapter, and passing a content payload through
 * the view.
 */
package app.insets;

import android.view.ContentInfo;
import android.view.View;

import app.files.ContentInfoWrapper;

import java.util.Objects;

public abstract class ContentReceiverCompat {
    public static String[] getReceiveMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }

    /**
     * A null listener clears the view's registration; otherwise the listener is adapted before the
     * view gets it.
     */
    public static void setReceiveContentListener(View view, String[] strArr, ReceiveContentListener receiveContentListener) {
        if (receiveContentListener == null) {
            view.setOnReceiveContentListener(strArr, null);
        } else {
            view.setOnReceiveContentListener(strArr, new ItemAdapter(receiveContentListener));
        }
    }

    /**
     * A null result means the view consumed everything. The same instance means nothing was
     * consumed, so the caller's holder comes back unchanged. Any other result is rewrapped in a
     * new holder.
     */
    public static ContentInfoHolder performReceiveContent(View view, ContentInfoHolder contentInfoCompat) {
        ContentInfo contentInfo = (ContentInfo) contentInfoCompat.impl.getWrapped();
        Objects.requireNonNull(contentInfo);
        ContentInfo performReceiveContent = view.performReceiveContent(contentInfo);
        if (performReceiveContent == null) {
            return null;
        }
        return performReceiveContent == contentInfo ? contentInfoCompat : new ContentInfoHolder(new ContentInfoWrapper(performReceiveContent));
    }

}
