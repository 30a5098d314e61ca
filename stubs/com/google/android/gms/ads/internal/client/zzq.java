// Stand-in for com.google.android.gms.ads.internal.client.zzq (AdSizeParcel): the sizes an ad
// request allows.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

public class zzq {
    public final AdSize[] sizes;

    public zzq(Context context, AdSize[] sizes) {
        this.sizes = sizes;
    }
}
