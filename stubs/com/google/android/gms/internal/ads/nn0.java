// Stand-in for the ads SDK's clock (the app calls it nn0).
package com.google.android.gms.internal.ads;

public class nn0 {
}
