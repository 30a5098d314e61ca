/*
 * Provides one shared EventEncoder whose static initializer registers the field names logEventKey,
 * eventCount and inferenceDurationStats, paired with the numbers 1, 2 and 3 in that order. Each
 * later name comes from a call that takes the builder numbered for the previous name, the previous
 * descriptor and the new name.
 */
package app.util2;

import com.google.android.gms.internal.ads.jr0;

public final class LogEventEncoder3 implements encoding.EventEncoder 
{
    public static final LogEventEncoder3 INSTANCE = new LogEventEncoder3();

    // Field descriptors, each tagged with its field number.
    static 
    {
        descriptors.FieldDescriptor field = new descriptors.FieldDescriptor("logEventKey");
        jr0 netBuilder = new jr0(15, 0);
        netBuilder.E = 1;
        descriptors.FieldDescriptor field2 = com.google.android.gms.internal.play_billing.d2_2.s(netBuilder, field, "eventCount");
        jr0 netBuilder2 = new jr0(15, 0);
        netBuilder2.E = 2;
        descriptors.FieldDescriptor field3 = com.google.android.gms.internal.play_billing.d2_2.s(netBuilder2, field2, "inferenceDurationStats");
        jr0 netBuilder3 = new jr0(15, 0);
        netBuilder3.E = 3;
        com.google.android.gms.internal.play_billing.d2_2.w(netBuilder3, field3);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        com.google.android.gms.internal.play_billing.d2_2.z(obj);
        // A non-null obj2 that is not an EventWriter fails this cast with ClassCastException.
        encoding.EventWriter writer = (encoding.EventWriter) obj2;
        throw null;
    }
}
