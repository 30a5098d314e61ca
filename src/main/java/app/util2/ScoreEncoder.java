/*
 * Supplies a singleton event encoder whose static initializer registers two fields with jr0 tags 1
 * and 2.
 */
package app.util2;

import encoding.EventEncoder;
import encoding.EventWriter;
import com.google.android.gms.internal.ads.jr0;

/**
 * Encoder registering the fields scoreType and score.
 */
public final class ScoreEncoder implements EventEncoder {
    public static final ScoreEncoder INSTANCE = new ScoreEncoder();

    static {
        // Tag 1 for scoreType goes into d2_2.s together with the name score. Tag 2, for score,
        // then closes the chain in d2_2.w.
        descriptors.FieldDescriptor descriptor = new descriptors.FieldDescriptor("scoreType");
        jr0 tag1 = new jr0(15, 0);
        tag1.E = 1;
        descriptor = com.google.android.gms.internal.play_billing.d2_2.s(tag1, descriptor, "score");
        jr0 tag2 = new jr0(15, 0);
        tag2.E = 2;
        com.google.android.gms.internal.play_billing.d2_2.w(tag2, descriptor);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        com.google.android.gms.internal.play_billing.d2_2.z(obj);
        EventWriter eventWriter = (EventWriter) obj2;
        throw null;
    }
}
