// Stand-in for Guava's AbstractFuture.Waiter (shaded in the Play Billing library; the app calls it play_billing.f1_2)
package com.google.android.gms.internal.play_billing;

public class f1_2 {
}
