/*
 * EventEncoder exposed as one shared INSTANCE. Its static initializer starts a FieldDescriptor for
 * "identifyLanguageConfidenceThreshold", chains "identifyAllLanguagesConfidenceThreshold" and then
 * "confidenceThreshold" through d2_2.s with jr0 objects whose E is 1 and 2, and finishes with
 * d2_2.w and a jr0 whose E is 3.
 */
package app.util2;

import com.google.android.gms.internal.ads.jr0;

public final class LanguageThresholdEncoder implements encoding.EventEncoder {
    public static final LanguageThresholdEncoder INSTANCE = new LanguageThresholdEncoder();

    static {
        descriptors.FieldDescriptor fieldDescriptor = new descriptors.FieldDescriptor("identifyLanguageConfidenceThreshold");
        jr0 tag1 = new jr0(15, 0);
        tag1.E = 1;
        fieldDescriptor = com.google.android.gms.internal.play_billing.d2_2.s(tag1, fieldDescriptor, "identifyAllLanguagesConfidenceThreshold");
        jr0 tag2 = new jr0(15, 0);
        tag2.E = 2;
        fieldDescriptor = com.google.android.gms.internal.play_billing.d2_2.s(tag2, fieldDescriptor, "confidenceThreshold");
        jr0 tag3 = new jr0(15, 0);
        tag3.E = 3;
        com.google.android.gms.internal.play_billing.d2_2.w(tag3, fieldDescriptor);
    }

    @Override
    public final void encode(Object value, Object output) {
        // value goes to d2_2.z first; output must be an EventWriter or the cast throws
        // ClassCastException.
        com.google.android.gms.internal.play_billing.d2_2.z(value);
        encoding.EventWriter writer = (encoding.EventWriter) output;
        throw null;
    }
}
