// Stand-in for Tink's per-thread SecureRandom as the ads SDK shades it (the app calls it ia1).
package com.google.android.gms.internal.ads;

import random.SecureRandomLocal;

public final class ia1 {
    public static final SecureRandomLocal a = new SecureRandomLocal();
}
