/*
 * Provides one shared EventEncoder whose static initializer builds a single FieldDescriptor named
 * errorCode and hands it straight to d2_2.w with a jr0 whose E is 1, with no d2_2.s step. In
 * encode, obj goes to d2_2.z before writer is cast.
 */
package app.util2;

import com.google.android.gms.internal.ads.jr0;
import com.google.android.gms.internal.play_billing.d2_2;
import descriptors.FieldDescriptor;
import encoding.EventEncoder;
import encoding.EventWriter;

public final class ErrorCodeSchema
        implements EventEncoder {
    public static final ErrorCodeSchema INSTANCE = new ErrorCodeSchema();

    public ErrorCodeSchema() {
    }

    @Override
    public void encode(Object obj, Object writer) {
        d2_2.z(obj);
        EventWriter eventWriter = (EventWriter) writer;
        throw null;
    }

    static {
        FieldDescriptor builder = new FieldDescriptor("errorCode");
        jr0 tag1 = new jr0(15, 0);
        tag1.E = 1;
        d2_2.w(tag1, builder);
    }
}
