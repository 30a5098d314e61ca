// Stand-in for media3's fixed track selection as the ads SDK shades it (the app calls it ts1):
// a group, the chosen track indices and the options.
package com.google.android.gms.internal.ads;

public class ts1 {
    public final iy group;
    public final int[] tracks;
    public final u11 options;

    public ts1(iy group, int[] tracks, u11 options) {
        this.group = group;
        this.tracks = tracks;
        this.options = options;
    }
}
