// Stand-in for an R8-merged helper class the app calls com.bumptech.glide.d_2: Media3's
// Assertions (c, d, g, h) and androidx.core's ServiceCompat.startForeground (v).
package com.bumptech.glide;

import android.app.Notification;
import android.app.Service;
import android.os.Build;

public final class d_2 {

    private d_2() {
    }

    /** Assertions.checkArgument(expression, message) */
    public static void c(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Assertions.checkArgument(expression) */
    public static void d(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** Assertions.checkState(expression) */
    public static void g(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** Assertions.checkNotNull(reference) */
    public static <T> T h(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** ServiceCompat.startForeground(service, id, notification, foregroundServiceType) */
    public static void v(Service service, int id, Notification notification, int foregroundServiceType) {
        if (Build.VERSION.SDK_INT >= 29) {
            service.startForeground(id, notification, foregroundServiceType);
        } else {
            service.startForeground(id, notification);
        }
    }
}
