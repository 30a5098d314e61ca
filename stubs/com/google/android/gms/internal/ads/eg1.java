// Stand-in for an ads-SDK marker interface (the app calls it eg1).
package com.google.android.gms.internal.ads;

public interface eg1 {
}
