package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The download notifications' channel, "DOWNLOAD_CHANNEL_ID": low importance, without sound,
 * vibration or badge, since the progress notification is redrawn every second.
 */
public final class NioFileOps {
    private NioFileOps() {
    }

    public static NotificationChannel createChannel() {
        return new NotificationChannel("DOWNLOAD_CHANNEL_ID", "Downloads", NotificationManager.IMPORTANCE_LOW);
    }

    public static void configureChannel(NotificationChannel channel) {
        channel.setDescription("Download progress");
        channel.setSound(null, null);
        channel.enableVibration(false);
        channel.setShowBadge(false);
    }
}
