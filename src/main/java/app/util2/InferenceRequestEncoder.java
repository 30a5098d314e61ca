/*
 * Supplies a singleton event encoder that registers the same three field names, in the same order,
 * as InferenceCommonLogEventEncoder.
 */
package app.util2;

import encoding.EventEncoder;
import encoding.EventWriter;
import com.google.android.gms.internal.ads.jr0;

/**
 * Encoder registering the fields inferenceCommonLogEvent, options and imageInfo.
 */
public final class InferenceRequestEncoder implements EventEncoder {
    public static final InferenceRequestEncoder INSTANCE = new InferenceRequestEncoder();

    static {
        // Each d2_2.s result feeds the next call, so the E values 1, 2 and 3 follow the field
        // order; reordering names without renumbering tags would shift their pairing.
        descriptors.FieldDescriptor descriptor = new descriptors.FieldDescriptor("inferenceCommonLogEvent");
        jr0 tag1 = new jr0(15, 0);
        tag1.E = 1;
        descriptors.FieldDescriptor descriptor1 = com.google.android.gms.internal.play_billing.d2_2.s(tag1, descriptor, "options");
        jr0 tag2 = new jr0(15, 0);
        tag2.E = 2;
        descriptors.FieldDescriptor descriptor2 = com.google.android.gms.internal.play_billing.d2_2.s(tag2, descriptor1, "imageInfo");
        jr0 tag3 = new jr0(15, 0);
        tag3.E = 3;
        com.google.android.gms.internal.play_billing.d2_2.w(tag3, descriptor2);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        com.google.android.gms.internal.play_billing.d2_2.z(obj);
        EventWriter eventWriter = (EventWriter) obj2;
        throw null;
    }
}
