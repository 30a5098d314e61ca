/*
 * Event encoder for a single errorCode field, shared through INSTANCE. Its static setup matches
 * ErrorCodeEncoder: one descriptor, paired with a tag object whose E is 1.
 */
package app.util2;

import com.google.android.gms.internal.ads.jr0;
import com.google.android.gms.internal.play_billing.d2_2;
import descriptors.FieldDescriptor;
import encoding.EventEncoder;
import encoding.EventWriter;

public final class ErrorCodeStatusEncoder implements EventEncoder {
    public static final ErrorCodeStatusEncoder INSTANCE = new ErrorCodeStatusEncoder();

    static {
        FieldDescriptor errorCode = new FieldDescriptor("errorCode");
        jr0 firstTag = new jr0(15, 0);
        firstTag.E = 1;
        d2_2.w(firstTag, errorCode);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // obj goes to d2_2.z before obj2 is cast to EventWriter, so a wrong writer type fails only
        // after that call.
        d2_2.z(obj);
        EventWriter eventWriter = (EventWriter) obj2;
        throw null;
    }
}
