/*
 * Provides one shared EventEncoder whose static initializer handles the names modelType,
 * isDownloaded and modelName, paired with jr0 objects whose E values are 1, 2 and 3. Each d2_2.s
 * call takes a jr0, the prior descriptor and the next name and returns the descriptor for the next
 * step; the last pair goes to d2_2.w.
 */
package app.util2;

import com.google.android.gms.internal.ads.jr0;
import com.google.android.gms.internal.play_billing.d2_2;

import descriptors.FieldDescriptor;
import encoding.EventEncoder;
import encoding.EventWriter;

public final class ModelInfoEncoder implements EventEncoder {
    public static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();

    static {
        FieldDescriptor builder = new FieldDescriptor("modelType");
        jr0 builder2 = new jr0(15, 0);
        builder2.E = 1;
        FieldDescriptor builder3 = d2_2.s(builder2, builder, "isDownloaded");
        jr0 builder4 = new jr0(15, 0);
        builder4.E = 2;
        FieldDescriptor builder5 = d2_2.s(builder4, builder3, "modelName");
        jr0 builder6 = new jr0(15, 0);
        builder6.E = 3;
        d2_2.w(builder6, builder5);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        d2_2.z(obj);
        EventWriter EventWriter = (EventWriter) obj2;
        throw null;
    }
}
