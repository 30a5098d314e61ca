/*
 * Provides one shared EventEncoder whose static initializer chains FieldDescriptor steps named
 * inferenceCommonLogEvent, options and imageInfo. Each jr0 gets E set to 1, 2 and 3 in turn.
 */
package app.util2;

import com.google.android.gms.internal.ads.jr0;
import com.google.android.gms.internal.play_billing.d2_2;
import descriptors.FieldDescriptor;
import encoding.EventEncoder;
import encoding.EventWriter;

public final class CommonLogEventSchema
        implements EventEncoder {
    public static final CommonLogEventSchema INSTANCE = new CommonLogEventSchema();

    public CommonLogEventSchema() {
    }

    @Override
    public void encode(Object obj, Object writer) {
        d2_2.z(obj);
        EventWriter eventWriter = (EventWriter) writer;
        throw null;
    }


    static {
        // Each d2_2.s call receives the descriptor returned by the step before it, so moving a
        // step changes what every later call gets; d2_2.w receives the final one.
        FieldDescriptor builder = new FieldDescriptor("inferenceCommonLogEvent");
        jr0 tag1 = new jr0(15, 0);
        tag1.E = 1;
        FieldDescriptor optionsField = d2_2.s(tag1, builder, "options");
        jr0 tag2 = new jr0(15, 0);
        tag2.E = 2;
        FieldDescriptor imageInfoField = d2_2.s(tag2, optionsField, "imageInfo");
        jr0 tag3 = new jr0(15, 0);
        tag3.E = 3;
        d2_2.w(tag3, imageInfoField);
    }
}
