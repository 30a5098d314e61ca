// Stand-in for androidx.media3.common.AudioAttributes.Api29 (the app calls it k1.d_2).
package k1;

import android.media.AudioAttributes;

public final class d_2 {

    private d_2() {
    }

    /** setAllowedCapturePolicy */
    public static void a(AudioAttributes.Builder builder, int allowedCapturePolicy) {
        builder.setAllowedCapturePolicy(allowedCapturePolicy);
    }
}
