// Stand-in for the ads SDK's page-content collector (zzbbb)
package com.google.android.gms.internal.ads;

public class pc {
}
