// Stand-in for the ads SDK's result status type ScanActivityHandler.getResultStatus returns
package com.google.android.gms.internal.ads;

public class h60 {
}
