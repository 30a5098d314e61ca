/*
 * Event encoder for a single errorCode field, shared through INSTANCE. The static block pairs that
 * field's descriptor with a tag object whose E is 1.
 */
package app.util2;

import com.google.android.gms.internal.ads.jr0;
import com.google.android.gms.internal.play_billing.d2_2;
import descriptors.FieldDescriptor;
import encoding.EventEncoder;
import encoding.EventWriter;

public final class ErrorCodeEncoder implements EventEncoder {
    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

    static {
        FieldDescriptor errorCode = new FieldDescriptor("errorCode");
        // E is set before the tag goes to d2_2.w, so the descriptor is paired with the value 1.
        jr0 firstTag = new jr0(15, 0);
        firstTag.E = 1;
        d2_2.w(firstTag, errorCode);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // obj goes to d2_2.z first, and obj2 is cast to EventWriter, so a non-EventWriter second
        // argument fails with ClassCastException.
        d2_2.z(obj);
        EventWriter eventWriter = (EventWriter) obj2;
        throw null;
    }
}
