// Stand-in for media3's track selection options as the ads SDK shades it (the app calls it
// u11).
package com.google.android.gms.internal.ads;

public class u11 {
}
