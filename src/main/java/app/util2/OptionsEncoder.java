/*
 * Provides one shared EventEncoder; its static initializer hands the options descriptor, a jr0
 * with E = 1 and the name errorCode to d2_2.s, then passes the returned descriptor and a second
 * jr0 with E = 2 to d2_2.w.
 */
package app.util2;

import com.google.android.gms.internal.ads.jr0;
import com.google.android.gms.internal.play_billing.d2_2;

import descriptors.FieldDescriptor;
import encoding.EventEncoder;
import encoding.EventWriter;

public final class OptionsEncoder implements EventEncoder {
    public static final OptionsEncoder INSTANCE = new OptionsEncoder();

    static {
        FieldDescriptor builder = new FieldDescriptor("options");
        jr0 builder2 = new jr0(15, 0);
        builder2.E = 1;
        FieldDescriptor s = d2_2.s(builder2, builder, "errorCode");
        jr0 builder4 = new jr0(15, 0);
        builder4.E = 2;
        d2_2.w(builder4, s);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        d2_2.z(obj);
        EventWriter EventWriter = (EventWriter) obj2;
        throw null;
    }
}
