// Stand-in for Guava's Splitter as the ads SDK shades it (the app calls it xw0).
package com.google.android.gms.internal.ads;

public class xw0 {
}
