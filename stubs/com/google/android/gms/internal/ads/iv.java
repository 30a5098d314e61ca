// Stand-in for the ads SDK's query-info callback binder (zzbux): o1 = success, zzb = failure
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.RemoteException;

public interface iv {
    void o1(String queryInfo, Bundle extras, String requestJson) throws RemoteException;

    void zzb(String error) throws RemoteException;
}
