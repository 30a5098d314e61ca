// Stand-in for the ads SDK's FutureCallback (zzgfk): b = onSuccess, F = onFailure
package com.google.android.gms.internal.ads;

public interface d51 {
    void b(Object result);

    void F(Throwable t);
}
