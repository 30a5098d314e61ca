// Stand-in for com.google.android.gms.ads.nonagon.signalgeneration.zzak (the signal generator)
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.content.Context;

import com.google.android.gms.internal.ads.nv0;
import com.google.android.gms.internal.ads.pv;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import signals.SignalContext;

public class zzak {
    public final AtomicBoolean e0 = new AtomicBoolean();
    public final AtomicInteger V = new AtomicInteger();
    public boolean R;
    public boolean S;
    public String T;
    public String U;
    public String X;
    public Context E;
    public VersionInfo W = new VersionInfo();

    /** The reporter for a request; none without a reporting service. */
    public static nv0 z1(SignalContext context, pv params) {
        return null;
    }

    public static class VersionInfo {
        public String afmaVersion = "";
    }
}
