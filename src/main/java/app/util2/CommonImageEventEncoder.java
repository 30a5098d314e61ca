/*
 * Exposes one shared encoder for an event with two fields, inferenceCommonLogEvent numbered 1 and
 * imageInfo numbered 2. Their descriptors are chained once, when the class loads.
 */
package app.util2;

import com.google.android.gms.internal.ads.jr0;

public final class CommonImageEventEncoder implements encoding.EventEncoder {
    public static final CommonImageEventEncoder INSTANCE = new CommonImageEventEncoder();

    // builds the field descriptors with their field numbers
    static {
        descriptors.FieldDescriptor inferenceCommonLogEventField = new descriptors.FieldDescriptor("inferenceCommonLogEvent");
        // Each jr0 is built with (15, 0) and then gets its field number in E. d2_2.s receives that
        // tag, the preceding descriptor and the next field name, and d2_2.w takes the last pair.
        jr0 inferenceCommonLogEventTag = new jr0(15, 0);
        inferenceCommonLogEventTag.E = 1;
        descriptors.FieldDescriptor imageInfoField = com.google.android.gms.internal.play_billing.d2_2.s(inferenceCommonLogEventTag, inferenceCommonLogEventField, "imageInfo");
        jr0 imageInfoTag = new jr0(15, 0);
        imageInfoTag.E = 2;
        com.google.android.gms.internal.play_billing.d2_2.w(imageInfoTag, imageInfoField);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        com.google.android.gms.internal.play_billing.d2_2.z(obj);
        encoding.EventWriter writer = (encoding.EventWriter) obj2;
        throw null;
    }
}
