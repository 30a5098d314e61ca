package brivelin.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The Wi-Fi transfer: RemoteDia's QR SCANNER button starts HttpMyService, whose server on the
 * app's port answers a computer's requests; the scanned code pairs; the notification stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpMyServiceTest {

    /**
     * The application Robolectric gives each test; its shadow records started and stopped
     * services, which startFromRemoteDia and the stop check read back.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept by startFromRemoteDia so the pairing test can check afterwards that the steps screen
     * finished.
     */
    private RemoteDia dia;

    /** Opens the transfer steps and presses QR SCANNER; the service starts with the app's intent. */
    private ServiceController<HttpMyService> startFromRemoteDia() {
        // The "remote_transfer" extra makes RemoteDia show the transfer steps, which hold the QR
        // button clicked next.
        Intent open = new Intent(app, RemoteDia.class).putExtra("intent_which", "remote_transfer");
        dia = Robolectric.buildActivity(RemoteDia.class, open).setup().get();
        dia.findViewById(R.id.remote_transfer_qr).performClick();
        // Robolectric records a started service but does not run it, so the queued intent is taken
        // here and must carry the remote action before buildService runs it.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("intent_action_remote", start.getStringExtra("intent_action"));
        // create followed by startCommand follows the order the system uses for a first start,
        // with flags 0 and start id 1.
        ServiceController<HttpMyService> service =
                Robolectric.buildService(HttpMyService.class, start).create().startCommand(0, 1);
        // Idling the main looper runs work the service posted during its start before the test
        // sends any request.
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    private static HttpURLConnection request(String method, String path, String... headers) throws Exception {
        // The port is fixed, so a server left running by an earlier test would hold it;
        // stopLeftServer frees it after each test.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:10393" + path).openConnection();
        c.setRequestMethod(method);
        // Headers are passed as name, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the unpaired name.
        for (int i = 0; i < headers.length; i += 2) {
            c.setRequestProperty(headers[i], headers[i + 1]);
        }
        return c;
    }

    private static byte[] body(HttpURLConnection c) throws Exception {
        // For codes of 400 and above getInputStream throws, so the error stream is read instead;
        // it may be null when no body was sent, giving an empty array.
        InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            in.transferTo(out);
        }
        return out.toByteArray();
    }

    private static String text(HttpURLConnection c) throws Exception {
        return new String(body(c), StandardCharsets.UTF_8);
    }

    /**
     * Runs even after a failed assertion, so the fixed port is released and the shared
     * IoUtils.instance does not carry items into the next test.
     */
    @After
    public void stopLeftServer() {
        if (HttpMyService.server != null) {
            HttpMyService.server.stopServer();
            HttpMyService.server = null;
        }
        IoUtils.instance = null;
    }

    @Test
    public void servesPhoneFilesAndAssetsThenStopsFromTheNotification() throws Exception {
        ServiceController<HttpMyService> service = startFromRemoteDia();

        // The test query answers with a fixed text followed by the client's address, here the
        // loopback address.
        HttpURLConnection c = request("GET", "/path?test=true");
        assertEquals(200, c.getResponseCode());
        assertEquals("[TEST OK]: 127.0.0.1", text(c));

        File file = new File(app.getFilesDir(), "data.bin");
        // 400 000 bytes whose values mix i * 31 with i / 997, so a shifted or repeated block in
        // the response would fail the comparison.
        byte[] data = new byte[400_000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 31 + i / 997);
        }
        Files.write(file.toPath(), data);
        // A phone file is addressed by appending its absolute path to /path.
        String path = "/path" + file.getAbsolutePath();

        c = request("GET", path);
        assertEquals(200, c.getResponseCode());
        assertTrue(Arrays.equals(data, body(c)));
        assertEquals("*", c.getHeaderField("Access-Control-Allow-Origin"));

        // The range is inclusive, so 200000-200099 returns 100 bytes with 206; the download and
        // name parameters add an attachment header whose filename keeps the name percent-encoded
        // as sent.
        c = request("GET", path + "?download=chrome&name=a%20b.bin", "Range", "bytes=200000-200099");
        assertEquals(206, c.getResponseCode());
        assertEquals("bytes 200000-200099/400000", c.getHeaderField("Content-Range"));
        assertTrue(Arrays.equals(Arrays.copyOfRange(data, 200000, 200100), body(c)));
        assertEquals("attachment; filename=\"a%20b.bin\"", c.getHeaderField("Content-Disposition"));

        // A range starting at 400000 begins at the file length, past the last byte 399999, so the
        // answer is 416.
        assertEquals(416, request("GET", path, "Range", "bytes=400000-").getResponseCode());

        // HEAD reports the full length in Content-Length without sending the body.
        c = request("HEAD", path);
        assertEquals(200, c.getResponseCode());
        assertEquals("400000", c.getHeaderField("Content-Length"));

        assertEquals(404, request("GET", path + ".missing").getResponseCode());

        File srt = new File(app.getFilesDir(), "subs.srt");
        Files.write(srt.toPath(), "1\n00:00:01,000 --> 00:00:02,500\nHello\n\n2\n00:00:03,000 --> 00:00:04,000\nBye\n"
                .getBytes(StandardCharsets.UTF_8));
        // An .srt file is served as WebVTT: a WEBVTT header is added, the comma before
        // milliseconds becomes a dot and the source's trailing newline is dropped.
        c = request("GET", "/path" + srt.getAbsolutePath());
        assertEquals("WEBVTT\n\n1\n00:00:01.000 --> 00:00:02.500\nHello\n\n2\n00:00:03.000 --> 00:00:04.000\nBye", text(c));

        // /local reads a bundled asset by name rather than a file path; an unknown name gives 404.
        c = request("GET", "/local?file=glide_license.txt");
        assertEquals(200, c.getResponseCode());
        try (InputStream asset = app.getAssets().open("glide_license.txt")) {
            assertTrue(Arrays.equals(asset.readAllBytes(), body(c)));
        }
        assertEquals(404, request("GET", "/local?file=none.txt").getResponseCode());

        // The notification's tap opens the stop confirmation; Confirm stops the server and service.
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // The saved intent is the one the notification's PendingIntent launches, which reopens
        // RemoteDia with the stop confirmation.
        Intent stop = shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildActivity(RemoteDia.class, stop).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the stop that the Confirm click posted, after which the service is stopped
        // and the static server cleared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HttpMyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(HttpMyService.server);
        // With nothing listening on the port the connection is refused, so ConnectException is
        // thrown instead of an HTTP status being returned.
        try {
            request("GET", "/path?test=true").getResponseCode();
            fail("the server still answers");
        } catch (ConnectException expected) {
        }
    }

    @Test
    public void chunkedUploadLandsInTheSaveFolder() throws Exception {
        startFromRemoteDia();
        byte[] upload = "a file sent from the computer, in three chunks".getBytes(StandardCharsets.UTF_8);
        int chunk = 16;
        // Ceiling division: the 46-byte text in chunks of 16 gives (46 + 15) / 16 = 3 chunks of
        // 16, 16 and 14 bytes.
        int chunks = (upload.length + chunk - 1) / chunk;
        for (int n = 0; n < chunks; n++) {
            // Each chunk repeats the same file id, total, name, chunk size and full size; only the
            // chunk number and body change.
            HttpURLConnection c = request("POST", "/path?transfer=upload",
                    "uploader-file-id", "f-1", "uploader-chunks-total", "" + chunks,
                    "uploader-chunk-number", "" + n, "uploader-name", "notes%2Fplan.txt",
                    "uploader-chunk-size", "" + chunk, "uploader-file-size", "" + upload.length);
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                // The last chunk writes min(16, 46 - 32) = 14 bytes, so the chunks together are
                // exactly the upload.
                out.write(upload, n * chunk, Math.min(chunk, upload.length - n * chunk));
            }
            assertEquals(200, c.getResponseCode());
            assertEquals("ok", text(c));
        }
        // The name was sent as notes%2Fplan.txt, yet the file lands as plan.txt directly in the
        // save folder.
        File saved = new File(MainActivity.getSaveDirectory(app), "plan.txt");
        assertTrue(Arrays.equals(upload, Files.readAllBytes(saved.toPath())));

        // A transfer that does not start at chunk 0 is refused.
        HttpURLConnection late = request("POST", "/path?transfer=upload",
                "uploader-file-id", "f-2", "uploader-chunks-total", "3", "uploader-chunk-number", "1",
                "uploader-name", "x.txt", "uploader-chunk-size", "16", "uploader-file-size", "40");
        late.setDoOutput(true);
        try (OutputStream out = late.getOutputStream()) {
            out.write(new byte[16]);
        }
        // Chunk 1 arriving with no chunk 0 for its file id is answered with 404, and no file is
        // created.
        assertEquals(404, late.getResponseCode());
        assertFalse(new File(MainActivity.getSaveDirectory(app), "x.txt").exists());
    }

    @Test
    public void scannedCodePairsWithOneRequestCarryingThePhoneAddress() throws Exception {
        // Port 0 lets the system choose a free port; the handler records the URI of every request
        // it receives in received.
        HttpServer relay = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        relay.createContext("/", exchange -> {
            // Length -1 sends headers with no body, so the service's request completes before its
            // URI is recorded.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            received.add(exchange.getRequestURI().toString());
        });
        relay.start();
        try {
            String base = "127.0.0.1:" + relay.getAddress().getPort() + "/pair?k=1";
            // The scanned code is the Base64 of host, port, path and query, reversed character by
            // character; the pairing request reaching this relay shows the service read the
            // address back.
            String code = new StringBuilder(Base64.getEncoder().encodeToString(base.getBytes(StandardCharsets.UTF_8)))
                    .reverse().toString();
            codescanner.ScannerClient.setRawValue(code);

            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            WifiInfo wifi = ShadowWifiInfo.newInstance();
            shadowOf(wifi).setInetAddress(InetAddress.getLoopbackAddress());
            shadowOf(wifi).setSSID("Home Net");
            shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);

            ServiceController<HttpMyService> service = startFromRemoteDia();
            // The pairing request is sent off the test thread, so the test waits up to 10 s for
            // the relay to record it.
            String query = received.poll(10, TimeUnit.SECONDS);
            // The code's own query k=1 is kept and the phone's address, source and name are
            // appended after it.
            assertTrue(query, query.startsWith("/pair?k=1&server=127.0.0.1&source=wifi&name="));
            assertTrue(query, query.matches(".*&t=(\\d+)&response=write&sid=0\\.\\d+&cid=\\d+&ssid=Home%20Net&hdvideo=true"));
            long t = Long.parseLong(query.replaceAll(".*&t=(\\d+)&.*", "$1"));
            // t changes from run to run, so only its remainder by 7834 is compared with a fixed
            // value.
            assertEquals(265, t % 7834);
            assertTrue("the steps screen closes", dia.isFinishing());
            assertEquals(1, IoUtils.instance.items.size());
            // Nothing more arriving within 300 ms shows that a single pairing request was sent.
            assertTrue(received.poll(300, TimeUnit.MILLISECONDS) == null);
            service.destroy();
        } finally {
            // stop(0) closes the relay at once, also when an assertion above failed.
            relay.stop(0);
        }
    }
}
