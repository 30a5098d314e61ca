/*
 * Exposes one shared encoder for a language event with two fields, language numbered 1 and
 * inferenceCommonLogEvent numbered 2. Both are chained once at class load.
 */
package app.util2;

import com.google.android.gms.internal.ads.jr0;

public final class LanguageEventEncoder implements encoding.EventEncoder {
    public static final LanguageEventEncoder INSTANCE = new LanguageEventEncoder();

    // builds the field descriptors with their field numbers
    static {
        descriptors.FieldDescriptor languageField = new descriptors.FieldDescriptor("language");
        // The tag's number goes in E after construction, and d2_2.s then takes it with the
        // language descriptor and the next name.
        jr0 languageTag = new jr0(15, 0);
        languageTag.E = 1;
        descriptors.FieldDescriptor inferenceCommonLogEventField = com.google.android.gms.internal.play_billing.d2_2.s(languageTag, languageField, "inferenceCommonLogEvent");
        jr0 inferenceCommonLogEventTag = new jr0(15, 0);
        inferenceCommonLogEventTag.E = 2;
        com.google.android.gms.internal.play_billing.d2_2.w(inferenceCommonLogEventTag, inferenceCommonLogEventField);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        com.google.android.gms.internal.play_billing.d2_2.z(obj);
        encoding.EventWriter writer = (encoding.EventWriter) obj2;
        throw null;
    }
}
