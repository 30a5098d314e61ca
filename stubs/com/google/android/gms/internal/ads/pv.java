// Stand-in for the ads SDK's request-scoped signal parameters (zzbvg)
package com.google.android.gms.internal.ads;

public class pv {
}
