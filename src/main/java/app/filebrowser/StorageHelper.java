/*
 * Static helpers for external storage access, built on the storageRoots list; all path tests are
 * case-insensitive prefix matches. isUnderStorageRoot decides whether a path can be used directly:
 * Downloads folders on Android 11 and newer, or the first root on older versions, with a write
 * probe as fallback. resolveSafUri maps a path to its root and looks for a stored, still persisted
 * document-tree grant. When there is none, it either starts the tree picker after recording
 * pendingRoot, or shows an instruction dialog.
 */
package app.filebrowser;

import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import brivelin.app.main.AppHelper;
import brivelin.app.main.R;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;

import app.dynamite.loader.DynamiteLoaderUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public abstract class StorageHelper {
   /**
    * Request code used when starting the document tree picker.
    */
   public static final int REQUEST_CODE = 42;
   /**
    * Volume root paths, empty until filled. Order matters: entry 0 is treated as the primary
    * volume below.
    */
   public static String[] storageRoots = new String[0];
   /**
    * Root whose grant was last requested through the picker; it is set just before the picker
    * starts.
    */
   public static String pendingRoot;
   public static final HashMap pathCache = new HashMap();

   /**
    * On Android 11 and newer, only paths under some root's Downloads folder pass without a probe.
    * Before that, a single root or a path under storageRoots[0] passes. Any other path passes only
    * if a marker file can be created and deleted in it. The older branch reads storageRoots[0]
    * whenever the count is not 1, so the list must not be empty there.
    */
   public static boolean isUnderStorageRoot(String path) {
      if (AppHelper.isAndroid11OrNewer()) {
         String[] roots = storageRoots;
         int count = roots.length;

         for(int i = 0; i < count; ++i) {
            String root = roots[i];
            String downloads = (new File(root, Environment.DIRECTORY_DOWNLOADS)).getAbsolutePath();
            if (isPathUnderRoot(path, downloads)) {
               return true;
            }
         }

         return isDirWritable(path);
      } else {
         int count = storageRoots.length;
         if (count == 1 || isPathUnderRoot(path, storageRoots[0])) {
            return true;
         }

         return isDirWritable(path);
      }
   }

   // Returns the persisted SAF tree permission for the volume holding path, asking for it when missing unless waitForResult is set.
   public static Uri resolveSafUri(FileqwertFolderActivityQw activity, String path, boolean waitForResult, boolean keepPoppingUp) {
      // The first root that path starts with (ignoring case) wins. If no root matches, nothing is
      // looked up or shown and null is returned.
      String root = null;
      int rootCount = storageRoots.length;

      for(int n = 0; n < rootCount; ++n) {
         String candidate = storageRoots[n];
         if (isPathUnderRoot(path, candidate)) {
            root = candidate;
            break;
         }
      }

      Uri uri = null;
      if (root != null) {
         // The preference key joins "saf_key" with a case- and whitespace-insensitive hash of the
         // root, so differently cased spellings of a volume share one key.
         int hash = pathHash(root);
         String prefKey = DynamiteLoaderUtils.sharedStringPreference(activity, "saf_key" + hash, (String)null);
         if (prefKey != null) {
            List<UriPermission> perms = activity.getContentResolver().getPersistedUriPermissions();
            int size = perms.size();

            for(int n = 0; n < size; ++n) {
               Uri permUri = perms.get(n).getUri();
               // The stored value is compared with each persisted grant, ignoring case. A key
               // whose grant is gone has its preference overwritten with "_remove".
               if (prefKey.equalsIgnoreCase(permUri.toString())) {
                  uri = permUri;
                  break;
               }
            }

            if (uri == null) {
               DynamiteLoaderUtils.sharedStringPreference(activity, "saf_key" + hash, "_remove");
            }
         }

         // With waitForResult set, a missing grant just returns null without any prompt.
         if (!waitForResult && uri == null) {
            if (keepPoppingUp) {
               pendingRoot = root;
               Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
               String initialUri;
               String[] roots = storageRoots;
               // Example: roots {"/storage/emulated/0", "/storage/1234-ABCD"} and path
               // "/storage/1234-ABCD/Music" give an initial URI ending in "document/1234-ABCD%3A",
               // since Uri.encode turns ":" into "%3A". A path on the first root gets
               // "document/primary%3A". roots[1] is the fallback if no root matches.
               if (roots.length >= 2 && !isPathUnderRoot(path, roots[0])) {
                  String volumeRoot = roots[1];
                  int count = roots.length;

                  for(int n = 0; n < count; ++n) {
                     String candidate = roots[n];
                     if (isPathUnderRoot(path, candidate)) {
                        volumeRoot = candidate;
                        break;
                     }
                  }

                  initialUri = "content://com.android.externalstorage.documents/document/" + (new File(volumeRoot)).getName() + Uri.encode(":");
               } else {
                  initialUri = "content://com.android.externalstorage.documents/document/primary" + Uri.encode(":");
               }

               intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(initialUri));
               activity.startActivityForResult(intent, REQUEST_CODE);
            } else {
               showSafInstructions(activity, path);
            }
         }
      }

      return uri;
   }

   /**
    * Replaces root at the start of path, ignoring case; root is quoted, so its characters match
    * literally. Only the first match is replaced, and replacement follows replaceFirst rules,
    * where $ and backslash are special.
    */
   public static String replaceRootPrefix(String path, String root, String replacement) {
      StringBuilder pattern = new StringBuilder();
      pattern.append("(?i)^");
      pattern.append(Pattern.quote(root));
      return path.replaceFirst(pattern.toString(), replacement);
   }

   /**
    * Lowercases and trims before hashing, so "/Storage/X " and "/storage/x" give the same value.
    */
   public static int pathHash(String path) {
      return path.toLowerCase().trim().hashCode();
   }

   /**
    * Explains how to grant tree access, with text and picture chosen by API level. The Proceed
    * button gets a SafProceedListener holding path.
    */
   public static void showSafInstructions(FileqwertFolderActivityQw parentActivity, String path) {
      View instrView = LayoutInflater.from(parentActivity).inflate(R.layout.fileqwert_saf_dia_qw, null);
      TextView instrText = (TextView)instrView.findViewById(R.id.lxfm_saf_perm_instr);
      ImageView imageView = (ImageView)instrView.findViewById(R.id.lxfm_saf_img);
      String instrMessage;
      // Below API 26 the longer steps are used and the title message is made visible; from 26 on,
      // the shorter text comes with the saf_high image.
      if (Build.VERSION.SDK_INT < 26) {
         instrMessage = "On clicking the \"PROCEED\" button, a new document window will open. On opening, do the following as instructed below -\n1. Navigate to the top right corner and click on the \"MORE OPTIONS\".\n2. Click on the \"SHOW SD CARD\" option to reveal all the storages mounted to your device.\n3. Then from left hand side, select the desired external SD card you wish to perform any operation on.\n4. Now,click on the \"SELECT SD CARD\" button at the bottom.";
         instrView.findViewById(R.id.lxfm_saf_title_msg).setVisibility(View.VISIBLE);
      } else {
         instrMessage = "On clicking the \"PROCEED\" button, a new document window will open. Navigate to the bottom and click on the \"USE THIS FOLDER \" button to grant access to the requested folder.";
         imageView.setImageResource(R.drawable.saf_high);
      }

      instrText.setText(instrMessage);
      app.DialogBuilder builder = (new app.DialogBuilder(parentActivity)).setView(instrView);
      builder.b("Proceed", new SafProceedListener(parentActivity, path));
      builder.create().show();
   }

   /**
    * Root is quoted so dots and other regex characters match literally, and "(?i)" makes the test
    * ignore case. It compares characters only.
    */
   public static boolean isPathUnderRoot(String path, String root) {
      StringBuilder builder = new StringBuilder();
      builder.append("(?i)^");
      builder.append(Pattern.quote(root));
      builder.append(".*");
      return path.matches(builder.toString());
   }

   // Probes write access by creating and deleting a marker file.
   public static boolean isDirWritable(String path) {
      File file = new File(path, ".test_file_ph");
      // A marker left over from an earlier probe makes the result depend only on deleting it, so
      // the leftover is removed without a new create.
      if (file.exists()) {
         return file.delete();
      } else {
         boolean flag;
         try {
            // An IOException counts as not writable; for true, the created file must also be
            // deleted.
            flag = file.createNewFile();
         } catch (IOException e) {
            e.printStackTrace();
            flag = false;
         }

         if (flag) {
            flag = file.delete();
         }

         return flag;
      }
   }
}
