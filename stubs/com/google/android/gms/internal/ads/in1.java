// Stand-in for the ads SDK's settings target that takes a pair of ints (s)
package com.google.android.gms.internal.ads;

public class in1 {
    public int first;
    public int second;

    public void s(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
