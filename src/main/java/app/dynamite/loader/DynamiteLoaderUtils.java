/*
 * Static helpers used around the loader: an alert dialog, dp-to-pixel conversion and
 * case-insensitive filename checks. It also opens a media file in an in-app viewer or falls back
 * to a generic opener. Two methods read and write ints and strings in one private preferences file
 * under prefixed keys, and two more register a state registry against a lifecycle.
 * getDynamiteClassLoader finds or starts a "GmsDynamite" thread and caches both that thread and
 * its context class loader in the two static fields, so later calls skip the search.
 */
package app.dynamite.loader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.h_2;
import androidx.lifecycle.p_2;
import androidx.lifecycle.q0_2;
import androidx.lifecycle.w;
import androidx.lifecycle.w0_2;

import brivelin.app.main.DialogDismissListener;
import brivelin.app.main.NewExoAct;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityImageViewerQw1;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import lifecycle.ObservableLifecycle;
import savedstate.StateRegistry;
import app.util.FileUtils;

public abstract class DynamiteLoaderUtils {
	public static Thread loaderThread;
	public static ClassLoader classLoader;
	public static void showAlertDialog(Context context, String title, String msg) {
		// A null title is replaced with "Alert", and the dialog offers a single "OK" button.
		if (title == null) title = "Alert";
		new AlertDialog.Builder(context)
			.setTitle(title)
			.setMessage(msg)
			.setNegativeButton("OK", new DialogDismissListener(21))
			.create().show();
	}
	public static int dpToPixels(int dp) {
		// Uses system display metrics rather than a context, and the cast truncates: 10 dp at
		// density 2.75 gives 27 pixels.
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
	}
	public static boolean isApkFileName(String filename) {
		// Pattern.quote makes the dot literal and matches needs the whole name to fit, so
		// "App.APK" matches but "x.apk.bak" does not.
		String pattern = "(?i).*" + Pattern.quote(".apk");
		return filename.matches(pattern);
	}
	public static void openMediaFile(Context c, File mediaFile, View view, ArrayList<File> allOtherFiles) {
		// A missing file returns at once, with no fallback.
		if (!mediaFile.exists()) return;
		boolean useDefaultOpener = true;
		String mimeType = FileUtils.getMimeTypeForName(mediaFile.getName());
		if (mimeType != null && (mimeType.startsWith("audio") || mimeType.startsWith("video") || mimeType.startsWith("image"))) {
			ArrayList<Object> fileItems = new ArrayList<>();
			fileItems.add(FileUtils.createFileItem(c,mediaFile));
			if (allOtherFiles != null)
				for (File f : allOtherFiles)
					fileItems.add(FileUtils.createFileItem(c,f));
			
			// Images open in the image viewer only when the context is an Activity. Audio, video,
			// and images under any other context go to NewExoAct.launch.
			if (mimeType.startsWith("image") && (c instanceof Activity)) {
				FileqwertFolderActivityImageViewerQw1.start(c, mediaFile, null, mimeType);
			} else {
				NewExoAct.launch(c, mediaFile, null);
			}
			
			useDefaultOpener = false;
		}
		// Fall back to the generic file opener
		if (useDefaultOpener && view != null) {
			// Reached for a null or non-media MIME type, and only when a view is supplied;
			// otherwise nothing opens.
			FileUtils.openFile(c, mediaFile, false, view, mimeType, null);
		}
	}
	// A value of -1 reads the stored int; any other value is stored and -1 is returned
	public static int sharedIntPreference(Context c, String key, int value) {
		// Keys are the fixed prefix plus the given key, so key "x" is stored as
		// "brivelin.app.leex". Because -1 is the read sentinel, -1 itself cannot be stored, and a
		// missing key also reads as -1.
		SharedPreferences settings = c.getSharedPreferences("brivelin.app.lee", Context.MODE_PRIVATE);
		int result = -1;
		if (value != -1) {
			SharedPreferences.Editor pref = settings.edit();
			pref.putInt("brivelin.app.lee".concat(key), value);
			pref.apply();
		} else {
			result = settings.getInt("brivelin.app.lee".concat(key), -1);
		}
		return result;
	}
	// A null value reads the stored string; "_remove" deletes it; any other value is stored and null is returned
	public static String sharedStringPreference(Context c, String key, String value) {
		SharedPreferences settings = c.getSharedPreferences("brivelin.app.lee", Context.MODE_PRIVATE);
		String result = null;
		if (value != null) {
			SharedPreferences.Editor pref = settings.edit();
			// The sentinel "_remove" can therefore never be stored as a value.
			if (value.equals("_remove"))
				pref.remove("brivelin.app.lee" + key);
			else
				pref.putString("brivelin.app.lee" + key, value);
			pref.apply();
		} else {
			result = settings.getString("brivelin.app.lee" + key, null);
		}
		return result;
	}
	public static boolean startsWithPattern(String str, String pattern) {
	// The prefix form of isApkFileName: "ABCdef" with pattern "abc" matches.
	String p = "(?i)" + (Pattern.quote(pattern) + ".*");
	return str.matches(p);
	}
	public static final void initSavedStateHandle(w0_2 vm, StateRegistry registry, ObservableLifecycle lifecycle) {
		HashMap bag = vm.a;
		Object tagged;
		if (bag == null) {
			tagged = null;
		} else {
			// The map is read while holding its own monitor.
			synchronized (bag) {
				tagged = vm.a.get("androidx.lifecycle.savedstate.vm.tag");
			}
		}
		q0_2 viewmodel_bag = (q0_2) tagged;
		// Returns without wiring anything when no object is stored under the tag or when its F
		// flag is set.
		if ( (viewmodel_bag == null) || viewmodel_bag.F ) return;
		viewmodel_bag.e(lifecycle, registry);
		registerWhenLifecycleStarted(lifecycle, registry); 
	}
	public static void registerWhenLifecycleStarted(ObservableLifecycle lifecycle, StateRegistry registry) {
		p_2 lifecycle_state = ((w) lifecycle).c;
		// The registry is registered at once when the state is INITIALIZED or at least STARTED.
		// Any state in between defers to an h_2 observer built from the same lifecycle and
		// registry.
		if ( (lifecycle_state == p_2.INITIALIZED) || (lifecycle_state.compareTo(p_2.STARTED) >= 0) ) {
			registry.register();
		} else {
			lifecycle.addObserver(new h_2(lifecycle, registry));
		}
	}
	public synchronized static ClassLoader getDynamiteClassLoader() {
		// Once a class loader is cached, every later call returns it without touching threads.
		if (classLoader != null) return classLoader;
		
		Thread dynamiteThread = loaderThread;
		if (loaderThread == null) {
			// Find the "GmsDynamite" thread in the "dynamiteLoader" group, creating both if missing
			ThreadGroup topGroup = Looper.getMainLooper().getThread().getThreadGroup();
			if (topGroup != null) {
				synchronized (Void.class) {
				try {
					// The array is sized from the active group count, and enumerate fills it
					// recursively from the main thread's group.
					int tc1 = topGroup.activeGroupCount();
					ThreadGroup[] allGroups = new ThreadGroup[tc1];
					topGroup.enumerate(allGroups);
					ThreadGroup dynamiteThreadGroup = null;
					for (int i=0; i<tc1; i++) {
						ThreadGroup thg = allGroups[i];
						if ("dynamiteLoader".equals(thg.getName())) {
							dynamiteThreadGroup = thg;
							break;
						}
					}
					
					if (dynamiteThreadGroup == null) {
						// A missing group is created as a child of the main thread's group, so the
						// next search finds it.
						dynamiteThreadGroup = new ThreadGroup(topGroup, "dynamiteLoader");
					}

					int tc2 = dynamiteThreadGroup.activeCount();
					Thread[] allThreads = new Thread[tc2];
					dynamiteThreadGroup.enumerate(allThreads);
					Thread dt = null;
					for (int i=0; i<tc2; i++) {
						Thread t = allThreads[i];
						if ("GmsDynamite".equals(t.getName())) {
							dt = t;
							dynamiteThread = dt;
							break;
						}
					}
					if (dt == null) {
						dt = new DynamiteLoaderThread(dynamiteThreadGroup);
						dynamiteThread = dt;
						// The context class loader is cleared before start, so the later read
						// returns only what has been set on the thread since.
						dt.setContextClassLoader(null);
						dt.start();
					} 
				} catch (SecurityException ex2) {
					// After this warning, dynamiteThread keeps whatever was found so far, possibly
					// null.
					Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + ex2.getMessage());
				}

				}

			}			
			loaderThread = dynamiteThread;
			// A null thread is not cached, so the next call repeats the whole search.
			if (loaderThread == null) return null;
		}

		// The class loader is read under the thread's monitor. A SecurityException yields null.
		synchronized (loaderThread) {
			ClassLoader cl;
			try {
				cl = loaderThread.getContextClassLoader();
			} catch (SecurityException ex) {
				Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + ex.getMessage());
				cl = null;
			}
			// A null loader is stored too, but the first check treats it as uncached, so the next
			// call rereads it from the cached thread.
			classLoader = cl;
			return cl;
		}

	}
}
