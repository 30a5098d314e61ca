/*
 * Handles the outcome of a QR scan for the remote-service dialog. A failure routes to
 * AppHelper.installQrModule with two error dialogs. A success reverses the scanned text and
 * Base64-decodes it, finds the device's local IP (Wi-Fi or hotspot), and builds a URL carrying
 * that address, a device name and random ids. It registers a placeholder MediaFormat in
 * IoUtils.instance.items, schedules a one-shot progress check after 10 seconds, updates the dialog
 * on the UI thread and sends the request on a secondary executor.
 */
package brivelin.app.main;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;


public final class QrScanSuccessListener implements v7.f_2, v7.e_2 {
    public final RemoteDia dialog;

    public QrScanSuccessListener(RemoteDia activity) {
        this.dialog = activity;
    }

    @Override
    public void M(final Exception e) {
        // On scan failure, installQrModule gets two dialogs: one asking to scan again and one reporting
        // that the module failed to install.
        AppHelper.installQrModule(dialog, new ErrorDialogTask(dialog, "QR SCANNER",
                "Please click the QR SCANNER button again"), new ErrorDialogTask(dialog, "Error",
                "QR SCANNER module failed to install. Please restart the app again."));
        e.printStackTrace();
    }

    @Override
    public void onSuccess(Object o) {
        final RemoteDia activity = dialog;
        final ia.a_2 barcode = (ia.a_2) o;

        // IoUtils.instance is needed below for useHttps and items, so the scan stops
        // here without it.
        if (IoUtils.instance == null) {
            RemoteDia.showSimpleAlert(activity, "Error", "Remote Service is no longer running, please start " +
                    "the Remote Service first to proceed!", "ok", false, false);
            return;
        }

        final String url = barcode.a.a.F;
        // A scan without text ends silently, with no dialog.
        if (url == null) return;

        // the scanned text is reversed Base64
        final String[] codes = url.split("");
        // Joining every character with commas and then splitting, reversing and concatenating
        // reverses the text, e.g. "abc" becomes "a,b,c", then [c,b,a], then "cba".
        final StringBuilder sb = new StringBuilder();
        final int dist = 2;
        if (codes.length > 0) {
            sb.append(codes[0]);
            for (int i = 1; i < codes.length; ++i) {
                sb.append(',');
                sb.append(codes[i]);
            }
        }
        String surl = sb.toString();
        if (surl.startsWith(","))
            surl = surl.substring(1);
        if (surl.endsWith(","))
            surl = surl.substring(0, surl.length() - dist);

        final List<String> headers = Arrays.asList(surl.split(","));
        Collections.reverse(headers);
        sb.setLength(0);
        for (final String s : headers) sb.append(s);

        final String base;
        try {
            base = new String(Base64.decode(sb.toString(), Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException ex) {
            // Text that is not valid Base64 stops the handler silently.
            return;
        }
        if (base == null) return;

        final String source;
        final String ssid;
        final String localIpAddress;
        {
            final ConnectivityManager mgr = (ConnectivityManager)
                    activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            final NetworkInfo wifi = mgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // determine running network
            if (wifi != null && wifi.isConnectedOrConnecting()) {
                final WifiManager wifiManager = (WifiManager) activity.getApplicationContext().
                        getSystemService(Context.WIFI_SERVICE);
                final WifiInfo w = wifiManager.getConnectionInfo();
                localIpAddress = Formatter.formatIpAddress(w.getIpAddress());
                final String wName = w.getSSID();
                // WifiInfo.getSSID() may wrap the name in double quotes; they are stripped only
                // when both are present, e.g. "\"Home\"" becomes Home.
                ssid = wName.length() >= 2 && wName.startsWith("\"") && wName.endsWith("\"")
                        ? wName.substring(1, wName.length() - 1) : wName;
                source = "wifi";
            } else {
                localIpAddress = AppHelper.getLocalIpAddress();
                // Without Wi-Fi, a non-empty address from getLocalIpAddress() is taken as a
                // hotspot; an empty one leads to the alert below.
                source = !localIpAddress.isEmpty() ? "hotspot" : "unknown";
                ssid = null;
            }
        }

        if (localIpAddress.isEmpty()) {
            RemoteDia.showSimpleAlert(activity, "IMPORTANT", "Either connect both devices to a Wi-Fi network, or create a " +
                    "Wi-Fi hotspot from your phone, and let your laptop/computer connect to your hotspot " +
                    "first, and then re-scan the QR code again.", "OK",
                    false, false);
            return;
        }

        final String deviceName = IoUtils.deviceName();
        final HashMap requestMap = HashOrDefault.entries;

        final SecureRandom random = new SecureRandom();
        // The id is shifted so that it leaves remainder 265 modulo 7834, e.g. 1000000 has
        // remainder 5082, is lowered by 4817 to 995183, and 995183 % 7834 is 265; the shift can
        // take it below 1000000.
        int downloadId = random.nextInt(99999999) + 1000000;
        int t = downloadId % 7834;
        int hash = 265;
        if (t != hash) downloadId -= t - hash;

        final int clientId = random.nextInt(99999999) + 1000000;
        final double sid = random.nextDouble();

        // The URL is assembled from base followed by server, source, name, t (downloadId),
        // response, sid and cid values; the IP address and device name are URI-encoded.
        String m_url = r3.c_2.h(com.google.android.gms.internal.play_billing.d2_2.o(base, "&server=").
                append(Uri.encode(localIpAddress)).append("&source=")
                .append(source).append("&name=").append(Uri.encode(deviceName))
                .append("&t="), downloadId, "&response=write") + "&sid=" + sid + "&cid=" + clientId;

        if (ssid != null)
            m_url = com.google.android.gms.internal.play_billing.d2_2.o(m_url, "&ssid=")
                    .append(Uri.encode(ssid)).toString();

        // A scheme is added only when the text lacks one, using https when
        // IoUtils.instance.useHttps is set.
        final String u = m_url.startsWith("http") ? m_url :
                "http" + (IoUtils.instance.useHttps ? "s" : "") + "://" + m_url;

        final String fullUrl = com.google.android.gms.internal.play_billing.d2_2.l(u, "&hdvideo=true");

        // The placeholder carries the same downloadId, clientId and sid as the URL.
        final MediaFormat placeholderFormat = new MediaFormat(downloadId, clientId, sid);
        IoUtils.instance.items.add(placeholderFormat);

        final Timer timer = new Timer();
        final DownloadProgressTask progressTask = new DownloadProgressTask(2, placeholderFormat);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    progressTask.run();
                } finally {
                    // Cancelling in finally ends the timer's thread after the single run, even
                    // when progressTask throws.
                    timer.cancel();
                }
            }
        }, 10_000);

        if (!app.work.AppHelper.isActivityGone(activity)) {
            activity.runOnUiThread(new TaskRunnable(2, activity));
        }

        final ExecutorService ioService = AppHelper.getSecondaryExecutor();
        final TaskRunnable task = new TaskRunnable(3, fullUrl);
        ((ThreadPoolExecutor) ioService).execute(task);
    }
}
