// Stand-in for com.davemorrissey.labs.subscaleview.ImageSource: where an image comes from.
package com.davemorrissey.labs.subscaleview;

import android.net.Uri;

public final class ImageSource {
    public final Uri uri;

    private ImageSource(Uri uri) {
        this.uri = uri;
    }

    public static ImageSource uri(Uri uri) {
        return new ImageSource(uri);
    }
}
