// Stand-in for the ads SDK's delegate interface that j21 wraps
package com.google.android.gms.internal.ads;

public interface o21 {
}
