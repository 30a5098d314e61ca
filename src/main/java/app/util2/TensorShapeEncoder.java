package app.util2;

import com.google.android.gms.internal.ads.jr0;

/**
 * Encoder with two fields: type as number 1 and dims as number 2.
 */
public final class TensorShapeEncoder implements n9.EventEncoder 
{
    public static final TensorShapeEncoder INSTANCE = new TensorShapeEncoder();

    // Field descriptors, each tagged with its field number.
    static 
    {
        // The final descriptor is passed to w rather than s, so new fields go ahead of that call.
        k3.FieldDescriptor field = new k3.FieldDescriptor("type");
        jr0 netBuilder = new jr0(15, 0);
        netBuilder.E = 1;
        k3.FieldDescriptor field2 = com.google.android.gms.internal.play_billing.d2_2.s(netBuilder, field, "dims");
        jr0 netBuilder2 = new jr0(15, 0);
        netBuilder2.E = 2;
        com.google.android.gms.internal.play_billing.d2_2.w(netBuilder2, field2);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        com.google.android.gms.internal.play_billing.d2_2.z(obj);
        n9.EventWriter writer = (n9.EventWriter) obj2;
        throw null;
    }
}
