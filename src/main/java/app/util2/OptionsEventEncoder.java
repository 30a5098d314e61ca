/*
 * Exposes one shared encoder for an event with four fields, chained at class load and numbered 1
 * to 4: options, latencyMs, frameCount and errorCode.
 */
package app.util2;

import com.google.android.gms.internal.ads.jr0;

public final class OptionsEventEncoder implements encoding.EventEncoder {
    public static final OptionsEventEncoder INSTANCE = new OptionsEventEncoder();

    // builds the field descriptors with their field numbers
    static {
        descriptors.FieldDescriptor optionsField = new descriptors.FieldDescriptor("options");
        // Each jr0(15, 0) receives its number in E before d2_2.s combines it with the current
        // descriptor and the next field name.
        jr0 optionsTag = new jr0(15, 0);
        optionsTag.E = 1;
        descriptors.FieldDescriptor latencyMsField = com.google.android.gms.internal.play_billing.d2_2.s(optionsTag, optionsField, "latencyMs");
        jr0 latencyMsTag = new jr0(15, 0);
        latencyMsTag.E = 2;
        descriptors.FieldDescriptor frameCountField = com.google.android.gms.internal.play_billing.d2_2.s(latencyMsTag, latencyMsField, "frameCount");
        jr0 frameCountTag = new jr0(15, 0);
        frameCountTag.E = 3;
        descriptors.FieldDescriptor errorCodeField = com.google.android.gms.internal.play_billing.d2_2.s(frameCountTag, frameCountField, "errorCode");
        jr0 errorCodeTag = new jr0(15, 0);
        errorCodeTag.E = 4;
        // errorCode, numbered 4, is the last field, so its pair goes to d2_2.w.
        com.google.android.gms.internal.play_billing.d2_2.w(errorCodeTag, errorCodeField);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        com.google.android.gms.internal.play_billing.d2_2.z(obj);
        encoding.EventWriter writer = (encoding.EventWriter) obj2;
        throw null;
    }
}
