/*
 * Event encoder for logEventKey, eventCount and inferenceDurationStats, shared through INSTANCE.
 * Its static block chains the three field descriptors and pairs them with tag objects whose E is
 * 1, 2 and 3, in that order.
 */
package app.util2;

import com.google.android.gms.internal.ads.jr0;
import com.google.android.gms.internal.play_billing.d2_2;
import descriptors.FieldDescriptor;
import encoding.EventEncoder;
import encoding.EventWriter;

public final class EventCountEncoder implements EventEncoder {
    public static final EventCountEncoder INSTANCE = new EventCountEncoder();

    static {
        FieldDescriptor logEventKey = new FieldDescriptor("logEventKey");
        jr0 firstTag = new jr0(15, 0);
        firstTag.E = 1;
        // Each d2_2.s call takes the current tag and descriptor plus the next field's name, and
        // returns the next descriptor; the chain ends with d2_2.w.
        FieldDescriptor eventCount = d2_2.s(firstTag, logEventKey, "eventCount");
        jr0 secondTag = new jr0(15, 0);
        secondTag.E = 2;
        FieldDescriptor inferenceDurationStats = d2_2.s(secondTag, eventCount, "inferenceDurationStats");
        jr0 thirdTag = new jr0(15, 0);
        thirdTag.E = 3;
        d2_2.w(thirdTag, inferenceDurationStats);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        d2_2.z(obj);
        EventWriter eventWriter = (EventWriter) obj2;
        throw null;
    }
}
