/*
 * Robolectric tests of the browser's other screens, built on FileqwertFolderActivityQwTest. An
 * instance of that class sets up and tears down the primary volume and the tdir tree, and its
 * static helpers open folders, wait for rows, find rows and read dialogs. The tests choose a type
 * for an unknown extension and drive the image viewer's header, info, share and back. They follow
 * the home screen's statuses button through its missing-folder dialog and the document-tree grant,
 * and show a custom list handed over through the static tokenMap. Started activities are captured
 * with shadowOf and built from those intents.
 */
package brivelin.app.lee.fileqwert;

import static brivelin.app.lee.fileqwert.FileqwertFolderActivityQwTest.dialog;
import static brivelin.app.lee.fileqwert.FileqwertFolderActivityQwTest.idle;
import static brivelin.app.lee.fileqwert.FileqwertFolderActivityQwTest.open;
import static brivelin.app.lee.fileqwert.FileqwertFolderActivityQwTest.row;
import static brivelin.app.lee.fileqwert.FileqwertFolderActivityQwTest.rows;
import static brivelin.app.lee.fileqwert.FileqwertFolderActivityQwTest.waitFor;
import static brivelin.app.lee.fileqwert.FileqwertFolderActivityQwTest.waitLoaded;
import static brivelin.app.lee.fileqwert.FileqwertFolderActivityQwTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;
import brivelin.app.main.MainActivity;
import brivelin.app.main.R;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import javax.imageio.ImageIO;
import local.ExternalStorageProvider;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

/** The browser's other screens: "open as", the image viewer, WhatsApp statuses, the custom list. */
@RunWith(RobolectricTestRunner.class)
public class FileBrowserViewsTest {
    /**
     * Used only for its setUp and tearDown and for the vol and dir fields they fill.
     */
    final FileqwertFolderActivityQwTest base = new FileqwertFolderActivityQwTest();
    File dir;

    @Before
    public void setUp() throws Exception {
        base.setUp();
        // Copied after base.setUp, which creates the folder.
        dir = base.dir;
    }

    @After
    public void tearDown() throws Exception {
        base.tearDown();
    }

    /**
     * Writes a blank RGB image of w by h pixels; ImageIO.write returns false when it has no writer
     * for the format, and that fails the assert.
     */
    static void image(File f, String format, int w, int h) throws Exception {
        assertTrue(ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), format, f));
    }

    /**
     * Joins the items of the latest dialog's info list, with a semicolon after each, which is the
     * form the info assertions match.
     */
    static String info() {
        Adapter info = ((ListView) dialog().findViewById(R.id.lxfm_fol_act_info_lv)).getAdapter();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < info.getCount(); i++) text.append(info.getItem(i)).append(";");
        return text.toString();
    }

    @Test
    public void unknownTypeOpensAsTheChosenType() throws Exception {
        write(new File(dir, "data.qqq"), "?");
        FileqwertFolderActivityQw a = open(FileqwertFolderActivityQw.class, dir.getPath());
        row(a, "data.qqq").performClick();
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.lxfm_fol_act_open_video, 0));
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        assertEquals("content://brivelin.app.lee.fileprovider/external/tdir/data.qqq", view.getData().toString());
    }

    /**
     * DOWN and UP 50 ms apart at (5, 5) on the view, then 400 ms of main looper time so that
     * delayed work posted by the tap can run.
     */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void imageViewerShowsHidesInfoAndShares() throws Exception {
        // A PNG of 30 by 20 and a GIF of 8 by 6; the intrinsic widths checked below come from
        // these sizes.
        image(new File(dir, "p.png"), "png", 30, 20);
        image(new File(dir, "g.gif"), "gif", 8, 6);
        FileqwertFolderActivityQw a = open(FileqwertFolderActivityQw.class, dir.getPath());
        row(a, "p.png").performClick();
        FileqwertFolderActivityImageViewerQw1 v = Robolectric.buildActivity(FileqwertFolderActivityImageViewerQw1.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        View still = v.findViewById(R.id.lxfm_viewer_image);
        assertEquals(View.VISIBLE, still.getVisibility());
        assertEquals(30, ((android.widget.ImageView) still).getDrawable().getIntrinsicWidth());
        assertEquals(View.GONE, v.findViewById(R.id.lxfm_viewer_gif).getVisibility());
        // A tap shows the header; it hides itself after its delay, a second tap hides it at once.
        assertEquals(View.GONE, v.header.getVisibility());
        tap(still);
        assertEquals(View.VISIBLE, v.header.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.GONE, v.header.getVisibility());
        tap(still);
        tap(still);
        assertEquals(View.GONE, v.header.getVisibility());
        v.findViewById(R.id.lxfm_viewer_info).performClick();
        idle();
        String text = info();
        // The info list starts with the name, the pixel size and the type, and ends with the
        // folder path.
        assertTrue(text, text.startsWith("File=p.png;Screen=30x20;Type=image/png;Size="));
        assertTrue(text, text.endsWith("Storage=" + dir.getPath() + ";"));
        dialog().dismiss();
        // Share starts a chooser that wraps ACTION_SEND with the image type, the file's content
        // uri and read permission granted.
        v.findViewById(R.id.lxfm_viewer_share).performClick();
        Intent chooser = shadowOf(v).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals("content://brivelin.app.lee.fileprovider/external/tdir/p.png", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        v.findViewById(R.id.lxfm_viewer_back).performClick();
        assertTrue(v.isFinishing());
        // A GIF goes to the animated view.
        row(a, "g.gif").performClick();
        FileqwertFolderActivityImageViewerQw1 g = Robolectric.buildActivity(FileqwertFolderActivityImageViewerQw1.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        assertTrue(g.isGif);
        assertEquals(View.VISIBLE, g.findViewById(R.id.lxfm_viewer_gif).getVisibility());
        assertEquals(8, ((android.widget.ImageView) g.findViewById(R.id.lxfm_viewer_gif)).getDrawable().getIntrinsicWidth());
        assertEquals(View.GONE, g.findViewById(R.id.lxfm_viewer_image).getVisibility());
    }

    @Test
    public void whatsappStatusesOpenFromHomeAfterGrant() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.browse_whatsapp).performClick();
        // With no statuses folder, the button shows a message dialog instead of starting the
        // browser.
        idle();
        assertEquals("Whatsapp is not installed!", ((TextView) dialog().findViewById(R.id.fxdl_sc_text)).getText().toString());
        dialog().dismiss();
        // Once the statuses folder exists under the volume with one image, the same button starts
        // the browser on it.
        File statuses = new File(base.vol, "android/media/com.whatsapp/whatsapp/media/.statuses");
        statuses.mkdirs();
        image(new File(statuses, "st.png"), "png", 4, 4);
        home.findViewById(R.id.browse_whatsapp).performClick();
        Intent i = shadowOf(home).getNextStartedActivity();
        assertEquals(FileqwertFolderActivityQw.class.getName(), i.getComponent().getClassName());
        FileqwertFolderActivityQw a = Robolectric.buildActivity(FileqwertFolderActivityQw.class, i).setup().get();
        idle();
        // Opened on that folder, the browser shows its warning, labels the paste bar Save and
        // lists the one image; the storage-access instructions are the latest dialog.
        assertEquals(View.VISIBLE, a.warningText.getVisibility());
        assertEquals("Save", ((TextView) a.pasteBar.findViewById(R.id.lxfm_cp_paste_text)).getText().toString());
        waitFor(() -> a.folderState != null && rows(a).equals("st.png,"));
        // PROCEED, then the picker result grants the tree of the statuses folder itself.
        dialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        Intent result = new Intent().setData(DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY,
                "primary:android/media/com.whatsapp/whatsapp/media/.statuses"));
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, result);
        // The rows are then read through the folder's tree grant (document uris).
        waitFor(() -> a.loadingBar.getVisibility() == View.GONE && rows(a).equals("st.png,")
                && a.folderState.items.size() == 1 && ((app.filebrowser.FileItem) a.folderState.items.get(0)).uri != null);
        assertEquals(1, a.getContentResolver().getPersistedUriPermissions().size());
        // A selected status is saved through the "Copy to..." folder picker.
        assertTrue(row(a, "st.png").performLongClick());
        assertEquals(View.VISIBLE, a.pasteBar.getVisibility());
        assertEquals(View.GONE, a.copyButtonBar.getVisibility());
        a.cp_click(a.pasteBar);
        idle();
        assertEquals("Copy to...", ((TextView) dialog().findViewById(R.id.lxfm_sto_dia_header)).getText().toString());
    }

    @Test
    public void customListShowsGivenFilesAndKeepsThemOnRecreate() throws Exception {
        // A random key into the static tokenMap, where the file list is put for the activity to
        // take.
        double token = Math.random();
        // s.txt is made a minute older, so the newer a.txt comes first.
        new File(dir, "sub/s.txt").setLastModified(System.currentTimeMillis() - 60000);
        // A file in tdir and one in its subfolder, listed together.
        FileqwertFolderActivityQw.tokenMap.put(token, new ArrayList<>(Arrays.asList(new File(dir, "a.txt"), new File(dir, "sub/s.txt"))));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FileqwertFolderActivity1CustActQw.class)
                .putExtra("dir_path", "Results").putExtra("array_token", token).putExtra("hide_act_btns", true);
        ActivityController<FileqwertFolderActivity1CustActQw> c = Robolectric.buildActivity(FileqwertFolderActivity1CustActQw.class, i).setup();
        waitFor(() -> c.get().loadingBar.getVisibility() == View.GONE && rows(c.get()).length() > 0);
        assertEquals("a.txt,s.txt,", rows(c.get()));
        // The activity takes the list out of tokenMap when it starts, and search and new folder
        // are hidden for this list.
        assertFalse(FileqwertFolderActivityQw.tokenMap.containsKey(token));
        assertFalse(c.get().optionsMenu.findItem(R.id.lxfm_fol_act_menu_search).isVisible());
        assertFalse(c.get().optionsMenu.findItem(R.id.lxfm_fol_act_menu_cnew).isVisible());
        // After recreate the token is gone from the map, yet the same two rows come back.
        c.recreate();
        waitFor(() -> c.get().loadingBar.getVisibility() == View.GONE && rows(c.get()).length() > 0);
        assertEquals("a.txt,s.txt,", rows(c.get()));
    }
}
