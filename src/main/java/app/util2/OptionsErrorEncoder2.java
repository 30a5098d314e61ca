/*
 * EventEncoder exposed as one shared INSTANCE. Its static initializer starts a FieldDescriptor for
 * "options", passes it to d2_2.s with a jr0 whose E is 1 and the name "errorCode", and hands the
 * result to d2_2.w with a jr0 whose E is 2.
 */
package app.util2;

import com.google.android.gms.internal.ads.jr0;

public final class OptionsErrorEncoder2 implements encoding.EventEncoder {
    public static final OptionsErrorEncoder2 INSTANCE = new OptionsErrorEncoder2();

    static {
        descriptors.FieldDescriptor fieldDescriptor = new descriptors.FieldDescriptor("options");
        jr0 tag1 = new jr0(15, 0);
        tag1.E = 1;
        fieldDescriptor = com.google.android.gms.internal.play_billing.d2_2.s(tag1, fieldDescriptor, "errorCode");
        jr0 tag2 = new jr0(15, 0);
        tag2.E = 2;
        com.google.android.gms.internal.play_billing.d2_2.w(tag2, fieldDescriptor);
    }

    @Override
    public final void encode(Object value, Object output) {
        // value goes to d2_2.z first; output must be an EventWriter or the cast throws
        // ClassCastException.
        com.google.android.gms.internal.play_billing.d2_2.z(value);
        encoding.EventWriter writer = (encoding.EventWriter) output;
        throw null;
    }
}
