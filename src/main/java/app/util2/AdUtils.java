/*
 * Static helpers for guarded long arithmetic (checked add, rounded division, binary GCD,
 * saturating multiply), hash smearing and argument checks, plus glue for ad requests and tasks.
 * Some ad methods first read a flag (zzba.zzc() with wg.S1, or wh.c.k()) and do nothing when it is
 * false. subscribeAndWait links a TaskImpl to a new dz0 by queuing a CompletionListener and then
 * calling notifyListeners, and returns the dz0 right away.
 */
package app.util2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.a51;
import com.google.android.gms.internal.ads.dz0;
import com.google.android.gms.internal.ads.ew0;
import com.google.android.gms.internal.ads.fw;
import com.google.android.gms.internal.ads.jv0;
import com.google.android.gms.internal.ads.mt0;
import com.google.android.gms.internal.ads.nr0;
import com.google.android.gms.internal.ads.nv0;
import com.google.android.gms.internal.ads.ut0;
import com.google.android.gms.internal.ads.w41;
import com.google.android.gms.internal.ads.wg;
import com.google.android.gms.internal.ads.wh;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AdUtils {
    // Murmur3-style mixing of a hash code.
    public static int smearHash(int hashCode) {
        return (int) (Integer.rotateLeft((int) (hashCode * (-862048943)), 15) * 461845907);
    }

    public static long checkedAdd4(long a, long b) {
        long sum = a + b;
        // Overflow is possible only when a and b share a sign and the sum's sign differs from a.
        // For example, Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE, which makes both tests false
        // and reaches the throw.
        if (((a ^ b) < 0) | ((a ^ sum) >= 0)) {
            return sum;
        }
        throw new ArithmeticException("overflow: checkedAdd(" + a + ", " + b + ")");
    }

    // Only the first two pairs are read.
    public static Bundle buildBundle(Pair... pairs) {
        Bundle bundle = new Bundle();
        // When the flag is false an empty Bundle is returned. When it is true, pairs needs at
        // least two entries or indexing throws ArrayIndexOutOfBoundsException, and each first must
        // be a String key and each second a Long.
        if (((Boolean) zzba.zzc().a(wg.S1)).booleanValue()) {
            for (int i = 0; i < 2; i++) {
                Pair pair = pairs[i];
                // A pair is skipped when its key is null or empty or its value is zero or
                // negative.
                if (!TextUtils.isEmpty((CharSequence) pair.first) && ((Long) pair.second).longValue() > 0) {
                    bundle.putLong((String) pair.first, ((Long) pair.second).longValue());
                }
            }
        }
        return bundle;
    }

    /**
     * Builds one AdSize per element, in list order: an element with c set becomes AdSize.FLUID and
     * any other becomes a fixed size from its a and b. An empty list gives a zero-length array.
     */
    public static zzq createAdSizeParams(Context context, List list) {
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            mt0 size = (mt0) it.next();
            if (size.c) {
                arrayList.add(AdSize.FLUID);
            } else {
                arrayList.add(new AdSize(size.a, size.b));
            }
        }
        return new zzq(context, (AdSize[]) arrayList.toArray(new AdSize[arrayList.size()]));
    }

    public static dz0 subscribeAndWait(tasks.Task task) {
        dz0 future = new dz0(task);
        // Any Task that is not a TaskImpl fails here with ClassCastException.
        app.tasks.TaskImpl taskImpl = (app.tasks.TaskImpl) task;
        // The listener is added before notifyListeners so that call includes it.
        taskImpl.listenerQueue.enqueue(new app.tasks.CompletionListener(w41.INSTANCE, new app.purchase.ValueWrapper(future)));
        taskImpl.notifyListeners();
        return future;
    }

    public static void checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }

    public static void logError(String message, Exception exception) {
        ew0.a.booleanValue();
        Log.e("OMIDLIB", message, exception);
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static int hashOrZero(Object value) {
        return smearHash(value == null ? 0 : value.hashCode());
    }

    public static long divideRounded(long dividend, long divisor, RoundingMode roundingMode) {
        // A null roundingMode fails with NullPointerException before any division; a zero divisor
        // throws ArithmeticException on the next line.
        roundingMode.getClass();
        long quotient = dividend / divisor;
        // Java division truncates toward zero, so the remainder takes the dividend's sign. A zero
        // remainder means the division is exact, and every mode then returns the quotient.
        long remainder = dividend - (divisor * quotient);
        if (remainder != 0) {
            // -1 when the exact result is negative, 1 otherwise
            int signum = ((int) ((dividend ^ divisor) >> 63)) | 1;
            boolean increment;
            switch (roundingMode) {
                case UNNECESSARY:
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                case DOWN:
                    return quotient;
                // For -7 / 2 the quotient is -3, the remainder -1 and signum -1, so FLOOR gives -4
                // while CEILING and DOWN keep -3.
                case FLOOR:
                    increment = signum < 0;
                    break;
                case UP:
                    increment = true;
                    break;
                case CEILING:
                    increment = signum > 0;
                    break;
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN:
                    long abs = Math.abs(remainder);
                    // Equals 2|r| - |d| without doubling |r|, which could overflow. Its sign says
                    // whether the remainder is below, at or above half the divisor.
                    long cmpRemToHalf = abs - (Math.abs(divisor) - abs);
                    if (cmpRemToHalf == 0) {
                        // On a tie, HALF_DOWN keeps the quotient, HALF_UP moves away from zero,
                        // and HALF_EVEN moves only when the quotient is odd. For 7 / 2 the
                        // quotient is 3 and the comparison is 1 - 1 = 0, so HALF_EVEN returns 4.
                        increment = roundingMode == RoundingMode.HALF_UP || (roundingMode == RoundingMode.HALF_EVEN && (1 & quotient) != 0);
                    } else {
                        increment = cmpRemToHalf > 0;
                    }
                    break;
                default:
                    throw new AssertionError();
            }
            if (increment) {
                return quotient + signum;
            }
        }
        return quotient;
    }

    public static void checkEntry(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + String.valueOf(value));
        }
        if (value == null) {
            throw new NullPointerException(com.google.android.gms.internal.play_billing.d2_2.m("null value in entry: ", key.toString(), "=null"));
        }
    }

    // Binary GCD.
    public static long gcd(long a, long b) {
        // gcd(0, 0) returns 0 through the first branch.
        AdsHelpers.checkNonNegative("a", a);
        AdsHelpers.checkNonNegative("b", b);
        if (a == 0) {
            return b;
        }
        if (b == 0) {
            return a;
        }
        int aTwos = Long.numberOfTrailingZeros(a);
        long oddA = a >> aTwos;
        int bTwos = Long.numberOfTrailingZeros(b);
        long oddB = b >> bTwos;
        // Both values stay odd. Each pass sets oddA to their absolute difference stripped of
        // factors of two and oddB to the smaller value. For gcd(12, 18): oddA 3 and oddB 9 give
        // delta -6, so oddA becomes 6 and then 3, oddB becomes 3, and 3 << min(2, 1) returns 6.
        while (oddA != oddB) {
            long delta = oddA - oddB;
            long minDeltaOrZero = (delta >> 63) & delta;
            oddA = (delta - minDeltaOrZero) - minDeltaOrZero;
            oddB += minDeltaOrZero;
            oddA >>= Long.numberOfTrailingZeros(oddA);
        }
        return oddA << Math.min(aTwos, bTwos);
    }

    // Multiplies, clamping to Long.MIN_VALUE / Long.MAX_VALUE on overflow.
    public static long saturatedMultiply(long a, long b) {
        int leadingZerosA = Long.numberOfLeadingZeros(a) + Long.numberOfLeadingZeros(~a);
        int leadingZeros = Long.numberOfLeadingZeros(~b) + Long.numberOfLeadingZeros(b) + leadingZerosA;
        // The sum counts how many high bits of a and b only repeat the sign. Above 65 the product
        // always fits in a long; below 64 it always overflows.
        if (leadingZeros > 65) {
            return a * b;
        }
        // Long.MAX_VALUE when the signs agree; Long.MAX_VALUE + 1, which wraps to Long.MIN_VALUE,
        // when they differ.
        long limit = ((a ^ b) >>> 63) + Long.MAX_VALUE;
        if ((leadingZeros < 64) | (b == Long.MIN_VALUE & (a < 0))) {
            return limit;
        }
        long product = a * b;
        // For the remaining borderline cases, dividing the wrapped product back by a reveals
        // overflow.
        if (a != 0 && product / a != b) {
            return limit;
        }
        return product;
    }

    public static void runIfEnabled(futures.ResultFuture future, jv0 listener) {
        // When wh.c.k() is false, no callback is added to the future.
        if (((Boolean) wh.c.k()).booleanValue()) {
            RequestTask.addCallback(a51.r(future), new nr0(22, listener), fw.f);
        }
    }

    public static int mapSignalCode(ut0 signal) {
        int type = com.google.android.gms.ads.nonagon.signalgeneration.zzq.zzf(signal) - 1;
        // zzf's result 1 or 2 maps to 7, and any other result maps to 23; for example, 3 gives
        // type 2 and thus 23.
        return (type == 0 || type == 1) ? 7 : 23;
    }

    public static void runWithOptions(futures.ResultFuture future, nv0 options, jv0 listener, boolean flag) {
        // Uses the same flag gate as runIfEnabled, but the callback is a MediaFrameRetriever
        // holding options, listener and flag.
        if (((Boolean) wh.c.k()).booleanValue()) {
            RequestTask.addCallback(a51.r(future), new media.MediaFrameRetriever(options, listener, flag), fw.f);
        }
    }
}
