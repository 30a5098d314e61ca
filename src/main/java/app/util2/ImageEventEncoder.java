/*
 * Exposes one shared encoder for an image event. Its field descriptors are chained once at class
 * load, numbered 1 to 4: errorCode, isColdCall, imageInfo and detectorOptions.
 */
package app.util2;

import com.google.android.gms.internal.ads.jr0;

public final class ImageEventEncoder implements encoding.EventEncoder {
    public static final ImageEventEncoder INSTANCE = new ImageEventEncoder();

    // builds the field descriptors with their field numbers
    static {
        descriptors.FieldDescriptor errorCodeField = new descriptors.FieldDescriptor("errorCode");
        // Each tag is a fresh jr0(15, 0) whose E holds the field number. d2_2.s takes it with the
        // preceding descriptor and the next name, so the numbers follow this order.
        jr0 errorCodeTag = new jr0(15, 0);
        errorCodeTag.E = 1;
        descriptors.FieldDescriptor isColdCallField = com.google.android.gms.internal.play_billing.d2_2.s(errorCodeTag, errorCodeField, "isColdCall");
        jr0 isColdCallTag = new jr0(15, 0);
        isColdCallTag.E = 2;
        descriptors.FieldDescriptor imageInfoField = com.google.android.gms.internal.play_billing.d2_2.s(isColdCallTag, isColdCallField, "imageInfo");
        jr0 imageInfoTag = new jr0(15, 0);
        imageInfoTag.E = 3;
        descriptors.FieldDescriptor detectorOptionsField = com.google.android.gms.internal.play_billing.d2_2.s(imageInfoTag, imageInfoField, "detectorOptions");
        jr0 detectorOptionsTag = new jr0(15, 0);
        detectorOptionsTag.E = 4;
        // detectorOptions, numbered 4, ends the chain through d2_2.w.
        com.google.android.gms.internal.play_billing.d2_2.w(detectorOptionsTag, detectorOptionsField);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        com.google.android.gms.internal.play_billing.d2_2.z(obj);
        encoding.EventWriter writer = (encoding.EventWriter) obj2;
        throw null;
    }
}
