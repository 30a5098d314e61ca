// Stand-in for Tink's MutableSerializationRegistry (the app calls it t91): b is the global
// registry. Tink is not rebuilt here, so nothing is registered and d() refuses.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public final class t91 {
    public static final t91 b = new t91();

    public Object d(Object parameters) throws GeneralSecurityException {
        throw new GeneralSecurityException("No serializer registered for " + parameters);
    }
}
