// Stand-in for the ads SDK's FluentFuture.from (zzgbc; the app calls it a51): r(future) is the same future.
package com.google.android.gms.internal.ads;

public final class a51 {
    public static futures.ResultFuture r(futures.ResultFuture future) {
        return future;
    }
}
