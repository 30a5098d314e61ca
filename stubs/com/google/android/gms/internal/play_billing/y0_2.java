// Stand-in for Guava's AbstractFuture.Listener (shaded in the Play Billing library; the app calls it play_billing.y0_2)
package com.google.android.gms.internal.play_billing;

public class y0_2 {
}
