/*
 * Supplies a singleton event encoder whose static initializer registers a single field.
 */
package app.util2;

import encoding.EventEncoder;
import encoding.EventWriter;
import com.google.android.gms.internal.ads.jr0;

/**
 * Encoder registering the field optionsType.
 */
public final class OptionsTypeEncoder implements EventEncoder {
    public static final OptionsTypeEncoder INSTANCE = new OptionsTypeEncoder();

    static {
        // With only one name there is no d2_2.s step; tag 1 goes directly to d2_2.w with this
        // descriptor.
        descriptors.FieldDescriptor descriptor = new descriptors.FieldDescriptor("optionsType");
        jr0 tag1 = new jr0(15, 0);
        tag1.E = 1;
        com.google.android.gms.internal.play_billing.d2_2.w(tag1, descriptor);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        com.google.android.gms.internal.play_billing.d2_2.z(obj);
        EventWriter eventWriter = (EventWriter) obj2;
        throw null;
    }
}
