/*
 * Exposes one shared encoder for error events. Its five fields are described once at class load
 * and numbered 1 to 5: errorCode, isColdCall, inputsFormats, outputFormats and options.
 */
package app.util2;

import com.google.android.gms.internal.ads.jr0;

public final class ErrorEventEncoder implements encoding.EventEncoder {
    public static final ErrorEventEncoder INSTANCE = new ErrorEventEncoder();

    // builds the field descriptors with their field numbers
    static {
        descriptors.FieldDescriptor errorCodeField = new descriptors.FieldDescriptor("errorCode");
        // Each d2_2.s call receives the previous field's numbered tag and descriptor along with
        // the next field name, so the chain runs strictly in this order.
        jr0 errorCodeTag = new jr0(15, 0);
        errorCodeTag.E = 1;
        descriptors.FieldDescriptor isColdCallField = com.google.android.gms.internal.play_billing.d2_2.s(errorCodeTag, errorCodeField, "isColdCall");
        jr0 isColdCallTag = new jr0(15, 0);
        isColdCallTag.E = 2;
        descriptors.FieldDescriptor inputsFormatsField = com.google.android.gms.internal.play_billing.d2_2.s(isColdCallTag, isColdCallField, "inputsFormats");
        jr0 inputsFormatsTag = new jr0(15, 0);
        inputsFormatsTag.E = 3;
        descriptors.FieldDescriptor outputFormatsField = com.google.android.gms.internal.play_billing.d2_2.s(inputsFormatsTag, inputsFormatsField, "outputFormats");
        jr0 outputFormatsTag = new jr0(15, 0);
        outputFormatsTag.E = 4;
        descriptors.FieldDescriptor optionsField = com.google.android.gms.internal.play_billing.d2_2.s(outputFormatsTag, outputFormatsField, "options");
        jr0 optionsTag = new jr0(15, 0);
        // options closes the chain with number 5, and its tag and descriptor are passed to d2_2.w.
        optionsTag.E = 5;
        com.google.android.gms.internal.play_billing.d2_2.w(optionsTag, optionsField);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        com.google.android.gms.internal.play_billing.d2_2.z(obj);
        encoding.EventWriter writer = (encoding.EventWriter) obj2;
        throw null;
    }
}
