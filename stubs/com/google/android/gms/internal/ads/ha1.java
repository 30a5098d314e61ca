// Stand-in for Tink's serialized parameters holder (the app calls it ha1): b is the
// serialization.
package com.google.android.gms.internal.ads;

public class ha1 {
    public xe1 b;
}
