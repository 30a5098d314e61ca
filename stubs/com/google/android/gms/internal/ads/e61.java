// Stand-in for Tink's Parameters as the ads SDK shades it (the app calls it e61).
package com.google.android.gms.internal.ads;

public class e61 {
}
