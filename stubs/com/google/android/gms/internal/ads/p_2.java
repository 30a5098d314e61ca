// Stand-in for media3's VideoSink.Listener as the ads SDK shades it (the app calls it p_2):
// e = frame dropped, g = first frame rendered.
package com.google.android.gms.internal.ads;

public interface p_2 {
    void e();

    void g();
}
