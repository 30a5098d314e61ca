/*
 * Supplies a singleton event encoder whose static initializer chains three field names with jr0
 * tags numbered 1 to 3.
 */
package app.util2;

import encoding.EventEncoder;
import encoding.EventWriter;
import com.google.android.gms.internal.ads.jr0;

/**
 * Encoder registering the fields logEventKey, eventCount and inferenceDurationStats.
 */
public final class InferenceStatsEncoder implements EventEncoder {
    public static final InferenceStatsEncoder INSTANCE = new InferenceStatsEncoder();

    static {
        // The descriptor variable is reassigned at each step, so every d2_2.s call extends the
        // chain returned by the previous one. The final tag, for inferenceDurationStats, goes to
        // d2_2.w.
        descriptors.FieldDescriptor descriptor = new descriptors.FieldDescriptor("logEventKey");
        jr0 tag1 = new jr0(15, 0);
        tag1.E = 1;
        descriptor = com.google.android.gms.internal.play_billing.d2_2.s(tag1, descriptor, "eventCount");
        jr0 tag2 = new jr0(15, 0);
        tag2.E = 2;
        descriptor = com.google.android.gms.internal.play_billing.d2_2.s(tag2, descriptor, "inferenceDurationStats");
        jr0 tag3 = new jr0(15, 0);
        tag3.E = 3;
        com.google.android.gms.internal.play_billing.d2_2.w(tag3, descriptor);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        com.google.android.gms.internal.play_billing.d2_2.z(obj);
        EventWriter eventWriter = (EventWriter) obj2;
        throw null;
    }
}
