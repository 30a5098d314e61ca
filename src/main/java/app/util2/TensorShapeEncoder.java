/*
 * Provides one shared EventEncoder whose static initializer registers the field names type and
 * dims, paired with the numbers 1 and 2 in that order, each on its own builder.
 */
package app.util2;

import com.google.android.gms.internal.ads.jr0;

public final class TensorShapeEncoder implements encoding.EventEncoder 
{
    public static final TensorShapeEncoder INSTANCE = new TensorShapeEncoder();

    // Field descriptors, each tagged with its field number.
    static 
    {
        descriptors.FieldDescriptor field = new descriptors.FieldDescriptor("type");
        jr0 netBuilder = new jr0(15, 0);
        netBuilder.E = 1;
        descriptors.FieldDescriptor field2 = com.google.android.gms.internal.play_billing.d2_2.s(netBuilder, field, "dims");
        jr0 netBuilder2 = new jr0(15, 0);
        netBuilder2.E = 2;
        com.google.android.gms.internal.play_billing.d2_2.w(netBuilder2, field2);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        com.google.android.gms.internal.play_billing.d2_2.z(obj);
        // A non-null obj2 that is not an EventWriter fails this cast with ClassCastException.
        encoding.EventWriter writer = (encoding.EventWriter) obj2;
        throw null;
    }
}
