/*
 * Provides one shared EventEncoder whose static initializer registers five field names, options,
 * latencyMs, burstCount, estimatedCaptureLatencyMs and errorCode, paired with the numbers 1 to 5
 * in that order. Each name after the first comes from a call that takes the builder numbered for
 * the previous name, the previous descriptor and the new name. The last builder and the final
 * descriptor go to a closing call.
 */
package app.util2;

import com.google.android.gms.internal.ads.jr0;

public final class CaptureOptionsEncoder implements encoding.EventEncoder 
{
    public static final CaptureOptionsEncoder INSTANCE = new CaptureOptionsEncoder();

    // Field descriptors, each tagged with its field number.
    static 
    {
        descriptors.FieldDescriptor field = new descriptors.FieldDescriptor("options");
        jr0 netBuilder = new jr0(15, 0);
        netBuilder.E = 1;
        descriptors.FieldDescriptor field2 = com.google.android.gms.internal.play_billing.d2_2.s(netBuilder, field, "latencyMs");
        jr0 netBuilder2 = new jr0(15, 0);
        netBuilder2.E = 2;
        descriptors.FieldDescriptor field3 = com.google.android.gms.internal.play_billing.d2_2.s(netBuilder2, field2, "burstCount");
        jr0 netBuilder3 = new jr0(15, 0);
        netBuilder3.E = 3;
        descriptors.FieldDescriptor field4 = com.google.android.gms.internal.play_billing.d2_2.s(netBuilder3, field3, "estimatedCaptureLatencyMs");
        jr0 netBuilder4 = new jr0(15, 0);
        netBuilder4.E = 4;
        descriptors.FieldDescriptor field5 = com.google.android.gms.internal.play_billing.d2_2.s(netBuilder4, field4, "errorCode");
        jr0 netBuilder5 = new jr0(15, 0);
        netBuilder5.E = 5;
        com.google.android.gms.internal.play_billing.d2_2.w(netBuilder5, field5);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        com.google.android.gms.internal.play_billing.d2_2.z(obj);
        // A non-null obj2 that is not an EventWriter fails this cast with ClassCastException.
        encoding.EventWriter writer = (encoding.EventWriter) obj2;
        throw null;
    }
}
