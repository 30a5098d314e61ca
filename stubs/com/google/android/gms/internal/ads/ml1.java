// Stand-in for the ads SDK's context-bound client built as (context, config) (the app calls it
// ml1).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class ml1 {
    public final Context context;
    public final f30 config;

    public ml1(Context context, f30 config) {
        this.context = context;
        this.config = config;
    }
}
