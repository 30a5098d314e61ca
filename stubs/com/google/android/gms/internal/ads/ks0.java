// Stand-in for the ads SDK's delegating-listener call (the app calls it ks0): zza hands on a
// value.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface ks0 {
    void zza(Object value) throws RemoteException;
}
