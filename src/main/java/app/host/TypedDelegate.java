/*
 * One class that plays many unrelated roles, chosen by the constructor used: each constructor
 * fixes type and fills primary and secondary with the objects that role needs, and each interface
 * method casts those two fields back to the types its role expects. Calling a method whose role
 * does not match the stored objects fails with ClassCastException. Type 1 collects "name=value"
 * strings through addEntry and prints them in toString; type 2 caches service availability codes
 * for resolveErrorCode; other roles forward insets, menu clicks, task completion, service binding
 * and reflective construction.
 */
package app.host;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.storage.StorageVolume;
import android.util.SparseIntArray;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.b3_2;
import androidx.appcompat.widget.t2_2;
import androidx.media3.exoplayer.ExoPlayer;

import availability.AvailabilityChecker;
import availability.ServicesAvailability;
import binder.BinderProxy;
import binder.ParcelWriter;
import app.filebrowser.FileListAdapter;
import app.fileutil.FileUtils;
import client.ApiClient;
import client.BaseServiceClient;
import client.LoggingOptions;
import client.LoggingOptionsBuilder;
import app.convert.CropRect;
import app.convert.PlayerProgressController;
import dispatch.DispatchCallback;
import dispatch.EventDispatcher;
import insets.InsetsListener;
import insets.ViewInsets;
import insetsutil.InsetsHandler;
import reviewservice.ReviewService;
import remote.DispatchTask;
import logging.LoggingService;
import logging.LoggingServiceClient;
import logging.TaskResultCallback;
import loggingclient.LoggingClient;
import media.GlideRequestManager;
import k1.h_2;
import reflect.InstanceFactory;
import reflect.UnsafeAllocation;
import wa.ResponseCallback;
import strings.StringUtils;
import support.HelperRegistry;
import support.HelperState;
import util.HttpRequest;
import app.util2.Preconditions;
import tasks.Task;
import tasks.TaskCompleteListener;
import tasks.TaskCompletionSource;
import transforms.Transform;
import ra.l_2;

import com.google.android.gms.internal.play_billing.d2_2;

import brivelin.app.main.AppHelper;
import brivelin.app.main.R;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

// Multi-purpose delegate; the meaning of primary and secondary depends on type.
public final class TypedDelegate implements ServiceCallback, InsetsListener, TaskCompleteListener, DispatchCallback, InstanceFactory, t2_2, GlideRequestManager, ResponseCallback {
   /**
    * Role code; only toString reads it, printing the entry list for 1 and the default Object form
    * otherwise.
    */
   public final int type;
   public Object primary;
   public Object secondary;

   public TypedDelegate() {
      this.type = 7;
      this.primary = new Rect();
      this.secondary = new Rect();
   }

   /**
    * Returns the mount point's directory name only for volumes whose description mentions neither
    * "internal" nor "card", ignoring case; e.g. "USB drive" with mount point /storage/usb1 gives
    * "usb1", while "SD card" gives null.
    */
   public static String getExternalFileName(Context context, StorageVolume storageVolume, File mountPoint) {
      String descriptionStr;

      // descriptionStr için Context gerekir: getDescription(context)
      descriptionStr = storageVolume.getDescription(context);
      // Volumes without a description are treated like internal ones and yield no name.
      if (descriptionStr == null) return null;

      {
         String lower = descriptionStr.toLowerCase();
         if (!lower.contains("internal") && !lower.contains("card")) {
            return mountPoint.getName();
         }
      }

      return null;
   }
   @Override
   public final ViewInsets onApplyInsets(View view, ViewInsets windowInsets) {
      // The handler receives a new CropRect built from the stored one rather than the stored
      // instance itself.
      return ((InsetsHandler) primary).apply(view, windowInsets, new CropRect((CropRect) secondary));
   }
   @Override
   public final void onRequest(HttpRequest httpRequest) {
      ((ResponseCallback) primary).onRequest(httpRequest);
   }
   public final void addEntry(Object primaryObject, String secondaryObject) {
      // Example: addEntry(5, "count") appends "count=5"; a null value becomes "count=null" through
      // String.valueOf.
      String sb = StringUtils.concat(secondaryObject, "=", String.valueOf(primaryObject));
      ((List) primary).add(sb);
   }
   public final void fail() {
      ((FullScreenCallback) ((androidx.appcompat.widget.k_2) this.secondary).F).getClass();
      throw null;
   }
   /**
    * Returns 0 when the client does not require Google Play services; otherwise returns an
    * availability code per minimum APK version, cached in the SparseIntArray so later calls skip
    * the checker.
    */
   public final int resolveErrorCode(Context context, ApiClient connectionResult) {
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(connectionResult);
      if (connectionResult.requiresGooglePlayServices()) {
         int minApkVersion = connectionResult.getMinApkVersion();
         // Exact cache hit: -1 is the lookup default meaning no code is stored for this version
         // yet.
         int indexOfKey = ((SparseIntArray) primary).get(minApkVersion, -1);
         if (indexOfKey != -1) {
            return indexOfKey;
         }
         // A newer version already known to be available counts as available.
         int size = ((SparseIntArray) primary).size();
         // Example: cache {20: 0} and minimum 15 finds key 20 above 15 with code 0, so the result
         // is 0 and 15 is cached as 0 without calling the checker; cache {20: 2} falls through to
         // the checker.
         for (int i = 0; i < size; i++) {
            int keyAt = ((SparseIntArray) primary).keyAt(i);
            if (keyAt > minApkVersion && ((SparseIntArray) primary).get(keyAt) == 0) {
               indexOfKey = 0;
               break;
            }
         }
         if (indexOfKey == -1) {
            indexOfKey = ((AvailabilityChecker) secondary).checkAvailability(context, minApkVersion);
         }
         ((SparseIntArray) primary).put(minApkVersion, indexOfKey);
         return indexOfKey;

      }
      return 0;
   }
   @Override
   public final void handleMessage(int i, Object message) {
      ((h_2) ((ExoPlayer) this.primary)).k();

      Object controller;
      controller = this.secondary;

      ((PlayerProgressController) controller).seeking = true;
      ((PlayerProgressController) controller).host.setActive(false);
   }
   @Override
   public final void onServiceConnected(ApiClient apiClient, Object iInterface) {
      BaseServiceClient serviceClient = (LoggingServiceClient) apiClient;
      // The completion source is wrapped in a TaskResultCallback, which is written into the
      // request so the service's reply reaches that source.
      TaskCompletionSource source = (TaskCompletionSource) iInterface;
      TaskResultCallback callback = new TaskResultCallback(source);
      BinderProxy service = (LoggingService) serviceClient.getService();
      d2_2.z(this.secondary);
      service.getClass();
      // Request layout: interface token, the callback, then a null entry, sent as transaction code
      // 6.
      Parcel parcelObtain = Parcel.obtain();
      parcelObtain.writeInterfaceToken(service.descriptor);
      ParcelWriter.write(parcelObtain, callback);
      ParcelWriter.write(parcelObtain, null);
      service.sendTransaction(parcelObtain, 6);
   }
   /**
    * primary is the ReviewService and secondary the completion source that was registered with it;
    * once the task finishes the source leaves the pending set, under the same lock the registry
    * uses.
    */
   @Override
   public final void onComplete(Task task) {
      ReviewService registry = (ReviewService) primary;
      TaskCompletionSource source = (TaskCompletionSource) secondary;
      synchronized (registry.lock) {
         registry.pendingSources.remove(source);
      }
   }
   @Override
   public final boolean onMenuItemClick(MenuItem menuItem) {
      int i;
      // Menu ids map to sort codes: alphabetical 1, date 0, size 2; any other item gives -1 and is
      // ignored.
      switch (menuItem.getItemId()) {
         case R.id.lxfm_fol_act_sort_alpha:
            i = 1;
            break;
         case R.id.lxfm_fol_act_sort_date:
            i = 0;
            break;
         case R.id.lxfm_fol_act_sort_size:
            i = 2;
            break;
         default:
            i = -1;
            break;
      }
      if (i != -1) {
         Object activity = primary;
         // Choosing the current order again does nothing, so the list is not reloaded.
         if (i != ((FileqwertFolderActivityQw) activity).sortOrder) {
            ((FileqwertFolderActivityQw) activity).sortOrder = i;
            // Both the activity's own order and the static fileOrder are updated, so later
            // instances start with the same order.
            FileqwertFolderActivityQw.fileOrder = i;
            Object path = secondary;
            FileListAdapter adapter = ((FileqwertFolderActivityQw) activity).folderState;
            // Reloading only happens when a folder is open; the list is cleared and the loading
            // bar shown before the background task starts with the new order, the adapter and the
            // path held in secondary.
            if (adapter.activity.getCurrentPath() != null) {
               Object folderActivity = adapter.activity;
               ((FileqwertFolderActivityQw) folderActivity).recyclerView.l0();
               ((FileqwertFolderActivityQw) folderActivity).loadingBar.setVisibility(View.VISIBLE);
               DispatchTask task = new DispatchTask(i, adapter, (String) path);
               AppHelper.getDefaultExecutor().execute(task);
            }
         }
      }
      // Every click is reported as handled, including unmapped items.
      return true;
   }
   @Override
   public final Object construct() {
      try {
         // Creates an instance of the Class held in primary through UnsafeAllocation, without
         // calling a constructor; any failure is rethrown as a RuntimeException naming that class.
         return UnsafeAllocation.allocator.newInstance((Class) primary);
      } catch (Exception e) {
         String typeName = String.valueOf((Class) primary);
         throw new RuntimeException("Unable to create instance of " + typeName + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
      }
   }
   @Override
   public final String toString() {
      switch (this.type) {
         case 1:
         // Example: entries "a=1" and "b=2" with a secondary of simple class name Foo print as
         // Foo{a=1, b=2}; a comma separates entries but none follows the last.
         StringBuilder sb = new StringBuilder(100);
         sb.append(secondary.getClass().getSimpleName());
         sb.append('{');
         int i = 0;
         int size = ((List) primary).size();
         while (i < size) {
            sb.append((String) (((List) primary).get(i)));
            if (i < size - 1) {
               sb.append(", ");
            }

            ++i;
         }

         sb.append('}');
         return sb.toString();
         default: return super.toString();
      }
   }
   /**
    * Sets only the role code; primary and secondary stay null.
    */
   public TypedDelegate(int type) {
      this.type = type;
   }
   public TypedDelegate(ApiRegistry registry) {
      this.type = 2;
      // Type 2: an empty availability cache plus the shared ServicesAvailability checker used on
      // cache misses.
      this.primary = new SparseIntArray();
      this.secondary = ServicesAvailability.INSTANCE;
   }
   /**
    * Stores obj as primary and obj2 as secondary.
    */
   public TypedDelegate(Object obj, int i, Object obj2) {
      this.type = i;
      this.primary = obj;
      this.secondary = obj2;
   }
   public TypedDelegate(Context context) {

      // Type 4: primary is a LoggingClient configured with API name "mlkit:vision"; secondary is
      // an AtomicLong starting at -1.
      this.type = 4;
      this.secondary = new AtomicLong(-1L);
      LoggingOptions defaultOptions = LoggingOptions.DEFAULT;
      LoggingOptionsBuilder builder = new LoggingOptionsBuilder();
      builder.apiName = "mlkit:vision";
      LoggingOptions options = new LoggingOptions(builder.apiName);
      this.primary = new LoggingClient(context, options);

   }
   public TypedDelegate(androidx.appcompat.widget.k_2 k_2, AlertDialog alertDialog) {
      this.type = 0;
      this.secondary = k_2;
      this.primary = alertDialog;
   }
   /**
    * Type 5: primary keeps the widget and secondary a fresh HelperState; HelperRegistry.initialize
    * runs on every construction.
    */
   public TypedDelegate(b3_2 b3_2) {
      this.type = 5;
      this.secondary = new HelperState();
      this.primary = b3_2;
      HelperRegistry.initialize();
   }
   public TypedDelegate(EventDispatcher dispatcher) {
      this.type = 13;
      // Type 13: secondary is a Handler bound to the main looper, paired with the dispatcher in
      // primary.
      this.secondary = new Handler(Looper.getMainLooper());
      this.primary = dispatcher;
   }
   public TypedDelegate(Transform first, Transform second) {

      this.type = 8;
      // Calling getClass rejects a null transform with NullPointerException before either is
      // stored.
      first.getClass();
      second.getClass();
      boolean valid = 0.0F <= 0.0F;
      if (!valid) {
         throw new IllegalArgumentException();
      }
      this.primary = first;
      this.secondary = second;
   }
   public TypedDelegate(Object secondary) {
      // Type 1: secondary must be non-null because toString prints its class name; primary starts
      // as an empty list that addEntry fills.
      this.type = 1;
      Preconditions.checkNotNull(secondary);
      this.secondary = secondary;
      this.primary = new ArrayList();
   }
   public TypedDelegate(String string) {
      // Type 16 keeps only the string; secondary stays null.
      this.type = 16;
      this.primary = string;
   }
   /**
    * Argument order differs from the (Object, int, Object) constructor: the first argument becomes
    * secondary and the second primary.
    */
   public TypedDelegate(Object secondaryValue, Object primaryValue, int TYPE) {
      this.type = TYPE;
      this.secondary = secondaryValue;
      this.primary = primaryValue;
   }
   public TypedDelegate(l_2 zoomEngine) {
      this.type = 15;
      // A null engine is rejected by checkParameterNotNull under the parameter name "engine";
      // secondary starts as an empty list.
      FileUtils.checkParameterNotNull(zoomEngine, "engine");
      this.primary = zoomEngine;
      this.secondary = new ArrayList();
   }
}
