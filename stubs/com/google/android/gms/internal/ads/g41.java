// Stand-in for Guava AbstractFuture as the ads SDK shades it (the app calls it g41); only named as a type.
package com.google.android.gms.internal.ads;

public class g41 {
}
