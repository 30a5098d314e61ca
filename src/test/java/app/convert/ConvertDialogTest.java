/*
 * Drives the file browser's per-row edit menu end to end under Robolectric. A tap opens a popup,
 * and the chosen entry opens either the convert dialog or the editor. Save there records a start
 * of HvidFFmpegService, and the test reads that start's "intent_cmd" argv, runs the service itself
 * and checks the real output file with ffprobe. Setup resets the service's static
 * pendingConversions, grants notification permission and makes a fresh 2-second 64x48 clip whose
 * folder the browser opens. The MediaFixtures helpers keep idling the main looper because listing,
 * probing and conversion finish in the background.
 */
package app.convert;

import static app.convert.MediaFixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;
import brivelin.app.lee.phed.FabEditActivity;
import brivelin.app.lee.phed.HvidFFmpegService;
import brivelin.app.main.R;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/** The file browser's edit menu: convert dialog, FFmpeg argv, service, real output. */
@RunWith(RobolectricTestRunner.class)
public class ConvertDialogTest {

    private File video;
    private FileqwertFolderActivityQw browser;

    @Before
    public void openBrowser() throws Exception {
        // pendingConversions is static, so a value left by an earlier test would carry into this
        // one; clearing it keeps the tests independent.
        HvidFFmpegService.pendingConversions = null;
        // The grant lets the app post the success notification that the MP3 check reads back from
        // the notification manager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        video = video("clip.mp4", 2);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FileqwertFolderActivityQw.class)
                .putExtra("dir_path", video.getParent());
        // setup() takes the activity through create, start and resume, so the folder listing is
        // already under way when menu() looks for rows.
        browser = Robolectric.buildActivity(FileqwertFolderActivityQw.class, open).setup().get();
    }

    /** Taps the row's edit button and picks an entry of the menu it pops up. */
    private void menu(int item) throws InterruptedException {
        ViewGroup list = browser.findViewById(R.id.lxfm_folder_activity_rv);
        // The folder is listed in the background.
        for (int i = 0; i < 300 && list.getChildCount() == 0; i++) {
            idle(20);
        }
        list.getChildAt(0).findViewById(R.id.papp_edit).performClick();
        // The latest popup is the one the edit button just opened, and its item is chosen through
        // the shadow's click listener.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void editMenuConvertsToMp3AndGif() throws Exception {
        // The receiver is registered before Save so the result broadcast cannot arrive before
        // anyone listens.
        List<Intent> got = listen();

        menu(R.id.to_mp3);
        Dialog dialog = probedConvertDialog();
        dialog.findViewById(android.R.id.button1).performClick();
        Intent start = startedService();
        assertNotNull("Save starts the conversion service", start);
        List<String> argv = Arrays.asList(start.getStringArrayExtra("intent_cmd"));
        // The input path is the argv element right after "-i".
        assertEquals(video.getPath(), argv.get(argv.indexOf("-i") + 1));
        assertTrue(argv.toString(), argv.containsAll(Arrays.asList("libmp3lame", "-vn", "-q:a")));
        // runService returns the first broadcast whose intent_which is not "intent_progress", so
        // it can be a success or an error.
        Intent result = runService(start, got);
        assertEquals("intent_success", result.getStringExtra("intent_which"));
        File mp3 = new File(result.getStringExtra("intent_success_file"));
        assertEquals("clip.mp3", mp3.getName());
        assertEquals("stream,mp3", probe(mp3).split("\n")[0].trim());
        NotificationManager nm = (NotificationManager) browser.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the output path's hashCode, which is the id the success
        // notification is posted under.
        assertEquals("\u2714 Convert to MP3 successful", shadowOf(nm).getNotification(mp3.getPath().hashCode())
                .extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Without clearing, awaitResult would return the MP3 run's result again for the GIF run.
        got.clear();
        menu(R.id.to_gif);
        probedConvertDialog().findViewById(android.R.id.button1).performClick();
        result = runService(startedService(), got);
        // The assertion message is the error extra, so a failed conversion reports its reason.
        assertEquals(result.getStringExtra("intent_error"), "intent_success", result.getStringExtra("intent_which"));
        String gif = probe(new File(result.getStringExtra("intent_success_file")));
        // The ffprobe line "stream,gif,64,48" means the GIF keeps the clip's 64x48 size.
        assertTrue(gif, gif.startsWith("stream,gif,64,48"));
    }

    @Test
    public void editMenuCropOpensEditorThatCropsSquare() throws Exception {
        menu(R.id.to_crop);
        // The crop entry starts an activity instead of a dialog; its Intent is replayed into a
        // real FabEditActivity that has loaded the clip.
        FabEditActivity editor = editor(shadowOf(browser).getNextStartedActivity());
        editor.findViewById(R.id.hvid_play_crop).performClick();
        editor.findViewById(R.id.hvid_crop_square).performClick();
        idle(100);
        editor.findViewById(R.id.hvid_edit_action_btn).performClick();
        probedConvertDialog().findViewById(android.R.id.button1).performClick();
        Intent start = startedService();
        String argv = String.join(" ", start.getStringArrayExtra("intent_cmd"));
        assertTrue(argv, argv.contains("-c:v libx264 -crf 23 -preset medium -filter:v crop="));
        Intent result = runService(start, listen());
        String[] size = probe(new File(result.getStringExtra("intent_success_file"))).split("\n")[0].split(",");
        // An ffprobe csv line reads "stream,codec,width,height", so size[2] is the width and
        // size[3] the height; equal values mean a square.
        assertEquals("a square inside the 64x48 frame", size[2], size[3]);
        // The square side must fit the 48-pixel frame height and be at least 40.
        assertTrue(argv, Integer.parseInt(size[3].trim()) <= 48 && Integer.parseInt(size[3].trim()) >= 40);
    }
}
