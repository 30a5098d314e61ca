// Stand-in for the ads SDK's consumer interface (zza = accept)
package com.google.android.gms.internal.ads;

public interface tg0 {
    void zza(Object object);
}
