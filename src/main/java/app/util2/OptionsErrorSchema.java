/*
 * Provides one shared EventEncoder whose static initializer chains a FieldDescriptor named options
 * into an errorCode step, the same chain as OptionsCodeSchema. The jr0 objects get E values 1 and
 * 2, and d2_2.w receives the last result. In encode, obj goes to d2_2.z first.
 */
package app.util2;

import com.google.android.gms.internal.ads.jr0;
import com.google.android.gms.internal.play_billing.d2_2;
import descriptors.FieldDescriptor;
import encoding.EventEncoder;
import encoding.EventWriter;

public final class OptionsErrorSchema
        implements EventEncoder {
    public static final OptionsErrorSchema INSTANCE = new OptionsErrorSchema();

    public OptionsErrorSchema() {
    }

    @Override
    public void encode(Object obj, Object writer) {
        d2_2.z(obj);
        EventWriter eventWriter = (EventWriter) writer;
        throw null;
    }

    static {
        FieldDescriptor builder = new FieldDescriptor("options");
        jr0 tag1 = new jr0(15, 0);
        tag1.E = 1;
        FieldDescriptor errorCodeField = d2_2.s(tag1, builder, "errorCode");
        jr0 tag2 = new jr0(15, 0);
        tag2.E = 2;
        d2_2.w(tag2, errorCodeField);
    }
}
