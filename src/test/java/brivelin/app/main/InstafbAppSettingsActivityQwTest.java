/*
 * Exercises the settings screen's rows by their position in its RecyclerView: row 0 clears the
 * cache, row 1 sets slow-speed threads and chunk size, row 2 picks the download folder, and rows 3
 * and 4 open the privacy policy and the licences. open builds a fresh activity for each test.
 * click performs a row's click, idles the main looper and returns the newest alert dialog. waitFor
 * polls for work finished off the main thread, such as measuring and deleting the cache.
 */
package brivelin.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings rows: clear cache, slow-speed threads/chunks, download folder, privacy policy, licences. */
@RunWith(RobolectricTestRunner.class)
public class InstafbAppSettingsActivityQwTest {
    private InstafbAppSettingsActivityQw settings;
    private RecyclerView rows;

    @Before
    public void open() {
        settings = Robolectric.buildActivity(InstafbAppSettingsActivityQw.class).setup().get();
        rows = settings.findViewById(R.id.app_settings_rv);
    }

    /**
     * Up to 200 rounds of 25 ms, about 5 s, idling the looper each time so results posted from
     * background threads reach the views; fails if done is still false.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Rows are addressed by child index, so this relies on all five rows being laid out after
     * setup.
     */
    private AlertDialog click(int row) {
        rows.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void clearCacheMeasuresThenEmptiesTheCache() throws Exception {
        // A 2048-byte file in a cache subfolder makes the measured size non-zero.
        File cached = new File(settings.getCacheDir(), "http_thumb/a.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        AlertDialog dialog = click(0);
        TextView size = dialog.findViewById(R.id.cache_text);
        waitFor(() -> size.getText().toString().endsWith("of space can be freed up"));
        // The measured size must not read as zero, showing the 2048-byte file was counted.
        assertFalse(size.getText().toString().startsWith("0"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        assertFalse(cached.exists());
    }

    @Test
    public void slowSpeedValuesAreSavedAndShownAgain() {
        AlertDialog dialog = click(1);
        ((SeekBar) dialog.findViewById(R.id.slow_speed_threads_sb)).setProgress(0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(-1, app.work.AppHelper.intPreference(settings, "sp_slow_speed_threads", -1));
        ((SeekBar) dialog.findViewById(R.id.slow_speed_threads_sb)).setProgress(4);
        ((SeekBar) dialog.findViewById(R.id.slow_speed_chunks_sb)).setProgress(256);
        // Four threads and 256 chunks are accepted; the dialog closes and both values are stored.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(4, app.work.AppHelper.intPreference(settings, "sp_slow_speed_threads", -1));
        assertEquals(256, app.work.AppHelper.intPreference(settings, "sp_slow_speed_chunks", -1));

        // Reopening the row loads the stored values, with the chunk size shown in KB.
        AlertDialog again = click(1);
        assertEquals(4, ((SeekBar) again.findViewById(R.id.slow_speed_threads_sb)).getProgress());
        assertEquals("Download chunks size: 256 KB", ((TextView) again.findViewById(R.id.slow_speed_chunks)).getText().toString());
    }

    @Test
    public void downloadFolderPickerSavesTheShownFolder() {
        // The test expects Confirm to store the parent of the current save folder, so the picker
        // must open showing that parent.
        String parent = new File(MainActivity.getSaveDirectory(settings)).getParent();
        AlertDialog picker = click(2);
        assertEquals("Save to:", ((TextView) picker.findViewById(R.id.lxfm_sto_dia_header)).getText().toString());
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(parent, MainActivity.getSaveDirectory(settings));
    }

    @Test
    public void privacyAndLicencesOpenTheirTexts() {
        // Row 3 opens the privacy page in another app through an ACTION_VIEW intent.
        rows.getChildAt(3).performClick();
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://publisher.example/privacy.html", privacy.getDataString());

        // Row 4 shows the licence list inside this activity; tapping Glide sets the title and
        // loads the bundled licence asset into the WebView.
        rows.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView glide = settings.findViewById(R.id.licence_glide);
        glide.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Glide", ((TextView) settings.findViewById(R.id.app_settings_frag_title)).getText().toString());
        assertEquals("file:///android_asset/glide_license.txt",
                shadowOf((android.webkit.WebView) settings.findViewById(R.id.app_settings_frag_webview)).getLastLoadedUrl());
    }
}
