// Stand-in for the ads SDK's timing listener interface (d = event with elapsed time, k = event with a detail)
package com.google.android.gms.internal.ads;

public interface by0 {
    void d(int event, long startMs);

    void k(int event, String detail, long startMs);
}
