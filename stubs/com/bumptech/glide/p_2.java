// Stand-in for com.bumptech.glide.request.target.ImageViewTarget (the app calls it
// com.bumptech.glide.p_2): the ImageView a request shows into.
package com.bumptech.glide;

import android.widget.ImageView;

public class p_2 {
    public final ImageView view;

    public p_2(ImageView view) {
        this.view = view;
    }
}
