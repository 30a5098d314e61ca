// Stand-in for the ads SDK's page-content record (zzbaw)
package com.google.android.gms.internal.ads;

public class kc {
    public String text;
}
