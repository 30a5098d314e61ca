// Stand-in for the ads SDK's client config (the app calls it f30).
package com.google.android.gms.internal.ads;

public class f30 {
}
