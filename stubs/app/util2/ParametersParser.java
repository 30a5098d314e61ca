// Stand-in for Tink's MutableParametersRegistry parse as the ads SDK shades it (the app calls it
// app.util2.ParametersParser). Tink is not rebuilt here: nothing is registered, so parse refuses.
package app.util2;

import com.google.android.gms.internal.ads.e61;

import java.security.GeneralSecurityException;

public final class ParametersParser {
    public static e61 parse(Object template) throws GeneralSecurityException {
        throw new GeneralSecurityException("No parser registered for " + template);
    }
}
