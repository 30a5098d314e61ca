/*
 * Builds three chained field descriptors once, at class load: inferenceCommonLogEvent, then
 * options, then imageInfo. Each d2_2.s call takes a jr0 tag, the descriptor before it and the next
 * field name, and its result feeds the next step. The chain ends with d2_2.w. A shared encoder
 * instance is exposed for EventWriter contexts.
 */
package app.util2;

import com.google.android.gms.internal.ads.jr0;
import com.google.android.gms.internal.play_billing.d2_2;

public final class InferenceLogEncoder implements encoding.EventEncoder {

    public static final InferenceLogEncoder instance = new InferenceLogEncoder();

    static {
        descriptors.FieldDescriptor inferenceCommonLogEventField = new descriptors.FieldDescriptor("inferenceCommonLogEvent");
        // Each tag's E is set to its position in the chain, 1 to 3, before the tag is handed on.
        jr0 tag1 = new jr0(15, 0);
        tag1.E = 1;
        descriptors.FieldDescriptor optionsField = d2_2.s(tag1, inferenceCommonLogEventField, "options");
        jr0 tag2 = new jr0(15, 0);
        tag2.E = 2;
        descriptors.FieldDescriptor imageInfoField = d2_2.s(tag2, optionsField, "imageInfo");
        jr0 tag3 = new jr0(15, 0);
        tag3.E = 3;
        d2_2.w(tag3, imageInfoField);
    }

    @Override
    public final void encode(Object value, Object context) {
        d2_2.z(value);
        encoding.EventWriter encoderContext = (encoding.EventWriter) context;
        throw null;
    }
}
