// Stand-in for androidx.media3.common.AudioAttributes.Api32 (the app calls it k1.e_2).
package k1;

import android.media.AudioAttributes;

public final class e_2 {

    private e_2() {
    }

    /** setSpatializationBehavior */
    public static void a(AudioAttributes.Builder builder, int spatializationBehavior) {
        builder.setSpatializationBehavior(spatializationBehavior);
    }
}
