// Stand-in for media3's VideoRendererEventListener.EventDispatcher as the ads SDK shades it (the
// app calls it j40): E is its handler, null when no listener is registered.
package com.google.android.gms.internal.ads;

public class j40 {
    public Object E;
}
