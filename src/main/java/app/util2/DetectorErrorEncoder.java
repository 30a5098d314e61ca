/*
 * Supplies a shared event encoder; loading the class chains field descriptors for four named
 * fields, each paired with a jr0 tag numbered by position.
 */
package app.util2;

import encoding.EventEncoder;
import encoding.EventWriter;
import com.google.android.gms.internal.ads.jr0;

/**
 * Encoder registering the fields errorCode, isColdCall, imageInfo and detectorOptions.
 */
public final class DetectorErrorEncoder implements EventEncoder {
    public static final DetectorErrorEncoder INSTANCE = new DetectorErrorEncoder();

    static {
        // Each d2_2.s step gets the tag for the field just added, the current descriptor and the
        // next name, and continues from the returned descriptor; the fourth tag goes to d2_2.w.
        // Inserting a field means adding a step and renumbering every later E.
        descriptors.FieldDescriptor descriptor = new descriptors.FieldDescriptor("errorCode");
        jr0 tag1 = new jr0(15, 0);
        tag1.E = 1;
        descriptor = com.google.android.gms.internal.play_billing.d2_2.s(tag1, descriptor, "isColdCall");
        jr0 tag2 = new jr0(15, 0);
        tag2.E = 2;
        descriptor = com.google.android.gms.internal.play_billing.d2_2.s(tag2, descriptor, "imageInfo");
        jr0 tag3 = new jr0(15, 0);
        tag3.E = 3;
        descriptor = com.google.android.gms.internal.play_billing.d2_2.s(tag3, descriptor, "detectorOptions");
        jr0 tag4 = new jr0(15, 0);
        tag4.E = 4;
        com.google.android.gms.internal.play_billing.d2_2.w(tag4, descriptor);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        com.google.android.gms.internal.play_billing.d2_2.z(obj);
        EventWriter eventWriter = (EventWriter) obj2;
        throw null;
    }
}
