/*
 * Builds an errorCode field descriptor once, at class load, and passes it with a jr0 tag to
 * d2_2.w. It also exposes a shared encoder instance that takes an EventWriter as its context.
 */
package app.util2;

import com.google.android.gms.internal.ads.jr0;
import com.google.android.gms.internal.play_billing.d2_2;

public final class ErrorCodeEncoder2 implements encoding.EventEncoder {

    public static final ErrorCodeEncoder2 instance = new ErrorCodeEncoder2();

    static {
        descriptors.FieldDescriptor errorCodeField = new descriptors.FieldDescriptor("errorCode");
        // The tag's E is set to 1 before the tag is handed on with the descriptor.
        jr0 tag1 = new jr0(15, 0);
        tag1.E = 1;
        d2_2.w(tag1, errorCodeField);
    }

    @Override
    public final void encode(Object value, Object context) {
        d2_2.z(value);
        encoding.EventWriter encoderContext = (encoding.EventWriter) context;
        throw null;
    }
}
