/*
 * Gathers static helpers with one instance type whose int mode picks how its interface methods
 * behave. The helpers check indexes, read and write int and string preferences, build dialogs from
 * inflated layouts, and scan the app's base and split APKs for native library entries. getInstance
 * keeps a lazily made mode-3 instance in sInstance. The no-argument constructor decrypts a value
 * into MainActivity.decryptedValue and, when that succeeds, also sets appVersion. The four log
 * methods compare mode against a separate threshold each, so one mode value sets how much an
 * instance logs.
 */
package app.work;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import com.google.android.gms.internal.play_billing.d2_2;
import com.google.android.gms.internal.play_billing.r3_2;

import e2.e0_2;

import e5.h0_2;

import brivelin.app.main.AppRequestBuilder;
import brivelin.app.main.CheckBoxDialogListener;
import brivelin.app.main.CheckBoxTagListener;
import brivelin.app.main.DialogDismissListener;
import brivelin.app.main.DismissConfirmListener;
import brivelin.app.main.DownloadItem;
import brivelin.app.main.MainActivity;
import brivelin.app.main.NewExoAct;
import brivelin.app.main.PlayerDismissListener;
import brivelin.app.main.PlayerProgressListener;
import brivelin.app.main.R;
import brivelin.app.main.RequestTask;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import app.util2.ColorUtils;

import r1.g0_2;

import app.download.DialogHelper;

public final class AppHelper implements e2.p_2, w5.d_2, f6.b_2, v9.m_2 {
    /**
     * Synchronized so that first calls from two threads can't each build an instance; mode 3
     * passes every log threshold, so this shared instance logs debug, info, warning and error.
     */
    public static synchronized AppHelper getInstance() {
        if (sInstance == null) {
            sInstance = new AppHelper(3);
        }
        return sInstance;
    }
    public static AppHelper sInstance;
    public static volatile AppHelper sVolatileInstance;
    /**
     * Each switch below branches on this value, and the log methods compare it against their
     * thresholds.
     */
    public final int mode;

    public AppHelper() {
        this.mode = 19;
        // The key uses the characters at indices 0, 3, …, 45 of the literal, sixteen in all, and
        // decrypts the Base64 bytes with AES in CBC mode with PKCS5 padding.
        byte[] encrypted = Base64.decode("X4v3l9V5nx8ykcv9rN3eiINzCkaDS7ndz0bDHUSEda2Vby/3tKMovorYG9/3yJFO", 0);
        String key = "";
        // the key is made of every third character
        for (int idx = 0; idx < 46; idx++) {
            if (idx % 3 == 0) {
                key = d2_2.n(key).append("GdS-pXK42aPwNj{dv3RB4gd%Uwbkv:XnepSr24csDn5x7v".charAt(idx)).toString();
            }
        }
        SecretKeySpec spec = new SecretKeySpec(key.getBytes(), "AES");
        String decrypted;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            // The IV is a zero-filled 16-byte array, one AES block long.
            cipher.init(Cipher.DECRYPT_MODE, spec, new IvParameterSpec(new byte[16]));
            decrypted = new String(cipher.doFinal(encrypted));
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException e) {
            // If any crypto step fails, decrypted is null, so neither MainActivity.decryptedValue
            // nor appVersion is set.
            e.printStackTrace();
            decrypted = null;
        }
        if (decrypted != null) {
            MainActivity.decryptedValue = decrypted;
            appVersion = "8.1.8";
        }
    }
    public AppHelper(int i) {
        this.mode = i;
    }
    public AppHelper(int i, int i10) {
        this.mode = i;
    }
    public AppHelper(int i, Object obj){
        this.mode = i;
    }

    @Override
    public e0_2 k(int i, int i10) {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                return new e2.m_2();
        }
    }
    @Override
    public Object q() {
        switch (this.mode) {
            case 10:
                return new TreeSet<>();
            case 11:
                return new ArrayList<>();
            default:
                return new TreeMap<>();
        }
    }
    @Override
    public void a(Object obj) {}
    @Override
    public void o(e2.y_2 yVar) {
        // Mode 0 throws; every other mode does nothing.
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                return;
        }

    }
    @Override
    public void b() {
        // Same rule as o: mode 0 throws and other modes return at once.
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                return;
        }
    }


    @Override
    public Object get() {
        // Mode 2 returns a fixed name string; any other mode returns a new l6.b_2(1).
        switch (this.mode) {
            case 2:
                return "com.google.android.datatransport.events";
            default:
                return new l6.b_2(1);
        }
    }
    public static JSONObject cachedJson;
    public static String cachedString;
    public static void checkElementIndex(int i, int i10) {
        // Valid range is 0 to size-1, so index 3 with size 3 throws.
        if (i < 0 || i >= i10) {
            throw new IndexOutOfBoundsException(d2_2.k("index: ", i, ", size: ", i10));
        }
    }
    public static void checkPositionIndex(int i, int i10) {
        // Unlike checkElementIndex, size itself is allowed, so index 3 with size 3 passes and 4
        // throws.
        if (i < 0 || i > i10) {
            throw new IndexOutOfBoundsException(d2_2.k("index: ", i, ", size: ", i10));
        }
    }
    public static void closeQuietly(Closeable closable) {
        // A null argument is ignored, and an IOException from close is swallowed.
        if (closable != null) {
            try {
                closable.close();
            } catch (IOException unused) {
                // Ignored.
            }
        }
    }

    /**
     * Fills a, b and c of a new c2.l_2 from bVar.b and bVar.c, and c ends as -1, 0 or 1; each mode
     * chooses the call order and how c is derived.
     */
    public c2.l_2 evaluateComparison(Context context, String str, k7.b_2 bVar) {
        int i10;
        switch (this.mode) {
            // Mode 5 calls c first; if it is nonzero, c becomes 1 and b is never called. Otherwise
            // a nonzero b makes c -1, and when both are zero c keeps the value the constructor
            // set.
            case 5:
                c2.l_2 xVar = new c2.l_2(1);
                xVar.b = bVar.c(context, str, true);
                if (xVar.b != 0) {
                    xVar.c = 1;
                } else {
                    xVar.a = bVar.b(context, str);
                    if (xVar.a != 0) {
                        xVar.c = -1;
                    }
                }
                return xVar;
            // Mode 6 calls both; c is 0 only when both are zero, 1 when a < b, else -1, so a=2,
            // b=5 gives 1 and a=b=3 gives -1.
            case 6:
                c2.l_2 xVar2 = new c2.l_2(1);
                xVar2.a = bVar.b(context, str);
                xVar2.b = bVar.c(context, str, true);
                int i11 = xVar2.a;
                if (i11 == 0) {
                    int i12 = xVar2.b;
                    if (i12 == 0) {
                        i10 = 0;
                        xVar2.c = i10;
                        return xVar2;
                    }
                }
                if (i11 < xVar2.b) {
                    i10 = 1;
                } else {
                    i10 = -1;
                }
                xVar2.c = i10;
                return xVar2;
            // In the default mode, b is read first; its result decides whether c gets true or
            // false as its third argument.
            default:
                c2.l_2 xVar4 = new c2.l_2(1);
                xVar4.a = bVar.b(context, str);
                if (xVar4.a != 0) {
                    xVar4.b = bVar.c(context, str, false);
                } else {
                    xVar4.b = bVar.c(context, str, true);
                }
                int i14 = xVar4.a;
                if (i14 == 0) {
                    int i15 = xVar4.b;
                    if (i15 == 0) {
                        i10 = 0;
                        xVar4.c = i10;
                        return xVar4;
                    }
                }
                // Equal nonzero values count as 1 here, so a=4, b=4 gives 1, while mode 6 gives -1
                // for the same input.
                if (xVar4.b < i14) {
                    i10 = -1;
                } else {
                    i10 = 1;
                }
                xVar4.c = i10;
                return xVar4;
        }
    }

    public static String appVersion;
    public static String formatHexColor(int i) {
        // The alpha byte is masked off, so 0xFF00FF00 becomes "#00FF00".
        return String.format("#%06X", 0xFFFFFF & i);
    }

    public static int dpToPixels(int i) {
        // Unit 1 is COMPLEX_UNIT_DIP, and the system display metrics are used rather than a
        // context's; the cast truncates, so 10 dp at density 2.625 becomes 26 px.
        return (int) TypedValue.applyDimension(1, (float) i, Resources.getSystem().getDisplayMetrics());
    }

    public static void showGreetingsDialog(Context ctx, DownloadItem item) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View view = inflater.inflate(R.layout.instafb_greetings_rate_dia_qw, null);
        // With no image URL, the image view keeps its layout default.
        String url3 = item.imageUrl;
        if (url3 != null) {
            int widthHeightVal = ctx.getResources().getDimensionPixelSize(R.dimen.vlist_img_max);
            ImageView fb_cust_img = view.findViewById(R.id.fb_cust_img);
            // The spinner gets its stroke width and radius, is redrawn and started before being
            // passed into the image request chain.
            b4.ProgressSpinnerDrawable eVar = new b4.ProgressSpinnerDrawable(ctx);
            eVar.setStrokeWidth(5.0f);
            eVar.ring.centerRadius = 30.0f;
            eVar.invalidateSelf();
            eVar.start();
            brivelin.app.main.AppHelper.glideWith(ctx).q().e_3().c().V(widthHeightVal).U(url3).r(eVar).i().I(fb_cust_img);
        }
        CheckBox checkBox = view.findViewById(R.id.fb_cust_checkbox);
        // The checkbox is only ever made visible here. With an id of 0 or less, its layout
        // visibility stays.
        if(item.id > 0){
            checkBox.setVisibility(View.VISIBLE);
        }
        TextView title11 = view.findViewById(R.id.fb_cust_title);
        if(item.selected){
            title11.setBackgroundColor(ColorUtils.getColor(ctx, R.color.lxfm_zip_color));
        }
        TextView text = view.findViewById(R.id.fb_cust_text);
        title11.setText(item.title);
        text.setText(item.text);

        // A null button caption falls back to fixed English text.
        String cancel = item.cancelText;
        if(cancel == null){
            cancel = "Cancel";
        }
        String ok = item.okText;
        if(ok == null){
            ok = "Ok";
        }

        app.DialogBuilder builder = new app.DialogBuilder(ctx).setView(view);
        // Both buttons share the same checkbox listener type with flag 1 for cancel and 0 for ok;
        // the dismiss listener also gets the context and item.
        builder.a(cancel, new CheckBoxTagListener(checkBox, 1));
        builder.b(ok, new CheckBoxTagListener(checkBox, 0));
        final Dialog dialog = builder.create();
        dialog.setOnDismissListener(new DismissConfirmListener(checkBox, ctx, item));
        // Touches outside the dialog don't close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    public static void openUri(Context ctx, String uri) {
        // If no activity handles the view intent, the error is shown in a dialog instead of being
        // thrown; other exceptions still propagate.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri) );
        try {
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DialogHelper.showSimpleDialog(ctx, "Error", e.getMessage());
        }
    }

    public static long parseLongOrZero(String string) {
        try {
            // Null, malformed or out-of-range text all give 0, so "12a" and "9223372036854775808"
            // return 0, while "-5" returns -5.
            return Long.parseLong(string);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
    // -1 reads the stored value, -918383 removes it, anything else is stored
    public static int intPreference(Context ctx, String key, int i) {
        // Keys are prefixed with the file name, so key "tut" is stored as "brivelin.app.leetut".
        SharedPreferences prefs = ctx.getSharedPreferences("brivelin.app.lee", Context.MODE_PRIVATE);
        // Writes always return -1 and are applied asynchronously. Since -1 means read and a
        // missing key also reads as -1, neither -1 nor -918383 can be stored.
        if(i != -1){
            SharedPreferences.Editor ed = prefs.edit();
            if(i == -918383){
                ed.remove("brivelin.app.lee"+ key);
            }else{
                ed.putInt("brivelin.app.lee"+ key, i);
            }
            ed.apply();
            return -1;
        }else{
            return prefs.getInt("brivelin.app.lee"+ key, -1);
        }
    }
    // null reads the stored value, "_remove" removes it, anything else is stored
    public static String stringPreference(Context ctx, String key, String i) {
        SharedPreferences prefs = ctx.getSharedPreferences("brivelin.app.lee", Context.MODE_PRIVATE);
        // A write returns null, a missing key reads as null, and the literal "_remove" can't be
        // stored as a value.
        if(i != null){
            SharedPreferences.Editor ed = prefs.edit();
            if(i.equals("_remove")){
                ed.remove("brivelin.app.lee"+ key);
            }else{
                ed.putString("brivelin.app.lee"+ key, i);
            }
            ed.apply();
            return null;
        }else{
            return prefs.getString("brivelin.app.lee"+ key, null);
        }
    }

    public static void showAlertDialog(final Context context, String title, String msg) {
        // A null title becomes "Alert"; the message is set directly on the builder's inner field
        // f.
        if(title == null){
            title = "Alert";
        }
        String ok = "OK";
        app.DialogBuilder builder = new app.DialogBuilder(context).setTitle(title);
        builder.a.f = msg;
        builder.a(ok, new DialogDismissListener(5));
        builder.create().show();
    }
    /**
     * A stored int of 1 under showKey stops the dialog from showing, and a null showKey also hides
     * the checkbox. downUrl must not be null, since endsWith is called on it.
     */
    public static void showTutorialDialog(final Context context, String showKey, final String title, final String msg, final String downUrl, String cancel, String ok) {
        if(showKey != null){
            if(intPreference(context, showKey, -1) == 1){
                return;
            }
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dl_tutorial, null);
        final TextView title11 = view.findViewById(R.id.dl_tutorial_title);
        final TextView text = view.findViewById(R.id.dl_tutorial_msg);
        final ProgressBar progressBar = view.findViewById(R.id.dl_tutorial_pb);
        final PlayerView playerView = view.findViewById(R.id.dl_tutorial_exo);
        final ImageView dl_tutorial_img = view.findViewById(R.id.dl_tutorial_img);
        final CheckBox checkBox = view.findViewById(R.id.dl_tutorial_checkbox);
        // The player is made in both branches, so the dismiss listener always has one to handle,
        // even when only an image is shown.
        final g0_2 px = NewExoAct.createPlayer(context);
        if(downUrl.endsWith(".mp4")){
            dl_tutorial_img.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
            px.X(true);

            playerView.setPlayer(px);
            playerView.requestFocus();
            playerView.setKeepScreenOn(true);
            final PlayerProgressListener listener = new PlayerProgressListener(progressBar, playerView);
            px.l.a(listener);
            // The URL is given to a RequestTask posted to the player view, so it runs later on the
            // UI thread.
            playerView.post(new RequestTask(downUrl, px, 7));
        }else{
            progressBar.setVisibility(View.GONE);
            int max = context.getResources().getDimensionPixelSize(R.dimen.vlist_img_max);
            Drawable ph = null;
            // The key "new_dl_info" loads a bundled drawable instead of being treated as a URL;
            // any other value is loaded as a path.
            if(downUrl.equals("new_dl_info")){
                ph = ColorUtils.getDrawable(context, R.drawable.new_dl_info);
            }

            dl_tutorial_img.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.GONE);

            Object source = ph != null ? ph : downUrl;
            ((AppRequestBuilder) brivelin.app.main.AppHelper.glideWith(context).q().e_3().c().V(max).N(source)).g(diskcache.DiskCachePolicy.ALL).I(dl_tutorial_img);
        }
        if(showKey != null){
            checkBox.setVisibility(View.VISIBLE);
        }else{
            checkBox.setVisibility(View.GONE);
        }
        title11.setText(title);
        text.setText(msg);

        if(ok == null){
            ok = "OK";
        }
        app.DialogBuilder builder = new app.DialogBuilder(context).setView(view);
        // Only a positive button is added; cancel goes to that button's listener along with the
        // checkbox and showKey.
        builder.b(ok, new CheckBoxDialogListener(checkBox, context, showKey, cancel));
        final Dialog dialog = builder.create();
        dialog.setOnDismissListener(new PlayerDismissListener(playerView, px));
        dialog.show();
    }
    public static void showCustomDialog(final Context context, String title, String msg) {
        // A context that isn't an Activity counts as gone, so no dialog is ever shown for such a
        // context.
        if (isActivityGone(context instanceof Activity ? (Activity) context : null)) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.wvqwert_custom_dia_qw, null);
        TextView title11 = view.findViewById(R.id.cxwbv_cust_title);
        TextView text = view.findViewById(R.id.cxwbv_cust_text);
        title11.setText(title);
        text.setText(msg);
        app.DialogBuilder builder = new app.DialogBuilder(context).setView(view);
        builder.b("Ok", new DialogDismissListener(6));
        builder.create().show();
    }

    /**
     * The dialog is built but not shown; the caller must show it and later dismiss it.
     */
    public static app.Dialog2 createLoadingDialog(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.instafb_simple_loader_qw, null);

        return new app.DialogBuilder(context)
                .setView(view)
                .create();
    }
    public static boolean isActivityGone(Activity activity) {
        // A null activity counts as gone, as does a destroyed or finishing one.
        return activity == null ||
                activity.isDestroyed() ||
                activity.isFinishing();
    }
    public static ua.c_2 createConfig(lb.l_2 builderNonI) {
        // The callback fills a fresh ua.b_2, and its nine fields are then passed to the ua.c_2
        // constructor in order.
        ua.b_2 builder2 = new ua.b_2();
        builderNonI.b(builder2);
        return new ua.c_2(builder2.a, builder2.b, builder2.c, builder2.d, builder2.e, builder2.f, builder2.g, builder2.h, builder2.i);
    }
    // base APK first, then any split APKs
    public static String[] getApkPaths(Context context) {
        // Returns the base path alone when splitSourceDirs is null or empty; otherwise it returns
        // an array one longer than the split list.
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String[] splitSourceDirs = applicationInfo.splitSourceDirs;
        if (splitSourceDirs != null && splitSourceDirs.length != 0) {
            String[] paths = new String[splitSourceDirs.length + 1];
            paths[0] = applicationInfo.sourceDir;
            System.arraycopy(splitSourceDirs, 0, paths, 1, splitSourceDirs.length);
            return paths;
        }
        return new String[]{applicationInfo.sourceDir};
    }
    public static h0_2 findLibraryEntry(Context context, String[] abis, String str, x5.c_2 cVar) {
        // Each APK gets up to five open attempts (mode 1 is OPEN_READ), and an APK that never
        // opens is skipped. ABIs are tried in the given order, so an earlier ABI wins. A hit
        // returns with the zip still open inside h0_2; a miss closes it and goes on, and null
        // means no APK had the entry.
        String[] apkPaths = getApkPaths(context);
        for (String apk : apkPaths) {
            ZipFile zip = null;
            for (int j = 0; j < 5 && zip == null; j++) {
                try {
                    zip = new ZipFile(new File(apk), 1);
                    break;
                } catch (IOException ignored) {
                }
            }
            if (zip != null) {
                for (int l = 0; l < 5; l++) {
                    for (String abi : abis) {
                        String entryName = "lib" + File.separatorChar + abi + File.separatorChar + str;
                        Object[] objArr = {entryName, apk};
                        x5.c_2.d("Looking for %s in APK %s...", objArr);
                        ZipEntry entry = zip.getEntry(entryName);
                        if (entry != null) {
                            return new h0_2(zip, entry, 16);
                        }
                    }
                }
                try {
                    zip.close();
                } catch (IOException e2) {
                }
            }
        }
        return null;
    }
    public static String[] listLibraryAbis(Context context, String str) {
        // Captures the directory between "lib" and str, and that directory may not contain a
        // separator.
        final String str1 = "lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + str;
        final Pattern pattern = Pattern.compile(str1);
        final HashSet<String> abiSet = new HashSet<>();
        for (final String str2 : getApkPaths(context)) {
            ZipFile file;
            try {
                file = new ZipFile(new File(str2), 1);
            } catch (IOException e) {
                continue;
            }
            final Enumeration<? extends ZipEntry> entries = file.entries();
            while (entries.hasMoreElements()) {
                final Matcher matcher = pattern.matcher(entries.nextElement().getName());
                if (matcher.matches()) {
                    String group = matcher.group(1);
                    // The set drops ABIs repeated across base and split APKs, so the order of the
                    // returned array is unspecified.
                    abiSet.add(group);
                }
            }
            closeQuietly(file);
        }
        String[] list = abiSet.toArray(new String[abiSet.size()]);
        return list;
    }
    public void logError(String str, String str2, Throwable... throwableArr) {
        // Thresholds rise from debug (mode ≤ 3) through info (4) and warning (5) to error (6), so
        // mode 5 logs warnings and errors only and mode 19 logs nothing; only the first throwable
        // is passed on.
        if (this.mode <= 6) {
            if (throwableArr.length >= 1) {
                Log.e(str, str2, throwableArr[0]);
            } else {
                Log.e(str, str2);
            }
        }
    }
    public void logDebug(String str, String str2, Throwable... th) {
        if (this.mode <= 3) {
            if (th.length >= 1) {
                Log.d(str, str2, th[0]);
            } else {
                Log.d(str, str2);
            }
        }
    }
    public void logInfo(String str, String str2, Throwable... th) {
        if (this.mode <= 4) {
            if (th.length >= 1) {
                Log.i(str, str2, th[0]);
            } else {
                Log.i(str, str2);
            }
        }
    }
    public void logWarning(String str, String str2, Throwable... th) {
        if (this.mode <= 5) {
            if (th.length >= 1) {
                Log.w(str, str2, th[0]);
            } else {
                Log.w(str, str2);
            }
        }
    }
    public static String makeWorkTag(String str) {
        // Input longer than 20 characters is cut to 20, so the tag is at most 23 characters long,
        // with the "WM-" prefix.
        if (str.length() >= 20) {
            str = str.substring(0, 20);
        }
        return "WM-" + str;
    }
    public static final r3_2 mergeMaps(Object obj, Object obj2) {
        r3_2 target = (r3_2) obj;
        r3_2 source = (r3_2) obj2;
        // An empty source returns the same target object, unchanged.
        if (source.isEmpty()) {
            return target;
        }
        // When target's D flag is false, a new r3_2 is written to instead (empty, or built from
        // target), so the passed map isn't the one given b() and putAll.
        if (!target.D) {
            if (target.isEmpty()) {
                target = new r3_2();
            } else {
                target = new r3_2(target);
            }
        }
        target.b();
        if (!source.isEmpty()) {
            target.putAll(source);
        }
        return target;
    }
}
