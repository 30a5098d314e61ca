// Stand-in for a shaded Consumer (zza = accept) as the ads SDK's subtitle output
package com.google.android.gms.internal.play_billing;

public interface l2_2 {
    void zza(Object value);
}
