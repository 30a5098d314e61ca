/*
 * Supplies a singleton event encoder whose static initializer builds one descriptor chain over
 * five field names, numbering their jr0 tags 1 through 5.
 */
package app.util2;

import encoding.EventEncoder;
import encoding.EventWriter;
import com.google.android.gms.internal.ads.jr0;

/**
 * Encoder registering the fields durationMs, handledErrors, partiallyHandledErrors,
 * unhandledErrors and httpResponseCode.
 */
public final class ErrorStatsEncoder implements EventEncoder {
    public static final ErrorStatsEncoder INSTANCE = new ErrorStatsEncoder();

    static {
        // Order matters: durationMs pairs with E = 1 and httpResponseCode with E = 5. Each d2_2.s
        // call takes the tag for the field just added plus the next name, and its returned
        // descriptor feeds the following step.
        descriptors.FieldDescriptor descriptor = new descriptors.FieldDescriptor("durationMs");
        jr0 tag1 = new jr0(15, 0);
        tag1.E = 1;
        descriptor = com.google.android.gms.internal.play_billing.d2_2.s(tag1, descriptor, "handledErrors");
        jr0 tag2 = new jr0(15, 0);
        tag2.E = 2;
        descriptor = com.google.android.gms.internal.play_billing.d2_2.s(tag2, descriptor, "partiallyHandledErrors");
        jr0 tag3 = new jr0(15, 0);
        tag3.E = 3;
        descriptor = com.google.android.gms.internal.play_billing.d2_2.s(tag3, descriptor, "unhandledErrors");
        jr0 tag4 = new jr0(15, 0);
        tag4.E = 4;
        descriptor = com.google.android.gms.internal.play_billing.d2_2.s(tag4, descriptor, "httpResponseCode");
        jr0 tag5 = new jr0(15, 0);
        tag5.E = 5;
        // The last tag, for httpResponseCode, goes to d2_2.w instead of s because no further name
        // follows.
        com.google.android.gms.internal.play_billing.d2_2.w(tag5, descriptor);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        com.google.android.gms.internal.play_billing.d2_2.z(obj);
        EventWriter eventWriter = (EventWriter) obj2;
        throw null;
    }
}
