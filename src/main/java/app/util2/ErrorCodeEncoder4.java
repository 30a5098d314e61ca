/*
 * Provides one shared EventEncoder whose static initializer registers a single field, errorCode,
 * with the number 1 set on its builder before the closing call.
 */
package app.util2;

import com.google.android.gms.internal.ads.jr0;

public final class ErrorCodeEncoder4 implements encoding.EventEncoder 
{
    public static final ErrorCodeEncoder4 INSTANCE = new ErrorCodeEncoder4();

    // Field descriptor, tagged with its field number.
    static 
    {
        descriptors.FieldDescriptor field = new descriptors.FieldDescriptor("errorCode");
        jr0 netBuilder = new jr0(15, 0);
        netBuilder.E = 1;
        com.google.android.gms.internal.play_billing.d2_2.w(netBuilder, field);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        com.google.android.gms.internal.play_billing.d2_2.z(obj);
        // A non-null obj2 that is not an EventWriter fails this cast with ClassCastException.
        encoding.EventWriter writer = (encoding.EventWriter) obj2;
        throw null;
    }
}
