package app.util2;

import com.google.android.gms.internal.ads.jr0;
import com.google.android.gms.internal.play_billing.d2_2;

public final class InferenceLogEncoder implements n9.d_2 {

    public static final InferenceLogEncoder instance = new InferenceLogEncoder();

    static {
        k3.m0_2 inferenceCommonLogEventField = new k3.m0_2("inferenceCommonLogEvent");
        jr0 tag1 = new jr0(15, 0);
        tag1.E = 1;
        k3.m0_2 optionsField = d2_2.s(tag1, inferenceCommonLogEventField, "options");
        jr0 tag2 = new jr0(15, 0);
        tag2.E = 2;
        k3.m0_2 imageInfoField = d2_2.s(tag2, optionsField, "imageInfo");
        jr0 tag3 = new jr0(15, 0);
        tag3.E = 3;
        d2_2.w(tag3, imageInfoField);
    }

    @Override
    public final void a(Object value, Object context) {
        d2_2.z(value);
        n9.e_2 encoderContext = (n9.e_2) context;
        throw null;
    }
}
