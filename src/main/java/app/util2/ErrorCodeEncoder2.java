package app.util2;

import com.google.android.gms.internal.ads.jr0;
import com.google.android.gms.internal.play_billing.d2_2;

public final class ErrorCodeEncoder2 implements n9.d_2 {

    public static final ErrorCodeEncoder2 instance = new ErrorCodeEncoder2();

    static {
        k3.m0_2 errorCodeField = new k3.m0_2("errorCode");
        jr0 tag1 = new jr0(15, 0);
        tag1.E = 1;
        d2_2.w(tag1, errorCodeField);
    }

    @Override
    public final void a(Object value, Object context) {
        d2_2.z(value);
        n9.e_2 encoderContext = (n9.e_2) context;
        throw null;
    }
}
