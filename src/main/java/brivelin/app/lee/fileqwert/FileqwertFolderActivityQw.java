/*
 * Shows a folder browser whose current folder lives as a String tag on storageScrollView, and
 * every handler reads that tag through getCurrentPath. onCreate reads the start folder from the
 * Intent and loads cached settings into static fields, falling back to shared preferences and then
 * defaults. It picks a list or grid layout and hands the first load to FolderListLoader on the
 * default executor. rootPath is a top level where most folder actions are refused. Copy or cut
 * collects items into the adapter's historyItems and turns the bar into paste mode, and paste
 * checks storage access before startCopyMove. onActivityResult stores search results and folder
 * grants, and onResume then chooses between full navigation, jumping to a search hit, or a
 * background refresh.
 */
package brivelin.app.lee.fileqwert;

import app.host.TypedDelegate;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.DocumentsContract;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.sr;
import com.google.android.gms.internal.play_billing.d2_2;

import app.DialogBuilder;
import app.BaseToolbarActivity;

import transfer.AppCompatDrawables;

import brivelin.app.main.AdManager;
import brivelin.app.main.AppHelper;
import brivelin.app.main.DialogDismissListener;
import brivelin.app.main.R;
import brivelin.app.main.RewardCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Pattern;

import app.dynamite.loader.DynamiteLoaderUtils;

import viewsupport.SupportInflater;

import app.util2.FileSorter;
import app.util2.FileUtils;

import app.util2.z9_2;

import app.util3.AppUtils;

import app.storage.SchedulerParams;

import app.filebrowser.StorageHelper;
import app.filebrowser.ScanState;
import app.filebrowser.FileListAdapter;
import app.filebrowser.FolderDialogs;
import app.filebrowser.FolderListLoader;
import app.filebrowser.FolderRefreshTask;
import app.filebrowser.FastScrollController;
import app.filebrowser.SafProceedListener;

public class FileqwertFolderActivityQw extends BaseToolbarActivity {

    /**
     * Returns null until onCreate has found the scroll view or before any tag is set; the cast
     * requires the tag to be a String.
     */
    public final String getCurrentPath() {
        HorizontalScrollView horizontalScrollView = this.storageScrollView;
        return horizontalScrollView != null ? (String) horizontalScrollView.getTag() : null;
    }

    
    /**
     * Filled from the "search_click" extra of a request-10 result; onResume uses it once as a
     * navigation target and then clears it.
     */
    public String pendingSearchClick;

    
    /**
     * Copied from the static fileOrder in onCreate; the sort popup checks item 1 for value 1, item
     * 2 for value 2, and item 0 for anything else.
     */
    public int sortOrder = -1;

    /* Load count of the adapter when items were cut; -1 when copying */
    public int cutLoadCount = -1;

    
    /**
     * Snapshot of showHiddenSetting; onResume compares the two to notice that the static value
     * changed since the last check.
     */
    public int lastShowHidden = 0;

    
    /**
     * Read only when non-null: hasError swaps the home button, selected seeds the loader, pending
     * is handed to search, and isRunning hides create-folder.
     */
    public ScanState launchParams;

    
    /**
     * One-shot flag; onResume reads and clears it, and when it was set it forces navigateToFolder
     * on the current path.
     */
    public boolean reloadOnResume = false;

    
    /**
     * Process-wide cache of "file_order_key"; -1 means not read yet, and 0 is used when the
     * preference is also unset.
     */
    public static int fileOrder = -1;

    
    /**
     * 1 selects the vertical list and 2 the grid; it stays -1 until onCreate decides, which is why
     * onResume guards updateIconSize on it.
     */
    public int layoutMode = -1;

    
    /**
     * Process-wide cache of "rv_layout", defaulting to 1; each grid or list toggle updates both
     * this field and the preference.
     */
    public static int savedLayoutMode = -1;

    
    /**
     * Cached "copy_move" preference, or 10 when the preference is unset.
     */
    public static int copyMoveMode = -1;

    
    /**
     * Cached "copy_move_ask" preference, default 1, passed to startCopyMove on every paste.
     */
    public static int copyMoveAsk = -1;


    /**
     * Comes from the "intent_whatsapp" extra. It relabels paste as "Save", shows the help banner,
     * and on Android 11+ requires a persisted tree grant for startDirPath.
     */
    public boolean fromWhatsapp;

    /**
     * Cached "sp_media_auto" preference, default 1.
     */
    public static int spMediaAuto = -1;

    /**
     * Kept from onCreateOptionsMenu so the grid and list toggles can reveal each other; it is null
     * until the menu has been created.
     */
    public Menu optionsMenu;

    
    /**
     * When true, onCreateOptionsMenu hides the select-all and search items.
     */
    public boolean hideSearchActions;

    /**
     * Static guard so the Glide call in onCreate runs only once per process.
     */
    public static boolean glideInitialized;

    
    /**
     * Cached "show_hidden_key" preference, default 0; onResume compares it against lastShowHidden.
     */
    public static int showHiddenSetting = -1;

    /**
     * Comes from the "intent_edit" extra; when true, onCreate forces the list layout.
     */
    public boolean editMode;

    /* Result arrays handed to the search activity, keyed by a random token */
    public static final HashMap tokenMap = new HashMap();


    
    /**
     * Stored from the "search_data" extra of a request-10 result.
     */
    public String searchData;

    
    /**
     * Comes from the "dir_path" extra. It is the first folder shown unless a saved instance path
     * exists, and status mode navigates back to it.
     */
    public String startDirPath;


    
    /**
     * Created only while scrollerEnabled is true, so every use checks for null; it is hidden on
     * layout switches and configuration changes.
     */
    public FastScrollController scrollerTouchListener;

    
    public static final HashMap savedDurations = new HashMap();

    
    /**
     * Read after super.onCreate, so it must already be false at that point to skip building the
     * fast scroller.
     */
    public boolean scrollerEnabled = true;

    /**
     * Its tag carries the current folder path read by getCurrentPath.
     */
    public HorizontalScrollView storageScrollView;

    
    /**
     * Back navigation sends a parent equal to any entry here to rootPath. For example, with "/a"
     * in this array, going back from "/a/b" lands on rootPath, not "/a".
     */
    public static String[] rootDirs = new String[0];

    /**
     * Top-level path where cp_click does nothing, most menu actions show showUnsupportedAlert, and
     * onResume skips its refresh.
     */
    public static String rootPath;

    
    public CoordinatorLayout mainLayout;

    
    /**
     * This and the next three sizes are read from resources once per process, with -1 meaning not
     * read yet. gridWidth sets the grid column count, and listMargin is the left margin of the
     * action image.
     */
    public static int gridWidth = -1;

    public static int listMargin = -1;

    public static int itemWidth = -1;

    public static int itemHeight = -1;
    public TextView infoLabel, warningText;
    public ProgressBar loadingBar;
    public RecyclerView recyclerView;
    public FileListAdapter folderState;
    public LinearLayout copyPasteBar, copyButtonBar, cutButtonBar, selectAllBar, pasteBar, newFolderBar, cancelBar;

    /**
     * Derived by updateIconSize from screen density and layoutMode.
     */
    public static int iconSizePx = 0;

    

    /**
     * Navigates folderState to rootPath from the current folder, and does nothing while no folder
     * is shown.
     */
    public void storage_home(View view) {
        String path = getCurrentPath();
        if (path != null) {
            app.util.FileUtils.navigateToFolder(this.folderState, rootPath, path);
        }
    }

    /**
     * Created in onCreate only when AdManager.instance exists, then paused, resumed and destroyed
     * with the activity; onDestroy sets it back to null.
     */
    public RewardCallback adsHelper;

    
    /**
     * Skipped for the search subclass, and also when the folder does not exist, which leaves
     * visibility unchanged. The case-insensitive pattern needs at least one character before
     * "/Android/data/brivelin.app.lee". For example,
     * "/storage/emulated/0/Android/data/brivelin.app.lee.x" shows the warning.
     */
    public final void updateWarningVisibility() {
        if (!(this instanceof FileqwertFolderActivitySearchQw)) {
            String path = getExistingPath();
            if (path != null) {
                TextView textView = this.warningText;
                if (path.matches("(?i).+/Android/data/brivelin.app.lee.*")) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
        }
    }

    
    /**
     * Gives the current path only when it exists on disk, so paths that are not real folders yield
     * null.
     */
    public final String getExistingPath() {
        String path = getCurrentPath();
        if (path == null || !new File(path).exists()) {
            return null;
        }
        return path;
    }

    public static int sharedCounter;
    public static boolean sharedFlag;

    /**
     * With densityDpi 480, the list layout gives 480*50*0.7 = 16800 and the grid gives 480*50*0.5
     * = 12000, truncated by the int cast. It must run after every layoutMode change.
     */
    public final void updateIconSize() {
        double n = this.layoutMode == 1 ? 0.7d : 0.5d;
        iconSizePx = (int) (getResources().getDisplayMetrics().densityDpi * 50 * n);
    }

    /**
     * Shared alert for actions attempted while rootPath is shown.
     */
    public static void showUnsupportedAlert(Context context) {
        DynamiteLoaderUtils.showAlertDialog(context, "Alert", "This operation is not supported on the current directory.");
    }

    /**
     * Click handler for the copy/paste bar buttons. It does nothing while the current folder is
     * unknown or rootPath.
     */
    public void cp_click(View view) {
        String path = getCurrentPath();
        Uri resolvedUri = null;
        if (path == null || path.equals(rootPath)) {
            return;
        }
        boolean confirmed = false;
        // Ids not listed below fall into default and are ignored.
        switch (view.getId()) {
            default:
                return;
            // Cancel and paste share this case and are told apart by clickedId.
            case R.id.lxfm_cp_cancel:
            case R.id.lxfm_cp_paste:
                int clickedId = view.getId();
                int cutCount = this.cutLoadCount;
                FileListAdapter listAdapter = this.folderState;
                if (clickedId != R.id.lxfm_cp_paste) {
                    // If cutLoadCount still matches the adapter's loadCount, the cut items were
                    // taken from the listing that is still shown, so they are put back in sorted
                    // order before the selection is dropped.
                    if (cutCount == listAdapter.loadCount) {
                        AppUtils.insertSortedItems(listAdapter, listAdapter.historyItems);
                        FileUtils.showItemCount(listAdapter);
                    }
                    listAdapter.historyItems = null;
                    this.copyPasteBar.setVisibility(View.GONE);
                    return;
                }
                resolvedUri = null;
                // In status mode with access, paste opens the transfer dialog instead; the break
                // leaves the bar visible.
                if (this.fromWhatsapp && FileSorter.hasWhatsappAccess(this)) {
                    FileUtils.showTransferDialog(listAdapter, false);
                    break;
                }
                // A cutLoadCount other than -1 means the items were cut, so the paste becomes a
                // move.
                if (cutCount != -1) {
                    confirmed = true;
                }
                String operatoin = confirmed ? "cp_move" : "cp_copy";
                // Each break in this block exits the switch before the bar is hidden, so the user
                // can retry after granting access.
                if (AppHelper.isAndroid11OrNewer()) {
                    sr safResult = new sr(this, path, operatoin.equals("cp_copy"));
                    if (safResult.a) {
                        break;
                    }
                    resolvedUri = (Uri) safResult.c;
                    if (resolvedUri == null && !safResult.b) {
                        break;
                    }
                } else if (!StorageHelper.isUnderStorageRoot(path)) {
                    resolvedUri = StorageHelper.resolveSafUri(this, path, false, false);
                    if (resolvedUri == null) {
                        break;
                    }
                }
                // Folders under the storage root reach here with a null Uri.
                AppCompatDrawables.startCopyMove(new File(path), listAdapter, operatoin, copyMoveAsk, resolvedUri);
                this.copyPasteBar.setVisibility(View.GONE);
                break;
                
            case R.id.lxfm_cp_copy:
            case R.id.lxfm_cp_cut:
                // A cut needs write access to the source folder. Without it, the break happens
                // before the bar or cutLoadCount change, so nothing is marked.
                if (view.getId() == R.id.lxfm_cp_cut) {
                    if (AppHelper.isAndroid11OrNewer()) {
                        if (app.util.FileUtils.isStorageRoot(path, StorageHelper.storageRoots) || app.util.FileUtils.requestStorageAccess(this, path, false, false) != null) {
                            confirmed = true;
                        }
                        if (!confirmed) {
                            
                            break;
                        }
                    } else if (!StorageHelper.isUnderStorageRoot(path) && StorageHelper.resolveSafUri(this, path, false, false) == null) {
                        
                        break;
                    }
                    // Records the adapter's loadCount so a later cancel can tell whether the same
                    // listing is still shown.
                    this.cutLoadCount = this.folderState.loadCount;
                }
            
                // Switches the bar into paste mode: copy, cut and select-all are hidden, and
                // paste, new folder and cancel are shown.
                this.copyButtonBar.setVisibility(View.GONE);
                this.cutButtonBar.setVisibility(View.GONE);
                this.selectAllBar.setVisibility(View.GONE);
                this.pasteBar.setVisibility(View.VISIBLE);
                this.newFolderBar.setVisibility(View.VISIBLE);
                this.cancelBar.setVisibility(View.VISIBLE);
                FileListAdapter adapter = this.folderState;
                // historyItems holds the collected items; both paste and cancel depend on it.
                adapter.historyItems = FileUtils.collectItems(adapter, null, -1);
                // For a cut, the adapter is refreshed against the collected items and the count is
                // redrawn. If no items remain, the Parcelable taken from the layout manager
                // beforehand is stored in pendingScrolls under the current path.
                if (this.cutLoadCount != -1) {
                    Parcelable parcelable = this.recyclerView.getLayoutManager().h0();
                    
                    FileListAdapter sourceAdapter = this.folderState;
                    AppUtils.refreshAdapter(sourceAdapter, sourceAdapter.historyItems);
                    FileUtils.showItemCount(this.folderState);
                    FileListAdapter scrollAdapter = this.folderState;
                    if (scrollAdapter.itemCount == 0) {
                        scrollAdapter.pendingScrolls.put(getCurrentPath(), parcelable);
                    }
                }
                viewsupport.ChangeCallback actionMode = this.folderState.changeListener;
                if (actionMode != null) {
                    actionMode.a();
                }
                break;
            // Reuses the create/rename dialog with no existing item, which creates a new folder in
            // the current path.
            case R.id.lxfm_cp_new_folder:
                FolderDialogs.showCreateOrRenameDialog(this, null, path, null);
                return;
            case R.id.lxfm_cp_select_all:
                FileUtils.resetIndices(this.folderState);
                return;
                
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled here; super is called in every case.
        if (resultCode == RESULT_OK) {
            // Request 10 is the search activity started from the options menu.
            if (requestCode == 10) {
                this.searchData = data.getStringExtra("search_data");
                this.pendingSearchClick = data.getStringExtra("search_click");
            } else if (requestCode == StorageHelper.REQUEST_CODE) {
                String msg = "Error: Permission not granted, please retry.";
                if (AppHelper.isAndroid11OrNewer()) {
                    // The pending request is read and cleared first, so a later result cannot
                    // match a stale request.
                    SchedulerParams schedulerParams = app.util.FileUtils.lastUriInfo;
                    app.util.FileUtils.lastUriInfo = null;

                    if (schedulerParams != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            String uriPath = uri.getPath();
                            // A tree Uri path looks like "/tree/primary:DCIM/Camera". Splitting on
                            // ":" gives "DCIM/Camera" as documentPart, and volumePart becomes
                            // "/primary:". Both must match the requested folder, ignoring case.
                            // A whole volume ("/tree/primary:") gives an empty documentPart.
                            String[] uriParts = uriPath.split(Pattern.quote(":"), -1);
                            // With no ":" in the path, documentPart is null;
                            // equalsIgnoreCase(null) is false, so the result counts as a wrong
                            // folder.
                            String documentPart = uriParts.length > 1 ? uriParts[1] : null;
                            String volumePart = "/" + ((String) schedulerParams.volumeName).toLowerCase() + ":";
                            if (uriPath.toLowerCase().contains(volumePart) && ((String) schedulerParams.relativePath).equalsIgnoreCase(documentPart)) {
                                // Taking the grant as persistable keeps it after the app restarts.
                                getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                // The grant is stored under a key built from "saf_key" and the
                                // hash of the requested path, with the Uri string as the value.
                                DynamiteLoaderUtils.sharedStringPreference(this, d2_2.i("saf_key", StorageHelper.pathHash(((String) schedulerParams.path))), uri.toString());
                                msg = null;
                            } else {
                                msg = "Error: Wrong folder selected";
                            }
                        }
                        if (msg == null) {
                            Toast.makeText(this, "✔ Permission successfully granted.", Toast.LENGTH_LONG).show();
                        } else {
                            DynamiteLoaderUtils.showAlertDialog(this, "Alert", msg);
                        }
                    } else {
                        DynamiteLoaderUtils.showAlertDialog(this, "Alert", msg);
                    }

                    // Runs whatever the grant outcome, so status mode asks again while the adapter
                    // has no changeListener.
                    if (this.fromWhatsapp && FileSorter.hasWhatsappAccess(this) && this.folderState.changeListener == null) {
                        FileSorter.requestWhatsappAccess(this, this.startDirPath);
                    }
                } else {
                    // Before Android 11, a grant is only accepted as an answer to a pending
                    // storage-root request.
                    if (StorageHelper.pendingRoot != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            String treeId = DocumentsContract.getTreeDocumentId(uri);
                            // A tree document id ending in ":" is a whole volume, for example
                            // "primary:"; "primary:DCIM" is rejected.
                            if (treeId.endsWith(":")) {
                                int rootHash = StorageHelper.pathHash(StorageHelper.pendingRoot);
                                getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                // This key joins "saf_key" and the root hash directly, for example
                                // "saf_key12345".
                                DynamiteLoaderUtils.sharedStringPreference(this, ("saf_key" + rootHash), uri.toString());
                                msg = null;
                            }
                            // A non-null msg here means the folder was not a root, so the more
                            // specific message replaces it. A null Uri keeps the generic error.
                            if (msg != null) {
                                msg = "Error: Please select the root directory.";
                            }
                        }
                        if (msg == null) {
                            Toast.makeText(this, "✔ Permission successfully granted.", Toast.LENGTH_LONG).show();
                        } else {
                            DynamiteLoaderUtils.showAlertDialog(this, "Error", msg);
                        }
                    } else {
                        DynamiteLoaderUtils.showAlertDialog(this, "Alert", "Error: Permission not granted, please retry.");
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Going up from a folder with a parent is always handled here; at rootPath, with no path,
        // or with no parent, the default back action runs.
        boolean handled = false;
        String path = getCurrentPath();
        if (path != null && !path.equals(rootPath)) {
            String parent = new File(path).getParent();
            if (parent != null) {
                for (final String rootDir : rootDirs) {
                    if (parent.equals(rootDir)) {
                        parent = rootPath;
                        break;
                    }
                }
                app.util.FileUtils.navigateToFolder(this.folderState, parent, path);
                handled = true;
            }
        }
        if (!handled) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Static guard, so later instances in the same process skip this call.
        if (!glideInitialized) {
            glideInitialized = true;
            Glide.a(this).d();
        }

        // Storage roots are set up once and then shared by every instance.
        if (app.util.FileUtils.isStorageUninitialized()) {
            app.util.FileUtils.initStorageRoots(this);
        }
        Intent intent = getIntent();
        startDirPath = intent.getStringExtra("dir_path");
        fromWhatsapp = intent.getBooleanExtra("intent_whatsapp", false);

        setContentView(R.layout.fileqwert_activity_qw);

        // The interstitial and banner are shown only when an AdManager instance exists; otherwise
        // adsHelper stays null.
        AdManager adManager = AdManager.instance;
        if (adManager != null) {
            adManager.showInterstitial(this);

            this.adsHelper = new RewardCallback(findViewById(R.id.ads_container_layout), AdManager.instance.bannerSizeOnRv);
            AdManager.instance.loadNextBanner(this, this.adsHelper);
        }
        // infoLabel is looked up only when "intent_label_info" is set, so it can be null.
        if (intent.getBooleanExtra("intent_label_info", false)) {
            this.infoLabel = (TextView) findViewById(R.id.lxfm_act_info);
        }
        this.warningText = (TextView) findViewById(R.id.lxfm_fol_act_warning);
        if (listMargin == -1) {
            listMargin = getResources().getDimensionPixelSize(R.dimen.lxfm_margin);
        }
        if (gridWidth == -1) {
            gridWidth = getResources().getDimensionPixelSize(R.dimen.lxfm_rv_grid_width);
        }
        if (itemWidth == -1) {
            itemWidth = getResources().getDimensionPixelSize(R.dimen.lxfm_rv_cwidth);
        }
        if (itemHeight == -1) {
            itemHeight = getResources().getDimensionPixelSize(R.dimen.lxfm_rv_cheight);
        }
        this.mainLayout = (CoordinatorLayout) findViewById(R.id.lxfm_fol_act_main_layout);
        this.loadingBar = (ProgressBar) findViewById(R.id.lxfm_fol_act_load);
        this.storageScrollView = (HorizontalScrollView) findViewById(R.id.lxfm_fol_act_sto_sv);
        this.recyclerView = (RecyclerView) findViewById(R.id.lxfm_folder_activity_rv);
        this.copyPasteBar = (LinearLayout) findViewById(R.id.lxfm_cp_cont);
        this.copyButtonBar = (LinearLayout) findViewById(R.id.lxfm_cp_copy);
        this.cutButtonBar = (LinearLayout) findViewById(R.id.lxfm_cp_cut);
        this.selectAllBar = (LinearLayout) findViewById(R.id.lxfm_cp_select_all);
        this.pasteBar = (LinearLayout) findViewById(R.id.lxfm_cp_paste);
        this.newFolderBar = (LinearLayout) findViewById(R.id.lxfm_cp_new_folder);
        this.cancelBar = (LinearLayout) findViewById(R.id.lxfm_cp_cancel);
        ImageButton imageButton = (ImageButton) findViewById(R.id.lxfm_fol_act_home_btn);
        // Only when launchParams exists with hasError set, the home button is replaced by the
        // action image, indented by listMargin.
        if (!(this.launchParams == null || !this.launchParams.hasError)) {
            imageButton.setVisibility(View.GONE);
            ImageView imageView = (ImageView) findViewById(R.id.lxfm_fol_act_action_this);
            imageView.setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams) imageView.getLayoutParams()).leftMargin = listMargin;
        }
        y((Toolbar) findViewById(R.id.lxfm_folder_activity_toolbar));
        z9_2 supportActionBar = w();
        supportActionBar.r("Files");
        supportActionBar.p(true);
        // scrollerEnabled must already hold its final value here.
        if (this.scrollerEnabled) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.lxfm_fol_act_rv_scroller);
            this.scrollerTouchListener = new FastScrollController(this.recyclerView, linearLayout);
            linearLayout.setOnTouchListener(this.scrollerTouchListener);
        }
        // Each setting here follows the same pattern: the static -1 means not read yet, so the
        // preference is read. If the preference is also unset (-1), a fixed default is used. Later
        // instances in the process skip the preference read.
        if (fileOrder == -1 && (fileOrder = DynamiteLoaderUtils.sharedIntPreference(this, "file_order_key", -1)) == -1) {
            fileOrder = 0;
        }
        this.sortOrder = fileOrder;
        if (copyMoveMode == -1 && (copyMoveMode = DynamiteLoaderUtils.sharedIntPreference(this, "copy_move", -1)) == -1) {
            copyMoveMode = 10;
        }

        if (copyMoveAsk == -1 && (copyMoveAsk = DynamiteLoaderUtils.sharedIntPreference(this, "copy_move_ask", -1)) == -1) {
            copyMoveAsk = 1;
        }

        if (spMediaAuto == -1 && (spMediaAuto = DynamiteLoaderUtils.sharedIntPreference(this, "sp_media_auto", -1)) == -1) {
            spMediaAuto = 1;
        }

        if (showHiddenSetting == -1 && (showHiddenSetting = DynamiteLoaderUtils.sharedIntPreference(this, "show_hidden_key", -1)) == -1) {
            showHiddenSetting = 0;
        }
        // Snapshot taken so onResume can detect a later change to showHiddenSetting.
        this.lastShowHidden = showHiddenSetting;

        if (savedLayoutMode == -1 && (savedLayoutMode = DynamiteLoaderUtils.sharedIntPreference(this, "rv_layout", -1)) == -1) {
            savedLayoutMode = 1;
        }
        this.layoutMode = savedLayoutMode;

        this.editMode = intent.getBooleanExtra("intent_edit", false);

        // The search subclass and edit mode always use the list layout, whatever the saved
        // setting.
        if (this instanceof FileqwertFolderActivitySearchQw || this.editMode) {
            this.layoutMode = 1;
        }

        // Must follow the final choice of layoutMode, since the icon size depends on it.
        updateIconSize();
        LinearLayoutManager layoutManager;
        if (this.layoutMode == 1) {
            // Orientation 1 is vertical and false means not reversed.
            layoutManager = new LinearLayoutManager(this, 1, false);

        } else {
            // Column count is derived from gridWidth by computeColumnCount.
            layoutManager = new GridLayoutManager(this, FileUtils.computeColumnCount(this, gridWidth));
        }
        this.recyclerView.setLayoutManager(layoutManager);
        String restoredPath = this.startDirPath;
        // A path saved by onSaveInstanceState wins over "dir_path"; it is only saved when the
        // folder existed.
        if (bundle != null) {
            restoredPath = bundle.getString("saved_instance_path");
            if (restoredPath == null) {
                restoredPath = this.startDirPath;
            }
        }

        ScanState state = this.launchParams;
        ArrayList initialItems = null;
        // Items from launchParams.selected are handed to the loader as preloaded items.
        ArrayList preloaded = state != null ? state.selected : null;

        if (this.fromWhatsapp) {
            this.warningText.setText(app.util.FileUtils.fromHtmlCompat(
                    "If you can't see a status that you want to save, then go back to your whatsapp, and finish viewing the status first, and come back here again. <u>Open Whatsapp</u>"));
            this.warningText.setVisibility(View.VISIBLE);
            this.warningText.setOnClickListener(new app.ClickListener(11, this));
            TextView cp = this.pasteBar.findViewById(R.id.lxfm_cp_paste_text);
            cp.setText("Save");
            // On Android 11+, status mode needs a persisted grant for startDirPath. Without one, a
            // dialog explains the picker, PROCEED passes the path to SafProceedListener, and the
            // loader starts with no initial items.
            if (AppHelper.isAndroid11OrNewer()) {
                Uri uri = app.util.FileUtils.findPersistedUri(this, this.startDirPath);
                if (uri == null) {
                    String path1 = this.startDirPath;
                    View dialogView = LayoutInflater.from(this)
                            .inflate(R.layout.fileqwert_saf_dia_qw, null);

                    ((ImageView) dialogView.findViewById(R.id.lxfm_saf_img))
                            .setImageResource(R.drawable.saf_high);

                    TextView tipsTextView = (TextView) dialogView.findViewById(R.id.lxfm_saf_perm_tips);

                    TextView instructionsTextView
                            = (TextView) dialogView.findViewById(R.id.lxfm_saf_perm_instr);

                    tipsTextView.setText("Save Whatsapp Status");
                    instructionsTextView.setText("On clicking the \"PROCEED\" button, a new document window will open. Navigate to the bottom and click on the \"USE THIS FOLDER \" button to grant access to the requested folder, in order to be able to see and save whatsapp statuses.");
                    DialogBuilder builder = new DialogBuilder(this).setView(dialogView);

                    builder.b("PROCEED", new SafProceedListener(path1, this));
                    builder.a("CANCEL", new DialogDismissListener(23));

                    builder.create().show();
                } else {
                    // With a grant, the items read through the granted Uri become the loader's
                    // initial items.
                    initialItems = FileSorter.loadWhatsappItems(this, uri);
                }
            }
        }

        // Loading runs on the shared executor, and the cast requires that executor to be a
        // ThreadPoolExecutor.
        FolderListLoader task = new FolderListLoader(this, restoredPath, initialItems, preloaded);
        ((ThreadPoolExecutor) AppHelper.getDefaultExecutor()).execute(task);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        String path = getCurrentPath();
        int itemId = menuItem.getItemId();
        // The home (up) item finishes the activity; every other action needs a current folder, and
        // a null path returns false without any message.
        if (itemId != android.R.id.home) {
            int checkedIndex = 0;

            switch (itemId) {
                case R.id.lxfm_fol_act_menu_cnew:
                    if (path == null) {
                        return false;
                    }
                    if (path.equals(rootPath)) {
                        showUnsupportedAlert(this);
                        return false;
                    } else if (!new File(path).exists()) {
                        DynamiteLoaderUtils.showAlertDialog(this, null, "You can't create folder in this directory");
                        return true;
                    } else {
                        FolderDialogs.showCreateOrRenameDialog(this, null, path, null);
                        return true;
                    }
                case R.id.lxfm_fol_act_menu_grid:
                    if (path == null) {
                        return false;
                    }
                    if (path.equals(rootPath)) {
                        showUnsupportedAlert(this);
                        return false;
                    }
                    // Hides this item and reveals the list item, so the menu always offers the
                    // layout not in use.
                    menuItem.setVisible(false);
                    this.optionsMenu.findItem(R.id.lxfm_fol_act_menu_list).setVisible(true);
                    if (this.scrollerTouchListener != null) {
                        this.scrollerTouchListener.hide();
                        // Setting lastItemCount to -1 is done before the layout manager is
                        // replaced.
                        this.scrollerTouchListener.lastItemCount = -1;
                    }
                    // The Parcelable from the old layout manager is passed to the new one just
                    // after it is attached.
                    Parcelable h0 = this.recyclerView.getLayoutManager().h0();
                    this.layoutMode = 2;

                    updateIconSize();
                    LinearLayoutManager layoutManager = new GridLayoutManager(this, FileUtils.computeColumnCount(this, gridWidth));
                    this.recyclerView.setLayoutManager(layoutManager);
                    layoutManager.g0(h0);
                    // Both the static cache and the "rv_layout" preference are updated so new
                    // instances open in the grid layout.
                    savedLayoutMode = 2;
                    DynamiteLoaderUtils.sharedIntPreference(this, "rv_layout", 2);
                    return true;
                case R.id.lxfm_fol_act_menu_list:
                    if (path == null) {
                        return false;
                    }
                    if (path.equals(rootPath)) {
                        showUnsupportedAlert(this);
                        return false;
                    }
                    menuItem.setVisible(false);
                    this.optionsMenu.findItem(R.id.lxfm_fol_act_menu_grid).setVisible(true);
                    if (this.scrollerTouchListener != null) {
                        this.scrollerTouchListener.hide();
                        this.scrollerTouchListener.lastItemCount = -1;
                    }
                    Parcelable h02 = this.recyclerView.getLayoutManager().h0();
                    this.layoutMode = 1;

                    updateIconSize();
                    LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, 1, false);
                    this.recyclerView.setLayoutManager(layoutManager2);
                    layoutManager2.g0(h02);
                    savedLayoutMode = 1;
                    DynamiteLoaderUtils.sharedIntPreference(this, "rv_layout", 1);
                    return true;
                case R.id.lxfm_fol_act_menu_search:
                    if (path == null) {
                        return false;
                    }
                    if (path.equals(rootPath)) {
                        showUnsupportedAlert(this);
                        return false;
                    }
                    Intent intent = new Intent(this, FileqwertFolderActivitySearchQw.class);
                    intent.putExtra("dir_path", path);
                    intent.putExtra("search_data", "random string");
                    // The pending array is handed over only when launchParams exists and its
                    // pending field is set.
                    if (!(this.launchParams == null || this.launchParams.pending == null)) {
                        // The random double is the key in the static tokenMap. The
                        // search activity gets it as "array_db_token" and needs the same value to
                        // find the array.
                        double token = Math.random();
                        tokenMap.put(token, this.launchParams.pending);
                        intent.putExtra("array_db_token", token);
                    }

                    // The result comes back through onActivityResult with request code 10.
                    startActivityForResult(intent, 10);
                    return true;
                case R.id.lxfm_fol_act_menu_select_all:
                    if (path == null) {
                        return false;
                    }
                    if (path.equals(rootPath)) {
                        showUnsupportedAlert(this);
                        return false;
                    }
                    FileUtils.resetIndices(this.folderState);
                    return true;
                case R.id.lxfm_fol_act_menu_settings:
                    Intent settingsIntent = new Intent(this, FileqwertFolderActivitySettingsQw.class);
                    startActivity(settingsIntent);
                    return true;
                case R.id.lxfm_fol_act_menu_sort:
                    if (path == null) {
                        return false;
                    }
                    if (path.equals(rootPath)) {
                        showUnsupportedAlert(this);
                        return false;
                    } else {
                        // The sort popup is anchored to the settings item's view.
                        View findViewById = findViewById(R.id.lxfm_fol_act_menu_settings);
                        PopupMenu popup = new PopupMenu(this, findViewById);
                        new SupportInflater((Context) popup.a).inflate(R.menu.fileqwert_sort_activity_qw, (menuimpl.MenuModel) popup.b);
                        // Maps sortOrder to the checked row: 1 gives row 1, 2 gives row 2, and any
                        // other value, such as 0 or -1, gives row 0.
                        int order = this.sortOrder;
                        if (order != 1) {
                            checkedIndex = order != 2 ? 0 : 2;
                        } else {
                            checkedIndex = 1;
                        }
                        ((menuimpl.MenuModel) popup.b).getItem(checkedIndex).setChecked(true);
                        popup.e = new TypedDelegate(this, 17, path);
                        menuimpl.PopupHelper popupHelper = (menuimpl.PopupHelper) popup.d;
                        if (popupHelper.b()) {
                            return true;
                        }
                        if (popupHelper.f != null) {
                            popupHelper.d(0, 0, false, false);
                            return true;
                        }
                        // Reached only when the helper has no anchor to show against.
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                default:
                    return super.onOptionsItemSelected(menuItem);
            }
        } else {
            finish();
            return true;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The fast scroller is hidden because the screen geometry may change.
        if (this.scrollerTouchListener != null) {
            this.scrollerTouchListener.hide();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.fileqwert_activity_qw, menu);
        this.optionsMenu = menu;
        // The item for the layout already in use is hidden, so only the switch to the other layout
        // is offered.
        if (this.layoutMode == 1) {
            menu.findItem(R.id.lxfm_fol_act_menu_list).setVisible(false);
        } else {
            menu.findItem(R.id.lxfm_fol_act_menu_grid).setVisible(false);
        }
        // Create-folder is hidden while launchParams reports isRunning.
        if (this.launchParams != null && this.launchParams.isRunning) {
            menu.findItem(R.id.lxfm_fol_act_menu_cnew).setVisible(false);
        }
        if (this.hideSearchActions) {
            menu.findItem(R.id.lxfm_fol_act_menu_select_all).setVisible(false);
            menu.findItem(R.id.lxfm_fol_act_menu_search).setVisible(false);
        }

        return true;
    }

    @Override
    public final void onDestroy() {
        // Ad cleanup runs before super.onDestroy, and the field is cleared afterwards.
        if (AdManager.instance != null && this.adsHelper != null) {
            AdManager.destroyAd(this.adsHelper);
            this.adsHelper = null;
        }

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Pauses the banner before the activity itself pauses.
        if (AdManager.instance != null && this.adsHelper != null) {
            AdManager.pauseAd(this.adsHelper);
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (AdManager.instance != null && this.adsHelper != null) {
            AdManager.resumeAd(this.adsHelper);
        }

        // Nothing below runs until a folder has been shown, since the path comes from the scroll
        // view's tag.
        String path = getCurrentPath();

        if (path != null) {
            // In status mode without a changeListener, newer Android asks for access again and
            // older Android reopens startDirPath. The early return skips the normal refresh.
            if (this.fromWhatsapp && FileSorter.hasWhatsappAccess(this) && this.folderState.changeListener == null) {
                if (AppHelper.isAndroid11OrNewer()) {
                    FileSorter.requestWhatsappAccess(this, this.startDirPath);
                } else {
                    app.util.FileUtils.navigateToFolder(this.folderState, this.startDirPath, this.startDirPath);
                }
                return;
            }

            // Refreshes the icon size once a layout has been chosen.
            if (this.layoutMode != -1) {
                updateIconSize();
            }

            // rootPath is never reloaded here.
            if (!path.equals(rootPath)) {
                boolean reloadRequired = this.reloadOnResume;
                this.reloadOnResume = false;
                // A change to the hidden-files setting forces a reload only when no launchParams
                // exists, but the snapshot is updated either way.
                boolean showHiddenChanged = this.lastShowHidden != showHiddenSetting;

                if (showHiddenChanged) {
                    this.lastShowHidden = showHiddenSetting;
                    if (this.launchParams == null) {
                        reloadRequired = true;
                    }
                }

                // Order of precedence: a forced reload comes first, then a pending search hit,
                // then a background refresh with the loading bar shown.
                if (reloadRequired) {
                    app.util.FileUtils.navigateToFolder(this.folderState, path, path);
                } else if (this.pendingSearchClick != null) {
                    String searchTarget = this.pendingSearchClick;
                    this.pendingSearchClick = null;
                    app.util.FileUtils.navigateToFolder(this.folderState, searchTarget, path);
                } else {
                    this.loadingBar.setVisibility(View.VISIBLE);
                    FolderRefreshTask refreshTask = new FolderRefreshTask(this, 0);
                    ((ThreadPoolExecutor) AppHelper.getDefaultExecutor()).execute(refreshTask);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only a folder that exists on disk is saved; otherwise a recreated activity falls back to
        // "dir_path".
        if (getExistingPath() != null) {
            outState.putString("saved_instance_path", getCurrentPath());
        }
        super.onSaveInstanceState(outState);
    }
}
