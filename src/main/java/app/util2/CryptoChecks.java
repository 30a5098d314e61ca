/*
 * Static checks: null-safe equality, a state check that throws te0, an overflow-checked int add,
 * and a fallback that builds an e61 from registered parameters when none is given. Each method
 * stands alone and shares no state.
 */
package app.util2;

import app.callbacks.ParsingFailedException;
import com.google.android.gms.internal.ads.e61;
import com.google.android.gms.internal.ads.eg1;
import com.google.android.gms.internal.ads.ha1;
import com.google.android.gms.internal.ads.t91;
import com.google.android.gms.internal.ads.te0;
import com.google.android.gms.internal.ads.xe1;

import java.security.GeneralSecurityException;

public abstract class CryptoChecks implements eg1 {
    /**
     * Identical references give true, which covers both arguments being null. A null a with a
     * non-null b gives false, and otherwise a.equals(b) decides.
     */
    public static boolean equalsNullSafe(Object a, Object b) {
        var equalsNullsafe = true;
        if (!(a == b)) {
            if (a != null) {
                equalsNullsafe = false;
                if (a.equals(b)) {
                    equalsNullsafe = true;
                }
            } else {
                equalsNullsafe = false;
            }
        }
        return equalsNullsafe;
    }

    /**
     * The message str is passed to te0 only when z is false.
     */
    public static void checkState(String str, boolean z) throws te0 {
        if (!z) {
            throw new te0(str);
        }
    }

    public static int checkedAdd3(int left, int right) {
        // Same long-then-narrow test as checkedAdd2, returning early when the sum fits.
        long result = (long) left + (long) right;
        int casted = (int) result;
        if (result == casted) {
            return casted;
        } else {
            throw new ArithmeticException("overflow: checkedAdd(" + left + ", " + right + ")");
        }
    }

    /**
     * A non-null argument is returned unchanged, so the parameter lookup runs only for null.
     */
    public static final e61 validOrDefault(e61 e61Var) throws GeneralSecurityException {
        if (e61Var != null) {
            return e61Var;
        }
        String message = "null";
        xe1 parameters;
        try {
            // The lookup result is cast to ha1; any GeneralSecurityException it raises is rethrown
            // as ParsingFailedException, with the literal "null" at the end of the message.
            parameters = ((ha1) t91.b.d(null)).b;
        } catch (GeneralSecurityException e10) {
            throw new ParsingFailedException("Parsing parameters failed in getProto(). You probably want to call some Tink register function for ".concat(message), e10);
        }
        // The parsed result of the looked-up parameters takes the place of the missing argument.
        return ParametersParser.parse(parameters.d());
    }
}
