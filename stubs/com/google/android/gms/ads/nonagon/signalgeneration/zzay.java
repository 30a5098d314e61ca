// Stand-in for com.google.android.gms.ads.nonagon.signalgeneration.zzay (a generated query info)
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.os.Bundle;

public class zzay {
    public String zza;
    public String zzb;
    public Bundle zzd;
}
