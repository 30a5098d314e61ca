/*
 * Provides one shared EventEncoder; when the class initializes, it creates the identifiedLanguage
 * FieldDescriptor and gives it to d2_2.w together with a jr0 constructed as (15, 0) and then given
 * E = 1.
 */
package app.util2;

import com.google.android.gms.internal.ads.jr0;
import com.google.android.gms.internal.play_billing.d2_2;

import descriptors.FieldDescriptor;
import encoding.EventEncoder;
import encoding.EventWriter;

/**
 * Encoder with the single field {@code identifiedLanguage}.
 */
public final class LanguageIdEncoder implements EventEncoder {
    public static final LanguageIdEncoder INSTANCE = new LanguageIdEncoder();

    static {
        FieldDescriptor builder = new FieldDescriptor("identifiedLanguage");
        jr0 builder2 = new jr0(15, 0);
        builder2.E = 1;
        d2_2.w(builder2, builder);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        d2_2.z(obj);
        EventWriter EventWriter = (EventWriter) obj2;
        throw null;
    }
}
