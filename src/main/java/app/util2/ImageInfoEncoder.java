/*
 * Supplies a singleton event encoder whose static initializer pairs two field names with jr0 tags
 * numbered 1 and 2.
 */
package app.util2;

import encoding.EventEncoder;
import encoding.EventWriter;
import com.google.android.gms.internal.ads.jr0;

/**
 * Encoder registering the fields inferenceCommonLogEvent and imageInfo.
 */
public final class ImageInfoEncoder implements EventEncoder {
    public static final ImageInfoEncoder INSTANCE = new ImageInfoEncoder();

    static {
        descriptors.FieldDescriptor descriptor = new descriptors.FieldDescriptor("inferenceCommonLogEvent");
        jr0 tag1 = new jr0(15, 0);
        tag1.E = 1;
        // d2_2.s receives tag 1, the inferenceCommonLogEvent descriptor and the name imageInfo.
        // Tag 2 then goes with the returned descriptor to d2_2.w.
        descriptors.FieldDescriptor descriptor1 = com.google.android.gms.internal.play_billing.d2_2.s(tag1, descriptor, "imageInfo");
        jr0 tag2 = new jr0(15, 0);
        tag2.E = 2;
        com.google.android.gms.internal.play_billing.d2_2.w(tag2, descriptor1);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        com.google.android.gms.internal.play_billing.d2_2.z(obj);
        EventWriter eventWriter = (EventWriter) obj2;
        throw null;
    }
}
