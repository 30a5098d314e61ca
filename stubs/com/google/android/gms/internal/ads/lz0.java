// Stand-in for the ads SDK's overlay event (a = code, b = payload)
package com.google.android.gms.internal.ads;

public class lz0 {
    public int a;
    public String b;
}
