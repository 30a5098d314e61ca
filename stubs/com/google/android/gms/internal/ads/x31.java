// Stand-in for Guava AbstractFuture.Waiter as the ads SDK shades it (the app calls it x31); only named as a type.
package com.google.android.gms.internal.ads;

public class x31 {
}
