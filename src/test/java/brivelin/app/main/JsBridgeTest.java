/*
 * Tests the JsBridge that WvqwertActivityQw registers on its WebView, calling it directly as the
 * page script would. open serves stubs/local, prepares the home config through HomeFlowTest, opens
 * the browser on page.html and takes the registered bridge. interface_callback takes JSON with an
 * interface_id: "interface_fab" lists found videos, "interface_download_options" opens the quality
 * dialog and "interface_http" fetches a URL for the page. getData returns stored results by id.
 * Downloads, media and ffmpeg make real files, so a confirmed download runs through DownloadQueue
 * to the end.
 */
package brivelin.app.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.download.DownloadInfo;
import app.download.DownloadQueue;
import app.download.Downloads;
import brivelin.app.lee.wvqwert.WvqwertActivityQw;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import local.FolderServer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The page bridge "MYFBJS": found videos, the quality dialog and download(...) to the download dialog. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    /**
     * Serves the stub pages and config; stopped after every test.
     */
    private FolderServer server;
    private WvqwertActivityQw browser;
    private JsBridge bridge;
    /**
     * Created only by tests that download, which is why stop checks it for null.
     */
    private Downloads dl;

    @Before
    public void open() throws Exception {
        server = new FolderServer(new File("stubs/local"), 0);
        HomeFlowTest.homeWithConfig(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WvqwertActivityQw.class);
        intent.putExtra("intent_uri_str", server.url("page.html"));
        intent.putExtra("intent_fb_dl", true);
        browser = Robolectric.buildActivity(WvqwertActivityQw.class, intent).setup().get();
        // Taken from the WebView under JsBridge.INTERFACE, so the tests call the same object the
        // page would.
        bridge = (JsBridge) shadowOf(browser.mainWebView).getJavascriptInterface(JsBridge.INTERFACE);
    }

    @After
    public void stop() {
        server.stop();
        if (dl != null) dl.close();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One video as the page reports it: title, duration "0:02" and an "sd" stream with url, name
     * and quality.
     */
    private static JSONObject video(String title, String url) throws Exception {
        return new JSONObject().put("title", title).put("duration", "0:02")
                .put("sd", new JSONObject().put("url", url).put("name", title).put("quality", "SD"));
    }

    /** Serves a small PNG and a 2 s video made here. */
    private static FolderServer media() throws Exception {
        File dir = Files.createTempDirectory("media").toFile();
        // An 8 x 6 bitmap saved as PNG gives the page thumbnail.
        Bitmap png = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "t.png"))) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A 2-second, 64 x 48, 10 fps test pattern from ffmpeg's lavfi source gives a real video
        // to take a frame from.
        ffmpeg(new File(dir, "v.mp4"), "testsrc=duration=2:size=64x48:rate=10");
        return new FolderServer(dir, 0);
    }

    private static void ffmpeg(File out, String source) throws Exception {
        Process ffmpeg = new ProcessBuilder("/usr/bin/ffmpeg", "-y", "-f", "lavfi", "-i", source, out.getPath()).redirectErrorStream(true).start();
        // Reading all output before waitFor keeps a full pipe from blocking ffmpeg; exit code 0 is
        // required.
        ffmpeg.getInputStream().readAllBytes();
        assertEquals(0, ffmpeg.waitFor());
    }

    /** Confirms the open download dialog, runs the download service and returns the finished task. */
    private DownloadInfo confirmAndRun() {
        // DownloadQueue.tasks is created asynchronously, so the confirm waits until it exists.
        Downloads.await(() -> DownloadQueue.tasks != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.fxdl_dl_dia_confirm).performClick();
        // Takes the first queued task, relying on a single task being queued.
        DownloadInfo info = (DownloadInfo) DownloadQueue.tasks.values().iterator().next();
        dl.startService();
        // Blocks until the task ends; a null errorMessage means it completed.
        Downloads.finished(info);
        assertNull(info.errorMessage);
        return info;
    }

    private static void waitForImage(ImageView view) throws InterruptedException {
        // Images load off the main thread; up to 400 rounds of 25 ms, about 10 s, idling each
        // time.
        for (int i = 0; i < 400 && view.getDrawable() == null; i++) {
            Thread.sleep(25);
            idle();
        }
        assertNotNull(view.getDrawable());
    }

    private void fab(JSONObject... videos) throws Exception {
        JSONArray arr = new JSONArray();
        for (JSONObject v : videos) arr.put(v);
        // Sends the list as the page does, under "interface_fab" with the videos in data_arr.
        bridge.interface_callback(new JSONObject().put("interface_id", "interface_fab").put("data_arr", arr).toString());
        idle();
    }

    @Test
    public void oneVideoShowsItsDownloadScreen() throws Exception {
        FolderServer files = media();
        dl = new Downloads();
        // A 90 KiB file served by dl.server; its bytes are kept to compare with the download.
        byte[] data = dl.file("a.mp4", 90 * 1024);
        // With a single video the download screen with title, duration and thumbnail is shown
        // instead of the grid.
        fab(video("Clip one", dl.server.url("a.mp4")).put("thumb", files.url("t.png")).put("from", "https://page.example/watch"));
        waitForImage(browser.findViewById(R.id.act_dls_thumb));
        // The media server is only needed until the thumbnail has loaded.
        files.stop();
        TextView title = browser.findViewById(R.id.act_dls_title);
        assertNotNull(title);
        assertEquals("Clip one", title.getText().toString());
        assertEquals("0:02", ((TextView) browser.findViewById(R.id.act_dls_duration)).getText().toString());

        browser.findViewById(R.id.act_dls_btn1).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Clip one", ((EditText) dialog.findViewById(R.id.fxdl_dl_dia_name)).getText().toString());
        assertEquals(dl.server.url("a.mp4"), ((EditText) dialog.findViewById(R.id.fxdl_dl_dia_url)).getText().toString());
        // The page address is the task's source (Details' "From="), not a second stream.
        DownloadInfo info = confirmAndRun();
        assertArrayEquals(data, Files.readAllBytes(new File(info.filePath).toPath()));
        assertEquals("https://page.example/watch", info.mimeType);

        // Without other qualities the HD button hands the video to the page script by a data id.
        Button hd = browser.findViewById(R.id.act_dls_btn2);
        assertEquals("HD", hd.getText().toString());
        // The HD click sends the page a javascript: call whose JSON names the task and a data id.
        hd.performClick();
        String js = shadowOf(browser.mainWebView).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:") && js.contains("\"task_id\":\"dl_btn2\""));
        // The JSON is the text from the first { to the last } of the script.
        String dataId = new JSONObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1)).getString("data_id");
        assertEquals("Clip one", new JSONObject(bridge.getData(dataId, true)).getString("title"));
        // After a read with true, a read with false finds nothing under the same id.
        assertNull(bridge.getData(dataId, false));
    }

    @Test
    public void pageErrorsAndMissingChoicesAreReported() throws Exception {
        // An empty list shows the "No downloadable videos found." dialog and no download screen.
        fab();
        assertTrue(customText().startsWith("No downloadable videos found."));
        assertNull(browser.findViewById(R.id.act_dls_title));

        // Text that is not JSON leads to an alert dialog instead of an exception.
        bridge.interface_callback("{not json");
        idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // One quality and size_set true; confirming with no row picked keeps the dialog open and
        // asks for a quality.
        JSONObject info = new JSONObject().put("size_set", true).put("other_qualities", new JSONArray()
                .put(new JSONObject().put("url", server.url("360.mp4")).put("name", "clip360.mp4")));
        bridge.interface_callback(new JSONObject().put("interface_id", "interface_download_options").put("data_obj", info).toString());
        idle();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        options.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(options.isShowing());
        assertEquals("Select a quality to begin downloading.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void pageFetchReturnsTheBodyToThePage() throws Exception {
        // The app fetches url and answers the page with a javascript: call to window.__appCallback
        // carrying req_id from http_request.id and a res_id under which getData returns the body.
        JSONObject data = new JSONObject().put("url", server.url("app_init4.json")).put("callback_id", "http_cb_web")
                .put("http_request", new JSONObject().put("id", "r1"));
        bridge.interface_callback(new JSONObject().put("interface_id", "interface_http").put("data", data).toString());
        String js = null;
        // The fetch runs in the background, so the loop polls until the last loaded script holds
        // req_id.
        for (int i = 0; i < 200 && (js == null || !js.contains("req_id")); i++) {
            Thread.sleep(25);
            idle();
            js = shadowOf(browser.mainWebView).getLastLoadedUrl();
        }
        assertTrue(js, js.startsWith("javascript:window.__appCallback") && js.contains("req_id:\"r1\""));
        // Pulls the res_id value out of the script text.
        String resId = js.replaceAll(".*res_id:\"([^\"]*)\".*", "$1");
        String body = new String(Files.readAllBytes(new File("stubs/local/app_init4.json").toPath()));
        // HttpTask joins the body's lines.
        assertEquals(body.replace("\n", ""), bridge.getData(resId, true));
    }

    private String customText() {
        idle();
        // The text view inside the newest custom dialog, which holds the bridge's messages.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cxwbv_cust_text)).getText().toString();
    }

    @Test
    public void severalVideosShowTheGridWithThumbnails() throws Exception {
        FolderServer files = media();
        // Three videos: A has only a video to take a frame from, B a picture, C no thumbnail.
        fab(video("A", server.url("a.mp4")).put("thumb_video_url", files.url("v.mp4")),
                video("B", server.url("b.mp4")).put("thumb", files.url("t.png")), video("C", server.url("c.mp4")));
        RecyclerView grid = browser.findViewById(R.id.activity_vlist_rv);
        assertEquals(3, grid.getChildCount());
        // A frame of the video (ffmpeg) for the first row, the page's picture for the second.
        waitForImage(grid.getChildAt(0).findViewById(R.id.act_vlist_thumb));
        waitForImage(grid.getChildAt(1).findViewById(R.id.act_vlist_thumb));
        files.stop();
        assertEquals("0:02", ((TextView) grid.getChildAt(1).findViewById(R.id.act_vlist_duration)).getText().toString());
        // Tapping row B opens the download screen for B.
        grid.getChildAt(1).performClick();
        idle();
        assertEquals("B", ((TextView) browser.findViewById(R.id.act_dls_title)).getText().toString());
    }

    @Test
    public void downloadOpensTheDownloadDialog() throws Exception {
        // download(...) with URL, name and duration and the other arguments null still fills the
        // download dialog.
        bridge.download(server.url("clip.mp4"), "clip.mp4", null, null, null, "0:02", null);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("clip.mp4", ((EditText) dialog.findViewById(R.id.fxdl_dl_dia_name)).getText().toString());
        assertEquals(server.url("clip.mp4"), ((EditText) dialog.findViewById(R.id.fxdl_dl_dia_url)).getText().toString());
    }

    @Test
    public void qualityDialogFetchesSizesAndDownloadsThePickedQuality() throws Exception {
        dl = new Downloads();
        File dir = dl.dir;
        FolderServer files = dl.server;
        // 1500 bytes, so the 360p row's size is known exactly.
        Files.write(new File(dir, "360.mp4").toPath(), new byte[1500]);
        // 720p is a video-only stream with its audio beside it.
        ffmpeg(new File(dir, "720.mp4"), "testsrc=duration=2:size=64x48:rate=10");
        ffmpeg(new File(dir, "a.m4a"), "sine=duration=2");
        // 720p carries url_extra, so its shown size is the video and audio lengths added together.
        long both = new File(dir, "720.mp4").length() + new File(dir, "a.m4a").length();
        JSONObject info = new JSONObject().put("title", "Clip").put("duration", "0:02").put("from", "https://page.example/watch")
                .put("other_qualities", new JSONArray()
                        .put(quality(files.url("360.mp4"), "clip360.mp4", "360p"))
                        .put(quality(files.url("720.mp4"), "clip720.mp4", "720p").put("url_extra", files.url("a.m4a")))
                        .put(quality(files.url("gone.mp4"), "gone.mp4", "1080p")));
        bridge.interface_callback(new JSONObject().put("interface_id", "interface_download_options").put("data_obj", info).toString());
        idle();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = options.findViewById(R.id.dl_options_rv);
        assertEquals(3, list.getChildCount());
        String bothSize = Formatter.formatFileSize(browser, both);
        // Polls until the third row shows its retry and the second row shows the combined size, as
        // both lookups finish off the main thread.
        for (int i = 0; i < 200 && (list.getChildAt(2).findViewById(R.id.dl_options_size_retry).getVisibility() != View.VISIBLE
                || !bothSize.equals(((TextView) list.getChildAt(1).findViewById(R.id.dl_options_size_text)).getText().toString())); i++) {
            Thread.sleep(25);
            idle();
        }
        // A size each that HEAD found; the missing file offers a retry instead.
        assertEquals(Formatter.formatFileSize(browser, 1500), ((TextView) list.getChildAt(0).findViewById(R.id.dl_options_size_text)).getText().toString());
        assertEquals(bothSize, ((TextView) list.getChildAt(1).findViewById(R.id.dl_options_size_text)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.dl_options_size_retry).getVisibility());

        // Picking the 720p row and confirming fills the download dialog with its name, URL,
        // quality and combined size.
        list.getChildAt(1).findViewById(R.id.dl_options_radio).performClick();
        options.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("clip720.mp4", ((EditText) dialog.findViewById(R.id.fxdl_dl_dia_name)).getText().toString());
        assertEquals(files.url("720.mp4"), ((EditText) dialog.findViewById(R.id.fxdl_dl_dia_url)).getText().toString());
        assertEquals("720p", ((TextView) dialog.findViewById(R.id.dl_options_quality_type)).getText().toString());
        assertEquals("File Size: " + bothSize, ((TextView) dialog.findViewById(R.id.dl_options_size_text)).getText().toString());
        // The engine fetches the audio after the video and merges the two.
        DownloadInfo task = confirmAndRun();
        // The finished file holds both an h264 and an aac stream, so the audio was merged into the
        // video.
        String streams = app.convert.MediaFixtures.probe(new File(task.filePath));
        assertTrue(streams, streams.contains("stream,h264") && streams.contains("stream,aac"));
        assertEquals("https://page.example/watch", task.mimeType);
    }

    private static JSONObject quality(String url, String name, String quality) throws Exception {
        // Each quality row carries url, name, quality and an "mp4" label.
        return new JSONObject().put("url", url).put("name", name).put("quality", quality).put("label", "mp4");
    }
}
