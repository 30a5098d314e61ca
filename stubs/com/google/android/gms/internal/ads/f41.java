// Stand-in for Guava AbstractFuture.Listener as the ads SDK shades it (the app calls it f41); only named as a type.
package com.google.android.gms.internal.ads;

public class f41 {
}
