/*
 * A fixture and Robolectric tests for the file browser activity; FileBrowserViewsTest reuses its
 * static helpers. setUp resets the browser's statics and registers an emulated primary volume at
 * the external storage directory. It also creates ExternalStorageProvider under its authority and
 * writes the tdir tree, and tearDown waits for the default executor to drain. The tests open the
 * activity on a folder and act through row clicks, the selection action mode, the copy, cut and
 * paste bars, the options menu and dialogs. They poll with waitFor until rows or files change, and
 * feed picker results back as document-tree uris. Changes inside tdir first need the tree grant
 * that grant supplies.
 */
package brivelin.app.lee.fileqwert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.EditText;
import android.widget.TextView;
import brivelin.app.main.R;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StorageVolumeBuilder;

/** The file browser's jobs on a primary volume with tdir/{sub/inner, a.txt, b.png}. */
@RunWith(RobolectricTestRunner.class)
public class FileqwertFolderActivityQwTest {
    /**
     * The root of the primary volume, which is the external storage directory; the clash test
     * pastes straight into it.
     */
    File vol;
    /**
     * vol/tdir, the folder most tests browse.
     */
    File dir;

    /** A fresh process: the browser's statics are read again from the volume and the prefs. */
    static void setUpStatics() {
        FileqwertFolderActivityQw.rootPath = null;
        FileqwertFolderActivityQw.fileOrder = FileqwertFolderActivityQw.savedLayoutMode = -1;
        FileqwertFolderActivityQw.copyMoveMode = FileqwertFolderActivityQw.copyMoveAsk = -1;
        FileqwertFolderActivityQw.showHiddenSetting = -1;
    }

    @Before
    public void setUp() throws Exception {
        setUpStatics();
        vol = android.os.Environment.getExternalStorageDirectory();
        // The volume is registered as mounted, primary and emulated, with id primary, the id the
        // tree document ids below start with.
        StorageManager sm = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        shadowOf(sm).addStorageVolume(new StorageVolumeBuilder("primary", vol, "Internal", Process.myUserHandle(), "mounted")
                .setIsPrimary(true).setIsEmulated(true).build());
        // The provider is registered under its authority, exported, able to grant uri permissions
        // and guarded by MANAGE_DOCUMENTS for reads and writes, so the tree uris the tests build
        // point to it.
        ProviderInfo info = new ProviderInfo();
        info.authority = ExternalStorageProvider.AUTHORITY;
        info.exported = info.grantUriPermissions = true;
        info.readPermission = info.writePermission = "android.permission.MANAGE_DOCUMENTS";
        Robolectric.buildContentProvider(ExternalStorageProvider.class).create(info);
        dir = new File(vol, "tdir");
        // mkdirs creates tdir, sub and inner in one call, so the files below have their folders.
        new File(dir, "sub/inner").mkdirs();
        write(new File(dir, "a.txt"), "hello");
        write(new File(dir, "b.png"), "png");
        write(new File(dir, "sub/s.txt"), "s");
        write(new File(dir, "sub/inner/x.txt"), "x");
        // b.png is a minute older, so in the default newest-first order a.txt comes before it.
        new File(dir, "b.png").setLastModified(System.currentTimeMillis() - 60000);
    }

    /** Lets the last batch finish its media-store work before the next test. */
    @After
    public void tearDown() throws Exception {
        // Polls until the default executor has no active thread and no queued task, then resets
        // the statics as setUp does; the clash test also calls it mid-test to wait for a paste.
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) brivelin.app.main.AppHelper.getDefaultExecutor();
        waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        setUpStatics();
    }

    /**
     * Writes the string's bytes in the platform charset and replaces any existing content.
     */
    static void write(File f, String s) throws Exception {
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(s.getBytes());
        }
    }

    /**
     * Polls c for up to 20 seconds. Each round runs pending main looper work and sleeps 20 ms so
     * that background threads can post their results. A final idle and a final check follow, so a
     * result posted at the last moment still counts; a timeout fails with the message timed out.
     */
    static void waitFor(BooleanSupplier c) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!c.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", c.getAsBoolean());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The folder is passed as the dir_path extra, and the call returns only once that folder is
     * loaded.
     */
    static <T extends FileqwertFolderActivityQw> T open(Class<T> cls, String path) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("dir_path", path);
        T a = Robolectric.buildActivity(cls, i).setup().get();
        waitLoaded(a, path);
        return a;
    }

    /**
     * Needs both the current path and a hidden loading bar, so a finished load of the previous
     * folder does not pass for the new one.
     */
    static void waitLoaded(FileqwertFolderActivityQw a, String path) throws Exception {
        waitFor(() -> path.equals(a.getCurrentPath()) && a.loadingBar.getVisibility() == View.GONE);
    }

    /**
     * Reads the title of each child view in child order, each followed by a comma, so only rows
     * the RecyclerView has laid out appear; the fixture folder gives sub,a.txt,b.png,.
     */
    static String rows(FileqwertFolderActivityQw a) {
        StringBuilder sb = new StringBuilder();
        ViewGroup rv = a.recyclerView;
        for (int i = 0; i < rv.getChildCount(); i++) {
            sb.append(((TextView) rv.getChildAt(i).findViewById(R.id.lxfm_fol_act_title)).getText()).append(",");
        }
        return sb.toString();
    }

    /**
     * Returns the first child whose title equals name, or fails with the list of rows it saw.
     */
    static View row(FileqwertFolderActivityQw a, String name) {
        ViewGroup rv = a.recyclerView;
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.lxfm_fol_act_title);
            if (t.getText().toString().equals(name)) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + name + " in " + rows(a));
    }

    /** Runs an item of the selection action mode's menu as the user's tap does. */
    static void modeItem(FileqwertFolderActivityQw a, int id) {
        // The action mode bar is found by the platform's action_mode_bar id, looked up by name,
        // and then its menu view; the item must exist and run, and the main looper is idled
        // afterwards.
        View bar = a.getWindow().getDecorView().findViewById(a.getResources().getIdentifier("action_mode_bar", "id", "android"));
        assertTrue(findMenu((ViewGroup) bar).getMenu().performIdentifierAction(id, 0));
        idle();
    }

    /**
     * Depth-first search of the view tree for the first ActionMenuView; returns null when there is
     * none.
     */
    static ActionMenuView findMenu(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c instanceof ActionMenuView) return (ActionMenuView) c;
            if (c instanceof ViewGroup && findMenu((ViewGroup) c) != null) return findMenu((ViewGroup) c);
        }
        return null;
    }

    /**
     * The latest dialog cast to AlertDialog, used both for the browser's dialogs and for the error
     * messages it shows.
     */
    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The storage-access instructions are up: PROCEED, then the picker returns the tree of tdir. */
    void grant(FileqwertFolderActivityQw a) {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // A tree document id is the volume id and the path under it, so primary:tdir names tdir;
        // the result goes back for the request the activity started.
        Intent result = new Intent().setData(DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, "primary:tdir"));
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, result);
        idle();
    }

    @Test
    public void browseOpensSubfolderAndGoesBack() throws Exception {
        FileqwertFolderActivityQw a = open(FileqwertFolderActivityQw.class, dir.getPath());
        // Folders first, then files newest first (the default date order).
        assertEquals("sub,a.txt,b.png,", rows(a));
        // Opening sub lists its folder inner before its file, and back returns to tdir with the
        // same rows.
        row(a, "sub").performClick();
        waitLoaded(a, new File(dir, "sub").getPath());
        assertEquals("inner,s.txt,", rows(a));
        a.onBackPressed();
        waitLoaded(a, dir.getPath());
        assertEquals("sub,a.txt,b.png,", rows(a));

        // A folder name met again deeper in the path: its breadcrumb opens the deeper folder.
        File deep = new File(dir, "sub/inner/sub/deeper");
        // The path tdir/sub/inner/sub/deeper has two breadcrumbs that read sub; the counter seen
        // picks the second, which stands for tdir/sub/inner/sub.
        deep.mkdirs();
        FileqwertFolderActivityQw b = open(FileqwertFolderActivityQw.class, deep.getPath());
        ViewGroup crumbs = (ViewGroup) b.storageScrollView.getChildAt(0);
        View second = null;
        for (int i = 0, seen = 0; i < crumbs.getChildCount(); i++) {
            View c = crumbs.getChildAt(i);
            if (c instanceof TextView && ((TextView) c).getText().toString().equals("sub") && ++seen == 2) second = c;
        }
        // That crumb opens deep's parent, whose only entry is deeper.
        second.performClick();
        waitLoaded(b, deep.getParent());
        assertEquals("deeper,", rows(b));
    }

    @Test
    public void openFileViewsItOrShowsImage() throws Exception {
        FileqwertFolderActivityQw a = open(FileqwertFolderActivityQw.class, dir.getPath());
        // A text file is sent out as ACTION_VIEW on a content uri with read permission, while an
        // image opens the app's own viewer with its file set.
        row(a, "a.txt").performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertEquals("content://brivelin.app.lee.fileprovider/external/tdir/a.txt", view.getData().toString());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        row(a, "b.png").performClick();
        Intent image = shadowOf(a).getNextStartedActivity();
        assertEquals(FileqwertFolderActivityImageViewerQw1.class.getName(), image.getComponent().getClassName());
        FileqwertFolderActivityImageViewerQw1 viewer = Robolectric.buildActivity(FileqwertFolderActivityImageViewerQw1.class, image).setup().get();
        assertEquals(new File(dir, "b.png"), viewer.file);
    }

    @Test
    public void selectionModeSelectsShowsInfoRenamesAndDeletes() throws Exception {
        FileqwertFolderActivityQw a = open(FileqwertFolderActivityQw.class, dir.getPath());
        // The long click selects a.txt and starts selection mode: the folder state gets a change
        // listener and the copy-paste bar shows.
        assertTrue(row(a, "a.txt").performLongClick());
        assertNotNull(a.folderState.changeListener);
        assertEquals(View.VISIBLE, a.copyPasteBar.getVisibility());
        // Select all takes the three rows; the clicks on a.txt and b.png then unselect them, which
        // leaves sub.
        modeItem(a, R.id.lxfm_fol_act_ctx_all);
        assertEquals(3, a.folderState.selectedPositions.size());
        row(a, "a.txt").performClick();
        row(a, "b.png").performClick();
        assertEquals(1, a.folderState.selectedPositions.size());
        // Info on the folder counts what is below it (files and folders not swapped).
        modeItem(a, R.id.lxfm_fol_act_info_menu);
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.lxfm_fol_act_info_lv) != null);
        android.widget.Adapter info = ((android.widget.ListView) dialog().findViewById(R.id.lxfm_fol_act_info_lv)).getAdapter();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < info.getCount(); i++) text.append(info.getItem(i)).append(";");
        assertTrue(text.toString(), text.toString().startsWith("Folder=sub;Content=2 files, 1 folder;Size=2 B;"));
        dialog().dismiss();
        // Rename b.png: outside the volume root it needs the folder's document-tree grant first.
        row(a, "b.png").performClick();
        row(a, "sub").performClick();
        modeItem(a, R.id.lxfm_fol_act_ctx_rename);
        AlertDialog rename = dialog();
        ((EditText) rename.findViewById(R.id.lxfm_cr_fol_text)).setText("c.png");
        // The first OK leaves b.png in place because the instructions dialog comes up. After
        // grant, the same OK renames it to c.png and ends selection mode, which clears the change
        // listener.
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(new File(dir, "b.png").exists());
        grant(a);
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> new File(dir, "c.png").exists());
        assertFalse(new File(dir, "b.png").exists());
        assertEquals("sub,a.txt,c.png,", rows(a));
        assertNull(a.folderState.changeListener);
        // Delete after the confirm dialog.
        assertTrue(row(a, "c.png").performLongClick());
        modeItem(a, R.id.lxfm_fol_act_delete_menu);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !new File(dir, "c.png").exists() && rows(a).equals("sub,a.txt,"));
    }

    @Test
    public void copyAndCutPaste() throws Exception {
        FileqwertFolderActivityQw a = open(FileqwertFolderActivityQw.class, dir.getPath());
        // Copy holds a.txt and shows the paste bar, which stays while the browser moves into sub.
        row(a, "a.txt").performLongClick();
        a.cp_click(a.copyButtonBar);
        assertEquals(View.VISIBLE, a.pasteBar.getVisibility());
        row(a, "sub").performClick();
        waitLoaded(a, new File(dir, "sub").getPath());
        // The first paste asks for the document-tree grant and copies nothing.
        a.cp_click(a.pasteBar);
        idle();
        grant(a);
        assertFalse(new File(dir, "sub/a.txt").exists());
        // The second paste copies: a.txt, the newest file, comes between inner and s.txt with the
        // same content, and the source remains.
        a.cp_click(a.pasteBar);
        waitFor(() -> rows(a).equals("inner,a.txt,s.txt,"));
        assertEquals("hello", new String(Files.readAllBytes(new File(dir, "sub/a.txt").toPath())));
        assertTrue(new File(dir, "a.txt").exists());
        // Cut hides the held rows at once; paste in the parent moves the folder with its content.
        row(a, "inner").performLongClick();
        // Cut hides inner from the rows before any paste.
        a.cp_click(a.cutButtonBar);
        assertEquals("a.txt,s.txt,", rows(a));
        a.onBackPressed();
        waitLoaded(a, dir.getPath());
        // Pasting in tdir moves inner, with x.txt, out of sub; no further grant is asked after the
        // one for tdir.
        a.cp_click(a.pasteBar);
        waitFor(() -> rows(a).equals("sub,inner,a.txt,b.png,"));
        assertTrue(new File(dir, "inner/x.txt").exists());
        assertFalse(new File(dir, "sub/inner").exists());
    }

    @Test
    public void newFolderSortAndLayoutAreSaved() throws Exception {
        FileqwertFolderActivityQw a = open(FileqwertFolderActivityQw.class, dir.getPath());
        // The new folder's name is trimmed and its inner spaces collapsed, so "  new   one "
        // becomes new one.
        assertTrue(a.optionsMenu.performIdentifierAction(R.id.lxfm_fol_act_menu_cnew, 0));
        idle();
        AlertDialog create = dialog();
        ((EditText) create.findViewById(R.id.lxfm_cr_fol_text)).setText("  new   one ");
        create.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(new File(dir, "new one").isDirectory());
        assertTrue(rows(a).contains("new one,"));
        assertFalse(create.isShowing());
        // Alphabetic order still puts folders first: new one and sub, then a.txt and b.png.
        assertTrue(a.optionsMenu.performIdentifierAction(R.id.lxfm_fol_act_menu_sort, 0));
        org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.lxfm_fol_act_sort_alpha, 0);
        waitLoaded(a, dir.getPath());
        assertEquals("new one,sub,a.txt,b.png,", rows(a));
        // Grid switches the RecyclerView to a GridLayoutManager; the order and the layout are
        // saved in the shared preferences as 1 and 2.
        assertTrue(a.optionsMenu.performIdentifierAction(R.id.lxfm_fol_act_menu_grid, 0));
        assertTrue(a.recyclerView.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager);
        android.content.SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("brivelin.app.lee", 0);
        assertEquals(1, p.getInt("brivelin.app.leefile_order_key", -1));
        assertEquals(2, p.getInt("brivelin.app.leerv_layout", -1));
        // A new browser (a new process) opens in the saved order and layout.
        setUpStatics();
        // With the statics reset, the new browser reads the saved order and layout back.
        FileqwertFolderActivityQw b = open(FileqwertFolderActivityQw.class, dir.getPath());
        assertEquals("new one,sub,a.txt,b.png,", rows(b));
        assertTrue(b.recyclerView.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager);
    }

    @Test
    public void searchReturnsPickedFolderToBrowser() throws Exception {
        // Built through a controller here so that it can be paused and resumed after the search
        // result.
        ActivityController<FileqwertFolderActivityQw> c = Robolectric.buildActivity(FileqwertFolderActivityQw.class,
                new Intent().putExtra("dir_path", dir.getPath())).setup();
        FileqwertFolderActivityQw a = c.get();
        waitLoaded(a, dir.getPath());
        assertTrue(a.optionsMenu.performIdentifierAction(R.id.lxfm_fol_act_menu_search, 0));
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        // The search screen is started for a result with request code 10 and built from that
        // request.
        assertEquals(10, req.requestCode);
        FileqwertFolderActivitySearchQw s = Robolectric.buildActivity(FileqwertFolderActivitySearchQw.class, req.intent).setup().get();
        waitFor(() -> s.loadingBar.getVisibility() == View.GONE);
        // Of the tree's names, only sub contains su in any letter case, so it is the only row.
        s.searchView.setQuery("SU", false);
        waitFor(() -> rows(s).equals("sub,"));
        // Picking the row finishes the search with a result; the test hands that result to the
        // browser, and pause then resume let the browser open sub.
        row(s, "sub").performClick();
        assertTrue(s.isFinishing());
        shadowOf(a).receiveResult(req.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        c.pause().resume();
        waitLoaded(a, new File(dir, "sub").getPath());
        assertEquals("inner,s.txt,", rows(a));
    }

    @Test
    public void settingsShowHiddenFilesAndKeepBothOnClash() throws Exception {
        // A dot file, not listed while hidden files are off.
        write(new File(dir, ".hidden"), "h");
        ActivityController<FileqwertFolderActivityQw> c = Robolectric.buildActivity(FileqwertFolderActivityQw.class,
                new Intent().putExtra("dir_path", dir.getPath())).setup();
        FileqwertFolderActivityQw a = c.get();
        waitLoaded(a, dir.getPath());
        assertFalse(rows(a).contains(".hidden"));
        assertTrue(a.optionsMenu.performIdentifierAction(R.id.lxfm_fol_act_menu_settings, 0));
        Intent si = shadowOf(a).getNextStartedActivity();
        FileqwertFolderActivitySettingsQw st = Robolectric.buildActivity(FileqwertFolderActivitySettingsQw.class, si).setup().get();
        // The wrapper click turns hidden files on, keep both is clicked while marked pressed as
        // after a touch, and the ask click turns asking off; the three prefs then read 1, 1 and 0.
        st.findViewById(R.id.lxfm_fol_act_set_sh_wrapper).performClick();
        View keep = st.findViewById(R.id.lxfm_fol_act_cm_keep);
        keep.setPressed(true);
        keep.performClick();
        st.findViewById(R.id.lxfm_fol_act_cm_ask).performClick();
        android.content.SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("brivelin.app.lee", 0);
        assertEquals(1, p.getInt("brivelin.app.leeshow_hidden_key", -1));
        assertEquals(1, p.getInt("brivelin.app.leecopy_move", -1));
        assertEquals(0, p.getInt("brivelin.app.leecopy_move_ask", -1));
        // Back in the browser the folder is listed again, hidden files included.
        c.pause().resume();
        // .hidden, now listed, is the newest file and comes ahead of a.txt.
        waitFor(() -> rows(a).equals("sub,.hidden,a.txt,b.png,") && a.loadingBar.getVisibility() == View.GONE);
        // Pasting a copy into its own folder clashes: "keep both" without asking.
        row(a, "a.txt").performLongClick();
        // Copying a.txt into its own folder clashes with itself, and the first paste asks for the
        // grant.
        a.cp_click(a.copyButtonBar);
        a.cp_click(a.pasteBar);
        idle();
        grant(a);
        a.cp_click(a.pasteBar);
        // Keep both writes the copy as a(1).txt and leaves a.txt unchanged.
        waitFor(() -> new File(dir, "a(1).txt").exists());
        assertEquals("hello", new String(Files.readAllBytes(new File(dir, "a.txt").toPath())));
    }

    @Test
    public void renameRefusesBadNamesAndWrongGrants() throws Exception {
        FileqwertFolderActivityQw a = open(FileqwertFolderActivityQw.class, dir.getPath());
        row(a, "b.png").performLongClick();
        modeItem(a, R.id.lxfm_fol_act_ctx_rename);
        AlertDialog rename = dialog();
        EditText name = rename.findViewById(R.id.lxfm_cr_fol_text);
        // Each case sets a name and presses OK. A blank name and the name of an existing file each
        // raise an error dialog, and the rename dialog stays open once the error is dismissed.
        String[][] cases = {{"   ", "Error : Name cannot be left empty."},
                {"a.txt", "Error : Rename failed.\n\nTheir exists a file with the same name already."}};
        for (String[] c : cases) {
            name.setText(c[0]);
            rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(c[1], shadowOf(dialog()).getMessage().toString());
            dialog().dismiss();
            assertTrue(rename.isShowing());
        }
        // The picker returns another folder, then the whole volume: both are refused, nothing is stored.
        name.setText("c.png");
        // Each pass presses OK, then PROCEED, then answers the picker with a tree other than tdir:
        // first its subfolder sub, then the volume root; both get the same error.
        for (String picked : new String[] {"primary:tdir/sub", "primary:"}) {
            rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
            Intent result = new Intent().setData(DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, picked));
            shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, result);
            idle();
            assertEquals("Error: Wrong folder selected", shadowOf(dialog()).getMessage().toString());
            dialog().dismiss();
        }
        // No grant is persisted, and b.png keeps its name.
        assertTrue(a.getContentResolver().getPersistedUriPermissions().isEmpty());
        assertTrue(new File(dir, "b.png").exists());
    }

    /** Copies sub/s.txt into the volume root (written through File), where an older s.txt is. */
    AlertDialog pasteOverOld(FileqwertFolderActivityQw a) throws Exception {
        // s.txt is held for a copy from sub, two backs reach the volume root, and the paste there
        // clashes with the older s.txt and returns the clash dialog.
        row(a, "s.txt").performLongClick();
        a.cp_click(a.copyButtonBar);
        a.onBackPressed();
        waitLoaded(a, dir.getPath());
        a.onBackPressed();
        waitLoaded(a, vol.getPath());
        a.cp_click(a.pasteBar);
        idle();
        return dialog();
    }

    @Test
    public void clashAsksThenSkipsOrReplaces() throws Exception {
        // An old 3-byte s.txt in the volume root for the copy to clash with.
        write(new File(vol, "s.txt"), "old");
        FileqwertFolderActivityQw a = open(FileqwertFolderActivityQw.class, new File(dir, "sub").getPath());
        AlertDialog ask = pasteOverOld(a);
        // The clash dialog starts with replace checked; choosing none unchecks it, and OK then
        // skips the file.
        assertTrue(((android.widget.CheckBox) ask.findViewById(R.id.lxfm_fol_act_cm_replace)).isChecked());
        ask.findViewById(R.id.lxfm_fol_act_cm_none).performClick();
        assertFalse(((android.widget.CheckBox) ask.findViewById(R.id.lxfm_fol_act_cm_replace)).isChecked());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // tearDown waits for the paste's executor work to end before the content check.
        tearDown();
        assertEquals("old", new String(Files.readAllBytes(new File(vol, "s.txt").toPath())));
        // Replace, and remember it: the settings now say replace without asking.
        row(a, "tdir").performClick();
        waitLoaded(a, dir.getPath());
        row(a, "sub").performClick();
        waitLoaded(a, new File(dir, "sub").getPath());
        ask = pasteOverOld(a);
        // Clicking ask turns asking off, so the replace choice is remembered; OK then overwrites
        // s.txt with the 1-byte copy and makes no s(1).txt.
        ask.findViewById(R.id.lxfm_fol_act_cm_ask).performClick();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> new File(vol, "s.txt").length() == 1);
        assertEquals("s", new String(Files.readAllBytes(new File(vol, "s.txt").toPath())));
        assertFalse(new File(vol, "s(1).txt").exists());
        // The remembered choice shows in the statics as mode 0 and ask 0.
        assertEquals(0, FileqwertFolderActivityQw.copyMoveMode);
        assertEquals(0, FileqwertFolderActivityQw.copyMoveAsk);
    }
}
