// Stand-in for the ads SDK's exception reporter (the app calls it js): f records a throwable with
// its URL and sample rate; nothing is sent.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class js {
    private static js instance;
    public final List<Throwable> reported = new ArrayList<>();

    public static synchronized js a(Context context) {
        if (instance == null) {
            instance = new js();
        }
        return instance;
    }

    public void f(Throwable t, String url, float sampleRate) {
        reported.add(t);
    }
}
