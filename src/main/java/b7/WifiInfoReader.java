package b7;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

/**
 * Reads the Wi-Fi state once, at construction: whether Wi-Fi is connected, the network's name
 * (null when not on Wi-Fi or when it cannot be read, e.g. without the location permission) and
 * the phone's address on it.
 */
public final class WifiInfoReader {
    public boolean wifiConnected;
    public String ssid;
    public String ip;

    public WifiInfoReader(Context context) {
        Context app = context.getApplicationContext();
        ConnectivityManager mgr = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = mgr != null ? mgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null;
        wifiConnected = wifi != null && wifi.isConnectedOrConnecting();
        if (!wifiConnected) {
            return;
        }
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager != null ? wifiManager.getConnectionInfo() : null;
        if (info == null) {
            return;
        }
        ip = Formatter.formatIpAddress(info.getIpAddress());
        String name = info.getSSID();
        // getSSID wraps a readable name in double quotes; an unreadable one is "<unknown ssid>".
        if (name != null && name.length() > 1 && name.startsWith("\"") && name.endsWith("\"")) {
            ssid = name.substring(1, name.length() - 1);
        }
    }
}
