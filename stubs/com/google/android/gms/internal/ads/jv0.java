// Stand-in for the ads SDK's client-side event (zzfmw): f = error, d = message, x = success flag
package com.google.android.gms.internal.ads;

public class jv0 {
    public Throwable error;
    public String message;
    public boolean success;

    public void f(Throwable t) {
        this.error = t;
    }

    public void d(String message) {
        this.message = message;
    }

    public void x(boolean success) {
        this.success = success;
    }
}
