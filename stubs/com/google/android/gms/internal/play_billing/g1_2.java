// Stand-in for Guava's AbstractFuture.AbstractFuture (shaded in the Play Billing library; the app calls it play_billing.g1_2)
package com.google.android.gms.internal.play_billing;

public class g1_2 {
}
