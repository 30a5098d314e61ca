/*
 * Runnable whose constructor fixes one of three jobs, and run switches on that mode. Mode 0 picks
 * one of two effect operations' fragments. Mode 1 runs a script in a WebView to read the page's
 * body text into a callback. Mode 2 builds a sorted file list off the UI thread, restores a saved
 * highlight position, and posts the result to the activity's UI thread. The Object fields hold
 * different types per mode and run casts them to match, so each instance must come from the
 * constructor for its mode.
 */
package app.callbacks;

import f1.v_2;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.kc;
import com.google.android.gms.internal.ads.oc;
import com.google.android.gms.internal.ads.pc;

import app.filebrowser.FileItem;
import app.filebrowser.FileListAdapter;
import app.util.FileUtils;
import app.work.AppHelper;
import collections.CompactMap;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public final class DispatchRunnable implements Runnable {

    /**
     * Slot meaning depends on mode: run casts these fields to the types the matching constructor
     * stored, and a wrong mix fails with ClassCastException.
     */
    public final Object firstRef;
    public final Object secondRef;
    public final Object callback;
    public final Object data;
    public final boolean flag;
    public final int mode;

    public DispatchRunnable(AdUnit adUnit, EffectOperation operation, EffectOperation otherOperation, boolean z, CompactMap sharedElements) {
        mode = 0;
        secondRef = adUnit;
        callback = operation;
        firstRef = otherOperation;
        flag = z;
        data = sharedElements;
    }

    // WebView injection
    public DispatchRunnable(pc host, kc pageInfo, WebView webView, boolean z) {
        mode = 1;
        this.firstRef = pageInfo;
        this.data = webView;
        this.flag = z;
        this.secondRef = host;
        // The callback is an oc built from this runnable and the same page info, view and flag;
        // run hands it to evaluateJavascript, or gives it an empty string when that call throws.
        this.callback = new oc(this, pageInfo, webView, z);
    }

    // filebrowser reload
    public DispatchRunnable(FileListAdapter adapter, String path, String tag) {
        mode = 2;
        this.callback = adapter;
        // With firstRef fixed to null, run never receives a ready list for this mode and always
        // lists the path itself.
        firstRef = null;
        data = path;
        flag = false;
        secondRef = tag;
    }

    @Override
    public void run() {
        int runnableMode = mode;

        switch (runnableMode) {
            case 0:
                EffectOperation operation = (EffectOperation) callback;
                EffectOperation otherOperation = (EffectOperation) firstRef;

                v_2 fragment = operation.fragment;
                v_2 otherFragment = otherOperation.fragment;

                TransitionHandler handler = DownloadOption.transitionHandler;
                // The flag selects which operation's fragment is touched: false uses the first
                // operation, true the other one.
                if (!flag) {
                    fragment.getClass();
                } else {
                    otherFragment.getClass();
                }
                break;

            case 1:
                // When JavaScript is disabled nothing runs and the callback never receives a
                // value.
                if ( ((WebView) this.data).getSettings().getJavaScriptEnabled() == true ) {
                    try {
                        ((WebView) this.data).evaluateJavascript("(function() { return  {text:document.body.innerText}})();", (ValueCallback<String>) this.callback);
                    }
                    catch (Throwable t) {
                        ((ValueCallback<String>) this.callback).onReceiveValue("");
                    }
                }
                break;

            default:
                FileListAdapter filesAdapter = (FileListAdapter) this.callback;

                FileqwertFolderActivityQw activity = filesAdapter.activity;
                // The activity's current path, not this.data, keys the saved positions, so the two
                // can differ.
                String Folder = activity.getCurrentPath();
                int sortOrder = activity.sortOrder;

                ArrayList<FileItem> list;
                ArrayList<FileItem> sortedList = null;

                if ((list = (ArrayList<FileItem>) this.firstRef) != null) {
                    sortedList = FileUtils.sortedFileItems(activity, list, sortOrder);
                }
                // no list given: the storage root lists its root items, any other folder its content
                else {
                    String path = (String) this.data;
                    if (path.equalsIgnoreCase(FileqwertFolderActivityQw.rootPath)) {
                        // The storage root lists the storage roots themselves, sorted with order
                        // -1 instead of the activity's sort order.
                        sortedList = FileUtils.sortedFileItems(activity, FileUtils.initStorageRoots(activity), -1);
                    }
                    else {
                        sortedList = FileUtils.listDirectory(activity, path, sortOrder);
                    }
                }

                HashMap<String, String> savedPositions = filesAdapter.savedPositions;
                String listState = savedPositions.get(Folder);
                int clickPosition = -1;
                if (listState != null) {
                    // Saved state is stored as path, the marker, then position; Pattern.quote
                    // makes split match the marker literally, since a bare "|" is regex
                    // alternation. Example: "/sdcard/Music<|ph|>3" gives savedPath "/sdcard/Music"
                    // and position 3. A value without the marker or with a non-number position
                    // throws here.
                    String[] splitPath = listState.split(Pattern.quote("<|ph|>"));
                    String savedPath = splitPath[0];
                    clickPosition = Integer.parseInt(splitPath[1]);
                    // The position is kept only if it lies inside the new list and the item there
                    // still has the saved path, ignoring case; that item is then highlighted.
                    // Otherwise the position becomes -1 and the folder's entry is removed.
                    if (clickPosition < sortedList.size()) {
                        FileItem fileItem = sortedList.get(clickPosition);
                        if (fileItem.file.getPath().equalsIgnoreCase(savedPath)) {
                            fileItem.highlighted = true;
                        }
                        else {
                            clickPosition = -1;
                        }
                    }
                    else {
                        clickPosition = -1;
                    }
                    if (clickPosition == -1) {
                        savedPositions.remove(Folder);
                    }
                }

                // The result reaches the UI thread only while the activity is alive; otherwise the
                // list is dropped.
                if (!AppHelper.isActivityGone(activity)) {
                    activity.runOnUiThread(new androidx.appcompat.widget.y0_2(clickPosition, 2, this, sortedList, Folder));
                }
        }
    }
}
