package app.convert;

import android.app.NotificationChannel;

/**
 * Builds the notification channels of the app's foreground services.
 */
public final class NotificationChannelHelper {

    private NotificationChannelHelper() {
    }

    /** The conversion channel, "CONVERSION_CHANNEL_ID", at the given importance. */
    public static NotificationChannel createChannel(int importance) {
        return new NotificationChannel("CONVERSION_CHANNEL_ID", "Conversion", importance);
    }

    /** Conversion progress is silent: it updates often. */
    public static void setupChannel(NotificationChannel channel) {
        channel.setDescription("Video and audio conversion progress");
        channel.setSound(null, null);
        channel.enableVibration(false);
    }

    /** The Wi-Fi transfer server channel, "SERVER_CHANNEL_ID". */
    public static NotificationChannel newServerChannel() {
        return new NotificationChannel("SERVER_CHANNEL_ID", "Computer access", android.app.NotificationManager.IMPORTANCE_LOW);
    }

    public static void configureServerChannel(NotificationChannel channel) {
        channel.setDescription("Laptop/computer access service");
        channel.setSound(null, null);
    }

    /** The clipboard watcher channel, "NOTI_CHANNEL_ID_FB". */
    public static NotificationChannel newClipboardChannel() {
        return new NotificationChannel("NOTI_CHANNEL_ID_FB", "Clipboard", android.app.NotificationManager.IMPORTANCE_LOW);
    }

    public static void configureClipboardChannel(NotificationChannel channel) {
        channel.setDescription("Clipboard link watcher");
        channel.setSound(null, null);
    }
}
