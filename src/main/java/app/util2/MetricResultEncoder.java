/*
 * Event encoder for a metric field and a result field, shared through INSTANCE. Its static block
 * chains their descriptors through d2_2.s and pairs them with tag objects whose E is 1 and 2.
 */
package app.util2;

import com.google.android.gms.internal.ads.jr0;
import com.google.android.gms.internal.play_billing.d2_2;
import descriptors.FieldDescriptor;
import encoding.EventEncoder;
import encoding.EventWriter;

public final class MetricResultEncoder implements EventEncoder {
    public static final MetricResultEncoder INSTANCE = new MetricResultEncoder();

    static {
        FieldDescriptor metric = new FieldDescriptor("metric");
        jr0 firstTag = new jr0(15, 0);
        firstTag.E = 1;
        // The first tag goes with the metric descriptor; the result descriptor comes back for the
        // second tag.
        FieldDescriptor result = d2_2.s(firstTag, metric, "result");
        jr0 secondTag = new jr0(15, 0);
        secondTag.E = 2;
        d2_2.w(secondTag, result);
    }

    @Override
    public final void encode(Object o, Object obj2) {
        // o is passed to d2_2.z before obj2 is cast to EventWriter.
        d2_2.z(o);
        EventWriter eventWriter = (EventWriter) obj2;
        throw null;
    }
}
