// Stand-in for the ads SDK's executors (zzcan; the app calls it fw): a, c and e run work on a
// background pool, f runs it directly on the calling thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class fw {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static final ew a = POOL::execute;
    public static final ew c = POOL::execute;
    public static final ew e = POOL::execute;
    public static final ew f = Runnable::run;
}
