// Stand-in for media3's TrackGroup as the ads SDK shades it (the app calls it iy).
package com.google.android.gms.internal.ads;

public class iy {
}
