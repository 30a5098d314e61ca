// Stand-in for the ads SDK's options type ScanActivityHandler.getOptions returns
package com.google.android.gms.internal.ads;

public class t60 {
}
