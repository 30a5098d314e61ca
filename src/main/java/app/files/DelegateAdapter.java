/*
 * Adapts one backing object to many unrelated callback interfaces, so behaviour depends on what
 * that object is rather than on any dispatch of its own. Each interface method casts the shared
 * target to the type it expects, which makes an instance usable only through the methods matching
 * what its constructor stored. The kind number additionally picks the loader that buildLoader
 * creates. The largest groups keep a start-time-sorted list of timed cues (addCues, findIndexAfter
 * and the queries relying on that order), read bytes from an input stream, parse MP4-wrapped
 * WebVTT boxes, and drive the file list's contextual action mode.
 */
package app.files;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.n3_2;
import androidx.appcompat.widget.p1_2;
import androidx.appcompat.widget.r_2;
import androidx.appcompat.widget.u3_2;

import com.android.billingclient.api.Purchase;
import com.bumptech.glide.load.data.e_2;
import com.bumptech.glide.load.data.n_2;
import com.google.android.gms.ads.internal.zzj;
import com.google.android.gms.internal.ads.by0;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.mlkit.common.internal.MlKitComponentDiscoveryService;

import app.Dialog2;
import app.DialogBuilder;
import app.DownloadPart;
import i.y_2;
import app.ToolbarBar;
import app.access.NodeInfo;
import app.access.NodeProviderApi26;
import app.access.NodeProviderLegacy;
import app.appset.AppSetClient;
import app.workutil.AsyncFunction;
import v4.ClientResult;
import app.boundary.BoundaryReflection;
import app.charset.Charsets;
import app.client.ApiClient;
import app.clock.ClockSource;
import app.collect.ElementCollection;
import app.collect.ItemSource;
import app.collect.SourceIterator;
import app.common.CueConsumer;
import app.common.ParsableBytes;
import app.common.PlatformUtil;
import app.cue.Cue;
import app.cue.CueBuilder;
import app.cues.CuesResolver;
import app.filebrowser.DialogShowListener2;
import app.filebrowser.FileItem;
import app.filebrowser.FileListAdapter;
import app.filebrowser.FolderDialogs;
import app.filebrowser.ScanState;
import app.gms.ConnectionCallbacks;
import app.header.EndOfFileException;
import app.header.HeaderReader;
import app.inject.Provider;
import app.insets.ContentBuilderApi31;
import app.insets.ContentBuilderLegacy;
import insets.InsetsListener;
import insets.ViewInsets;
import app.util.ThumbnailSaveTask;
import app.listener.UpdateListener;
import app.lists.ListUtils;
import app.loader.ByteConverter;
import app.loader.EmptyLoader;
import app.loader.FetcherFactory;
import app.loader.LoaderRegistry;
import app.loader.PermissionRequest;
import app.loader.RequestTask;
import app.loader.ResourceModelLoader;
import app.loader.UriModelLoader;
import app.material.InsetsPanel;
import app.media.MediaComponent;
import app.playback.MediaHandler;
import app.provider.InstanceSource;
import app.purchase.PurchaseFlow;
import app.runtime.RuntimeComponent;
import app.runtime.UploadHandler;
import app.runtime.WorkSetup;
import app.status.ApiFailure;
import app.subtitle.LegacySubtitles;
import app.tasks.Continuation;
import tasks.Task;
import app.tasks.TaskImpl;
import app.text.CuesWithTiming;
import app.text.Subtitle;
import app.text.SubtitleParser;
import app.util.MenuCallback;
import menuimpl.MenuModel;
import app.util2.ColorUtils2;
import app.util2.FileUtils;
import app.util2.FontResultCallback;
import app.view.ActionModeCallback;
import viewsupport.ChangeCallback;
import app.webview.KeyImeListener;
import app.webvtt.WebvttCueInfoBuilder;
import app.webvtt.WebvttCueParser;
import app.work.AppHelper;

import brivelin.app.main.DialogDismissListener;
import brivelin.app.main.MainActivity;
import brivelin.app.main.R;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Pattern;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public class DelegateAdapter implements p1_2, MenuCallback, MediaComponent, SubtitleParser, CuesResolver, UpdateListener, ByteConverter, PermissionRequest, FetcherFactory, HeaderReader, by0, ConnectionCallbacks, Continuation, Provider, InsetsListener, ActionModeCallback, KeyImeListener, v4.PurchasesUpdatedListener {
    /**
     * Number recorded by each constructor. Of the shown methods, only buildLoader reads it: 14
     * selects the resource loader and every other value selects the URI loader.
     */
    public int kind;
    /**
     * Single backing object, fixed at construction. Calling a method whose cast does not match its
     * type fails with ClassCastException.
     */
    public final Object target;

    @Override
    public final Class getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public final void teardown() {
    }

    @Override
    public final boolean onPrepareActionMode(ChangeCallback mode, MenuModel menu) {
        return false;
    }

    @Override
    public final void clear() {
        ((ArrayList) this.target).clear();
    }

    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // The handler returned by the factory target is passed through BoundaryReflection.castTo
        // for the requested boundary interface.
        return (WebViewProviderBoundaryInterface) BoundaryReflection.castTo(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView));
    }

    @Override
    public final void d(int i8, long j) {
        ((zzj) this.target).K.d(i8, System.currentTimeMillis() - j);
    }

    @Override
    public final ItemSource getCuesAtTimeUs(long j) {
        int iFindIndexAfter = findIndexAfter(j);
        if (iFindIndexAfter == 0) {
            SourceIterator sourceIterator = ItemSource.EMPTY_ITERATOR;
            return ElementCollection.EMPTY;
        }
        ArrayList arrayList = (ArrayList) this.target;
        CuesWithTiming cuesWithTiming = (CuesWithTiming) arrayList.get(iFindIndexAfter - 1);
        long j4 = cuesWithTiming.endTimeUs;
        ItemSource result;
        // -9223372036854775807 (Long.MIN_VALUE + 1) is treated throughout this class as an unset
        // time, so an entry without an end stays current until a later entry starts.
        if (j4 != -9223372036854775807L && j >= j4) {
            SourceIterator sourceIterator = ItemSource.EMPTY_ITERATOR;
            result = ElementCollection.EMPTY;
        } else {
            result = cuesWithTiming.cues;
        }
        return result;
    }

    @Override
    public final long skip(long j4) throws IOException {
        if (j4 < 0L) {
            return 0L;
        }
        long j7 = j4;
        while (j7 > 0) {
            InputStream inputStream = (InputStream) this.target;
            long jSkip = inputStream.skip(j7);
            if (jSkip > 0) {
                j7 -= jSkip;
            } else {
                // InputStream.skip may return 0 without being at the end, so one read tells end of
                // stream apart from a stalled skip, and otherwise counts as one skipped byte.
                // Example: asking for 10 with 4 bytes left returns 4.
                if (inputStream.read() == -1) {
                    break;
                }
                j7--;
            }
        }
        return j4 - j7;
    }

    @Override
    public final Object then(Task task) {
        AppSetClient appSetClient = (AppSetClient) this.target;
        if (!task.isSuccessful() && !((TaskImpl) task).canceled) {
            Exception excC = task.getException();
            if (excC instanceof ApiFailure) {
                int i8 = ((ApiFailure) excC).status.statusCode;
                if (i8 != 43001 && i8 != 43002 && i8 != 43003 && i8 != 17) {
                    Exception failure;
                    if (i8 == 43000) {
                        failure = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                    } else {
                        if (i8 != 15) {
                            return task;
                        }
                        failure = new Exception("The operation to get app set ID timed out. Please try again later.");
                    }
                    task = ColorUtils2.failure(failure);
                } else {
                    task = appSetClient.fallbackClient.getAppSetIdInfo();
                }
            }
        }
        return task;
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) BoundaryReflection.castTo(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
    }

    @Override
    public final e_2 buildFetcher(Uri uri) {
        return new n_2((ContentResolver) this.target, uri);
    }

    @Override
    public final String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    @Override
    public final short getUInt8() throws IOException {
        int i8 = ((InputStream) this.target).read();
        if (i8 == -1) {
            throw new EndOfFileException();
        }
        return (short) i8;
    }

    @Override
    public final void k(int i8, String str, long j) {
        ((zzj) this.target).K.e(i8, System.currentTimeMillis() - j, null, null, str);
    }

    @Override
    public final long getNextCueChangeTimeUs(long j) {
        ArrayList arrayList = (ArrayList) this.target;
        boolean empty = arrayList.isEmpty();
        long j4 = Long.MIN_VALUE;
        if (empty) {
            return Long.MIN_VALUE;
        }
        if (j < ((CuesWithTiming) arrayList.get(0)).startTimeUs) {
            return ((CuesWithTiming) arrayList.get(0)).startTimeUs;
        }
        for (int i8 = 1; i8 < arrayList.size(); i8++) {
            CuesWithTiming cuesWithTiming = (CuesWithTiming) arrayList.get(i8);
            if (j < cuesWithTiming.startTimeUs) {
                long j8 = ((CuesWithTiming) arrayList.get(i8 - 1)).endTimeUs;
                long j5 = cuesWithTiming.startTimeUs;
                return (j8 == -9223372036854775807L || j8 <= j || j8 >= j5) ? j5 : j8;
            }
        }
        long j9 = ((CuesWithTiming) ListUtils.getLast(arrayList)).endTimeUs;
        return (j9 != -9223372036854775807L && j < j9) ? j9 : j4;
    }

    @Override
    public final void onConnectionSuspended(int i8) {
        ((ApiClient) this.target).onConnectionSuspended(i8);
    }

    @Override
    public final Subtitle parseToLegacySubtitle(byte[] bArr, int i8, int i9) {
        return LegacySubtitles.toLegacySubtitle(this, bArr, i8, i9);
    }

    @Override
    public final boolean addCues(CuesWithTiming cuesWithTiming, long j) {
        long j4 = cuesWithTiming.startTimeUs;
        com.bumptech.glide.d_2.d(j4 != -9223372036854775807L);
        boolean z8;
        if (j4 <= j) {
            long j7 = cuesWithTiming.endTimeUs;
            if (j7 == -9223372036854775807L || j < j7) {
                z8 = true;
            } else {
                z8 = false;
            }
        } else {
            z8 = false;
        }
        ArrayList arrayList = (ArrayList) this.target;
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            if (j4 >= ((CuesWithTiming) arrayList.get(size)).startTimeUs) {
                arrayList.add(size + 1, cuesWithTiming);
                return z8;
            }
            if (((CuesWithTiming) arrayList.get(size)).startTimeUs <= j) {
                z8 = false;
            }
        }
        arrayList.add(0, cuesWithTiming);
        return z8;
    }

    @Override
    public final Object get() {
        u3_2 u3_2Var = (u3_2) this.target;
        return new RuntimeComponent((InstanceSource) u3_2Var.D, (InstanceSource) u3_2Var.E, (InstanceSource) u3_2Var.F, (InstanceSource) u3_2Var.G, (UploadHandler) u3_2Var.H, (WorkSetup) u3_2Var.I, (ClockSource) u3_2Var.J);
    }

    @Override
    public final void onDestroyActionMode(ChangeCallback mode) {
        FileListAdapter fileListAdapter = (FileListAdapter) this.target;
        for (Integer integer : (ArrayList<Integer>) fileListAdapter.selectedPositions) {
            int iIntValue = integer;
            FileItem fileItem = (FileItem) fileListAdapter.items.get(iIntValue);
            // onActionItemClicked acts only on an item whose position equals its own index, so
            // resetting to -1 removes that mark.
            if (fileItem.position != -1) {
                fileItem.position = -1;
                fileListAdapter.e(iIntValue);
            }
        }
        fileListAdapter.selectedPositions.clear();
        // The copy-paste bar is hidden only when the adapter has no history items.
        if (fileListAdapter.historyItems == null) {
            fileListAdapter.activity.copyPasteBar.setVisibility(View.GONE);
        }
        fileListAdapter.changeListener = null;
    }

    @Override
    public final RequestTask buildLoader(LoaderRegistry loaderRegistry) {
        switch (this.kind) {
            case 14:
                return new ResourceModelLoader((Resources) this.target, EmptyLoader.INSTANCE);
            default:
                return new UriModelLoader(this);
        }
    }

    @Override
    public final int getUInt16() throws IOException {
        return getUInt8() << 8 | getUInt8();
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        r_2 r_2Var = ((ActionMenuView) this.target).g0;
        boolean z8 = false;
        if (r_2Var != null) {
            AsyncFunction asyncFunction = (AsyncFunction) r_2Var;
            boolean handled;
            if (((Toolbar) asyncFunction.target).m0.A()) {
                handled = true;
            } else {
                n3_2 n3_2Var = ((Toolbar) asyncFunction.target).o0;
                handled = n3_2Var != null ? ((ToolbarBar) ((y_2) n3_2Var).E).windowCallback.onMenuItemSelected(0, menuItem) : false;
            }
            if (handled) {
                z8 = true;
            }
        }
        return z8;
    }

    @Override
    public final Object convert(byte[] bArr) {
        return ByteBuffer.wrap(bArr);
    }

    @Override
    public final void onMenuModeChange(MenuModel menu) {
        MenuCallback menuCallback = ((ActionMenuView) this.target).b0;
        if (menuCallback != null) {
            menuCallback.onMenuModeChange(menu);
        }
    }

    @Override
    public final int read(int i8, byte[] bArr) throws IOException {
        int i9 = 0;
        int read = 0;
        for (; i9 < i8; i9 += read) {
            read = ((InputStream) this.target).read(bArr, i9, i8 - i9);
            if (read == -1) {
                break;
            }
        }
        if (i9 == 0 && read == -1) {
            throw new EndOfFileException();
        }
        return i9;
    }

    @Override
    public final long getPreviousCueChangeTimeUs(long j) {
        ArrayList arrayList = (ArrayList) this.target;
        if (!arrayList.isEmpty() && j >= ((CuesWithTiming) arrayList.get(0)).startTimeUs) {
            for (int i8 = 1; i8 < arrayList.size(); i8++) {
                long j4 = ((CuesWithTiming) arrayList.get(i8)).startTimeUs;
                if (j == j4) {
                    return j4;
                }
                if (j < j4) {
                    CuesWithTiming previous = (CuesWithTiming) arrayList.get(i8 - 1);
                    long j7 = previous.endTimeUs;
                    return (j7 == -9223372036854775807L || j7 > j) ? previous.startTimeUs : j7;
                }
            }
            CuesWithTiming last = (CuesWithTiming) ListUtils.getLast(arrayList);
            long j8 = last.endTimeUs;
            return (j8 == -9223372036854775807L || j < j8) ? last.startTimeUs : j8;
        }
        return -9223372036854775807L;
    }

    @Override
    public final int getCueReplacementBehavior() {
        return 2;
    }

    @Override
    public final void parse(byte[] bArr, int i8, int i9, DownloadPart downloadPart, CueConsumer c_2Var) {
        ParsableBytes parsableBytes = (ParsableBytes) this.target;
        // The limit is offset plus length, and reading starts at the offset, so bytes before it
        // are ignored.
        parsableBytes.reset(i9 + i8, bArr);
        parsableBytes.setPosition(i8);
        ArrayList arrayList = new ArrayList<>();
        while (true) {
            int limit = parsableBytes.limit;
            int position = parsableBytes.position;
            if (limit - position <= 0) {
                break;
            }
            // A header needs 8 bytes; the message names the case where fewer remain.
            com.bumptech.glide.d_2.c("Incomplete Mp4Webvtt Top Level box header found.", limit - position >= 8);
            int iF = parsableBytes.readInt();
            int iF2 = parsableBytes.readInt();
            // i10 counts the body bytes left in this box after its header: a 40-byte "vttc" box
            // leaves 32.
            int i10 = iF - 8;
            // "vttc" box: one cue with its settings and payload
            if (iF2 == 1987343459) {
                CharSequence charSequenceF = null;
                CueBuilder cueBuilder = null;
                while (i10 > 0) {
                    com.bumptech.glide.d_2.c("Incomplete vtt cue box header found.", i10 >= 8);
                    int iF3 = parsableBytes.readInt();
                    int iF4 = parsableBytes.readInt();
                    i10 -= 8;
                    // Each child body is decoded whole as text, then skipped. A 20-byte "payl"
                    // child yields 12 text bytes and lowers the parent's remaining count by 20.
                    int i11 = iF3 - 8;
                    byte[] data = parsableBytes.data;
                    int start = parsableBytes.position;
                    int i12 = PlatformUtil.SDK_INT;
                    String str = new String(data, start, i11, Charsets.TEXT_CHARSET);
                    parsableBytes.skipBytes(i11);
                    i10 -= i11;
                    // "sttg" box: cue settings
                    if (iF4 == 1937011815) {
                        WebvttCueInfoBuilder infoBuilder = new WebvttCueInfoBuilder();
                        WebvttCueParser.parseSettings(str, infoBuilder);
                        cueBuilder = infoBuilder.toCueBuilder();
                        continue;
                    }
                    // "payl" box: cue text
                    if (iF4 == 1885436268) {
                        // If several payload boxes appear, the last one's text is kept.
                        charSequenceF = WebvttCueParser.parseText(null, str.trim(), Collections.emptyList());
                    }
                }
                // A cue with no payload box gets empty text rather than null.
                if (charSequenceF == null) {
                    charSequenceF = "";
                }
                Cue cue;
                // Settings apply regardless of whether they come before or after the payload,
                // since text is attached only after all children are read.
                if (cueBuilder != null) {
                    cueBuilder.text = charSequenceF;
                    cue = cueBuilder.build();
                } else {
                    Pattern pattern = WebvttCueParser.HEADER_PATTERN;
                    // Without a settings box, a default cue info builder supplies the cue's
                    // layout.
                    WebvttCueInfoBuilder infoBuilder2 = new WebvttCueInfoBuilder();
                    infoBuilder2.text = charSequenceF;
                    cue = infoBuilder2.toCueBuilder().build();
                }
                arrayList.add(cue);
                continue;
            }
            // Any other box type is skipped whole, using its size.
            parsableBytes.skipBytes(i10);
        }
        c_2Var.accept(new CuesWithTiming(arrayList, -9223372036854775807L, -9223372036854775807L));
    }

    /**
     * Default instance: kind 23, with the ML Kit component discovery service class as target.
     */
    public DelegateAdapter() {
        this(23, MlKitComponentDiscoveryService.class);
    }

    public DelegateAdapter(int i8) {
        this.kind = i8;
        // the backing object depends on the kind
        if (i8 == 8) {
            this.target = new ArrayList();
            return;
        }
        if (i8 == 9) {
            this.target = new ParsableBytes();
        } else if (i8 == 11) {
            this.target = new HashMap();
        } else if (i8 == 17) {
            this.target = new ArrayList();
        } else {
            // API 26 and above use NodeProviderApi26; both providers receive this adapter.
            this.target = Build.VERSION.SDK_INT >= 26 ? new NodeProviderApi26(this) : new NodeProviderLegacy(this);
        }
    }

    /**
     * Returns null here. These methods are not final, so a subclass can supply nodes.
     */
    public NodeInfo peekItem(int i8) {
        return null;
    }

    public NodeInfo peekCue(int i8) {
        return null;
    }

    /**
     * Reports the command as unhandled unless a subclass overrides this.
     */
    public boolean handleCommand(int i8, int i9, Bundle bundle) {
        return false;
    }

    @Override
    public final void onPurchaseResult(ClientResult billingResult, List purchases) {
        MainActivity mainActivity = (MainActivity) this.target;
        Dialog2 interstitialAdActivity = mainActivity.bannerSlot;
        if (interstitialAdActivity != null) {
            interstitialAdActivity.dismiss();
            mainActivity.bannerSlot = null;
        }
        int iA = billingResult.responseCode;
        boolean z8 = true;
        if (iA != 0 || purchases == null) {
            z8 = false;
        }
        if (!z8) {
            AppHelper.showCustomDialog(mainActivity, "Purchase Error", "Error Code: " + iA);
            return;
        }
        Iterator<Purchase> it = ((List<Purchase>) purchases).iterator();
        while (it.hasNext()) {
            PurchaseFlow.acknowledgePurchase(it.next(), mainActivity.serviceHandle);
        }
        AppHelper.stringPreference(mainActivity, "sp_ads_remove", "ph_ads_removed_ok");
        AppHelper.stringPreference(mainActivity, "ADMOB_OPEN_ADS_ADS_ID", "_remove");
        AppHelper.showCustomDialog(mainActivity, "Purchase Successful", "Please restart the app to enjoy a seamless ads-free experiance :)");
    }

    @Override
    public final boolean onActionItemClicked(ChangeCallback actionMode, MenuItem menuItem) {
        FileqwertFolderActivityQw fileqwertFolderActivityQw0;
        int i8 = menuItem.getItemId();
        boolean z8 = false;
        Object obj = this.target;
        switch (i8) {
            case R.id.lxfm_fol_act_delete_menu:
                FileListAdapter fileListAdapter = (FileListAdapter) obj;
                fileqwertFolderActivityQw0 = fileListAdapter.activity;
                DialogBuilder dialogBuilder = new DialogBuilder(fileqwertFolderActivityQw0).setTitle("DELETE");
                dialogBuilder.params.message = "Selected item/s will be deleted.";
                dialogBuilder.setNegativeButton("Cancel", new DialogDismissListener(17));
                // The positive button gets no listener here; the show listener receives the
                // dialog, activity and adapter instead.
                dialogBuilder.setPositiveButton("Confirm", null);
                Dialog2 dialog = dialogBuilder.create();
                dialog.setOnShowListener(new DialogShowListener2(dialog, fileqwertFolderActivityQw0, fileListAdapter));
                dialog.show();
                break;
            case R.id.lxfm_fol_act_ctx_all:
                FileListAdapter fileListAdapter1 = (FileListAdapter) obj;
                // When every item is already selected, nothing changes and false is returned.
                if (fileListAdapter1.selectedPositions.size() == fileListAdapter1.itemCount) {
                    return false;
                }
                FileUtils.resetIndices(fileListAdapter1);
                break;
            case R.id.lxfm_fol_act_share_menu:
                FileListAdapter fileListAdapter2 = (FileListAdapter) obj;
                if (fileListAdapter2.selectedPositions.size() <= 0) {
                    break;
                } else {
                    int iIntValue = (Integer) fileListAdapter2.selectedPositions.get(0);
                    FileItem fileItem = (FileItem) fileListAdapter2.items.get(iIntValue);
                    if (fileItem.position == iIntValue) {
                        File file = fileItem.file;
                        String strP = app.util.FileUtils.getMimeTypeForName(fileItem.name);
                        app.util.FileUtils.openFile(fileListAdapter2.activity, file, true, null, strP, fileItem.uri);
                    }
                }
                break;
            case R.id.lxfm_fol_act_info_menu:
                FileListAdapter fileListAdapter3 = (FileListAdapter) obj;
                if (fileListAdapter3.selectedPositions.size() <= 0) {
                    break;
                } else {
                    int iIntValue2 = (Integer) fileListAdapter3.selectedPositions.get(0);
                    FileItem fileItem2 = (FileItem) fileListAdapter3.items.get(iIntValue2);
                    if (fileItem2.position == iIntValue2) {
                        StringBuilder sb = new StringBuilder("File=");
                        String str2 = fileItem2.name;
                        sb.append(str2);
                        String string = sb.toString();
                        String strP2 = app.util.FileUtils.getMimeTypeForName(str2);
                        // Items with checked set are treated as folders, and "File" in the label
                        // becomes "Folder".
                        if (fileItem2.checked) {
                            string = string.replaceAll("File", "Folder");
                            z8 = true;
                        } else if (strP2 != null && (strP2.startsWith("audio") || strP2.startsWith("video"))) {
                            z8 = true;
                        }
                        // Folders and audio or video files go to a ThumbnailSaveTask on the
                        // default executor, with the loading bar shown. Other files get their info
                        // built and shown right away on this thread.
                        if (z8) {
                            fileListAdapter3.activity.loadingBar.setVisibility(View.VISIBLE);
                            ExecutorService executorService = brivelin.app.main.AppHelper.getDefaultExecutor();
                            ((ThreadPoolExecutor) executorService).execute(new ThumbnailSaveTask(fileListAdapter3, string, fileItem2, 18, 0));
                        } else {
                            String strW = app.util.FileUtils.buildFileInfo(fileListAdapter3.activity, string, fileItem2.file, fileItem2.extension);
                            app.util.FileUtils.showInfoDialog(fileListAdapter3.activity, strW, null);
                        }
                    }
                }
                break;
            case R.id.lxfm_fol_act_ctx_copy:
                // The boolean picks copy (false) or move (true) in the same transfer dialog.
                FileUtils.showTransferDialog((FileListAdapter) obj, false);
                break;
            case R.id.lxfm_fol_act_ctx_move:
                FileUtils.showTransferDialog((FileListAdapter) obj, true);
                break;
            case R.id.lxfm_fol_act_ctx_rename:
                FileListAdapter fileListAdapter4 = (FileListAdapter) obj;
                if (fileListAdapter4.selectedPositions.size() <= 0) {
                    break;
                } else {
                    int iIntValue3 = (Integer) fileListAdapter4.selectedPositions.get(0);
                    FileItem fileItem3 = (FileItem) fileListAdapter4.items.get(iIntValue3);
                    if (fileItem3.position == iIntValue3) {
                        FileqwertFolderActivityQw folderActivity = fileListAdapter4.activity;
                        ScanState scanState = folderActivity.launchParams;
                        FolderDialogs.showCreateOrRenameDialog(folderActivity, null, folderActivity.getCurrentPath(), fileItem3);
                    }
                }
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public final boolean onCreateActionMode(ChangeCallback actionMode, MenuModel menu) {
        // Inflates the context menu, and hides the move action when the activity's launch-source
        // flag is set.
        actionMode.getMenuInflater().inflate(R.menu.fileqwert_context_qw, menu);
        if (((FileListAdapter) this.target).activity.fromWhatsapp) {
            menu.findItem(R.id.lxfm_fol_act_ctx_move).setVisible(false);
        }
        return true;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        ((ApiClient) this.target).onConnectedInternal();
    }

    @Override
    public final ViewInsets onApplyInsets(View view, ViewInsets insetsInfo) {
        InsetsPanel insetsPanel = (InsetsPanel) this.target;
        insetsPanel.insetLeft = insetsInfo.getInsetLeft();
        insetsPanel.insetTop = insetsInfo.getInsetTop();
        insetsPanel.insetRight = insetsInfo.getInsetRight();
        insetsPanel.applyInsets();
        return insetsInfo;
    }

    @Override
    public final void discardCuesBeforeTimeUs(long j) {
        int iFindIndexAfter = findIndexAfter(j);
        if (iFindIndexAfter > 0) {
            ((ArrayList) this.target).subList(0, iFindIndexAfter - 1).clear();
        }
    }

    /**
     * Linear scan returning the index of the first entry starting after j, or the size when none
     * does; it relies on addCues keeping starts sorted. Starts 0 and 1000 with j = 1000 give 2.
     */
    public final int findIndexAfter(long j) {
        int i8 = 0;
        while (true) {
            Object obj = this.target;
            if (i8 >= ((ArrayList) obj).size()) {
                return ((ArrayList) obj).size();
            }
            if (j < ((CuesWithTiming) ((ArrayList) obj).get(i8)).startTimeUs) {
                return i8;
            }
            i8++;
        }
    }

    /**
     * General constructor storing any kind and target. The caller must pair them so that the
     * methods used match the target's type.
     */
    public DelegateAdapter(int i8, Object obj) {
        this.kind = i8;
        this.target = obj;
    }

    /**
     * Kind 5 wraps the clip data in a content builder, using the API 31 version from SDK level 31
     * on.
     */
    public DelegateAdapter(ClipData data, int i8) {
        this.kind = 5;
        this.target = Build.VERSION.SDK_INT >= 31 ? new ContentBuilderApi31(data, i8) : new ContentBuilderLegacy(data, i8);
    }

    /**
     * Kind 21 with the toggle group as target.
     */
    public DelegateAdapter(MaterialButtonToggleGroup group) {
        this(21, group);
    }

    /**
     * Kind 4 with the font callback as target.
     */
    public DelegateAdapter(FontResultCallback fontResultCallback) {
        this.kind = 4;
        this.target = fontResultCallback;
    }

    /**
     * Kind 7 with the media handler as target.
     */
    public DelegateAdapter(MediaHandler mediaHandler) {
        this(7, mediaHandler);
    }
}
