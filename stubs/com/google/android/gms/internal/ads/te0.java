// Stand-in for the ads SDK's checked state exception (the app calls it te0).
package com.google.android.gms.internal.ads;

public class te0 extends Exception {
    public te0(String message) {
        super(message);
    }
}
