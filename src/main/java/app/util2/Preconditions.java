/*
 * Gathers stateless static helpers: argument, state and thread checks that throw on failure, Opus
 * header and packet timing math, logging gated by Log.isLoggable, a loop that turns timed cue
 * lists into segments, and URL rewriting. The URL path runs from addAdIdentifiers through
 * addAppIdentifiers to appendQueryParameter2, which places each new parameter ahead of any adurl
 * parameter.
 */
package app.util2;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzu;
import com.google.android.gms.internal.ads.i4_2;
import com.google.android.gms.internal.ads.j4_2;
import com.google.android.gms.internal.ads.wg;
import com.google.android.gms.internal.play_billing.l2_2;
import threads.LooperOwner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class Preconditions {
    // Returns the header, the delay from bytes 10-11 (48 kHz samples) in nanoseconds, and 80 ms in nanoseconds.
    public static ArrayList  createCodecPackets(byte[] header) {
        // Bytes 10 and 11 are read low byte first: 0x38 and 0x01 give 312 samples, and 312 × 1e9 /
        // 48000 = 6,500,000 ns. The header needs at least 12 bytes, or indexing throws.
        long delaySamples = (header[11] & 0xff) << 8 | header[10] & 0xff;
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(header);
        long nanos = delaySamples * 1000000000L / 48000L;
        arrayList.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(nanos).array());
        arrayList.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000).array());
        return arrayList;
    }


    /**
     * Returns frame count times frame length in microseconds, both taken from the TOC byte;
     * countByte is read only when the low two bits are 3, and then only its low six bits.
     */
    public static long parseOpusPacketDuration(byte tocByte, byte countByte) {
        int toc = tocByte & 255;
        int code = toc & 3;
        int frames;
        if (code != 0) {
            frames = 2;
            if (code != 1 && code != 2) {
                frames = countByte & 63;
            }
        } else {
            frames = 1;
        }
        // config is the top five bits: 16 and up gives 2500 shifted by its low two bits, 12 to 15
        // gives 10000 or 20000, and lower values give 10000, 20000, 40000 or 60000. Example: toc
        // 0x0B has code 3 and config 1, so countByte 5 gives 5 × 20000 = 100000.
        int config = toc >> 3;
        int frameSize = config & 3;
        if (config >= 16) {
            frameSize = 2500 << frameSize;
        } else if (config >= 12) {
            frameSize = 10000 << (frameSize & 1);
        } else if (frameSize == 3) {
            frameSize = 60000;
        } else {
            frameSize = 10000 << frameSize;
        }
        return ((long) frames) * ((long) frameSize);
    }

    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Compares Looper objects by identity; a thread with no Looper is reported as "null current
     * looper" in the message.
     */
    public static void checkLooperThread(LooperOwner owner) {
        Looper myLooper = Looper.myLooper();
        if (myLooper != owner.getLooper()) {
            String current = "null current looper";
            if (myLooper != null) {
                current = myLooper.getThread().getName();
            }
            throw new IllegalStateException("Must be called on " + owner.getLooper().getThread().getName() + " thread, but got " + current + ".");
        }
    }

    public static void checkMainThread(String str) {
        if (!(Looper.getMainLooper() == Looper.myLooper())) {
            throw new IllegalStateException(str);
        }
    }

    public static void checkNotEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }

    public static void checkNotEmptyWithMessage(String message, String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotMainThread(String str) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(str);
        }
    }

    public static void checkNotNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException("null reference");
        }
    }

    public static void checkNotNullWithMessage(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void logDebug(Object arg, String tag, String format) {
        String buildLogTag = buildLogTag(tag);
        // Level 3 is Log.DEBUG and 6 below is Log.ERROR; String.format runs only when the tag is
        // loggable.
        if (Log.isLoggable(buildLogTag, 3)) {
            Log.d(buildLogTag, String.format(format, new Object[]{arg}));
        }
    }

    public static void logError(String tag, String message, Exception exc) {
        String buildLogTag = buildLogTag(tag);
        if (Log.isLoggable(buildLogTag, 6)) {
            Log.e(buildLogTag, message, exc);
        }
    }

    public static String buildLogTag(String str) {
        // Below API 26 the tag is cut to 23 characters, so only 14 characters of str survive the
        // 9-character prefix: "SchedulerConfig" becomes "TRuntime.SchedulerConfi".
        if (Build.VERSION.SDK_INT >= 26) {
            return "TRuntime.".concat(str);
        }
        String concat = "TRuntime.".concat(str);
        return concat.length() > 23 ? concat.substring(0, 23) : concat;
    }

    public static Uri appendQueryParameter2(String url, String key, String value) {
        // When adurl is present, the pair is spliced in right after the & or ? before it:
        // "p?a=1&adurl=z" with k and v becomes "p?a=1&k=v&adurl=z". This splice inserts key and
        // value as given; only the fallback goes through Uri.Builder.
        int indexOf = url.indexOf("&adurl");
        if (indexOf == -1) {
            indexOf = url.indexOf("?adurl");
        }
        if (indexOf != -1) {
            int insertAt = indexOf + 1;
            return Uri.parse(new StringBuilder(url.substring(0, insertAt)).append(key).append("=").append(value).append("&").append(url.substring(insertAt)).toString());
        }
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build();
    }

    public static void emitMediaSegments(j4_2 subtitle, l2_2 output) {
        // Index i spans zzb(i) to zzb(i + 1); non-empty cues at the last index have no end and
        // throw, and non-positive spans are skipped, so times 0, 500, 500 emit nothing for index
        // 1.
        for (int i = 0; i < subtitle.zza(); i++) {
            long time = subtitle.zzb(i);
            List cues = subtitle.d(time);
            if (!cues.isEmpty()) {
                if (i == subtitle.zza() - 1) {
                    throw new IllegalStateException();
                }
                long duration = subtitle.zzb(i + 1) - subtitle.zzb(i);
                if (duration > 0) {
                    output.zza(new i4_2(cues, time, duration));
                }
            }
        }
    }

    public static String addAdIdentifiers(String str, Context context, boolean forced, Map map) {
        // str comes back unchanged when wg.g0 is on and the call is not forced, when
        // zzn().g(context) is false, when str is empty, or when no event id exists.
        if (((Boolean) zzba.zzc().a(wg.g0)).booleanValue() && !forced) {
            return str;
        }
        if (!zzu.zzn().g(context) || TextUtils.isEmpty(str)) {
            return str;
        }
        String eventId = zzu.zzn().a(context);
        if (eventId == null) {
            return str;
        }
        String placeholder = (String) zzba.zzc().a(wg.Z);
        // With wg.Y on and the wg.Z text present, the id replaces that text instead of being
        // appended; zzi sends the _ac entry of map to zzn().d, zzj sends the _ai entry to zzn().e,
        // and map must be non-null on these paths.
        if (((Boolean) zzba.zzc().a(wg.Y)).booleanValue() && str.contains(placeholder)) {
            if (zzu.zzp().zzi(str)) {
                zzu.zzn().d(context, eventId, (Map) map.get("_ac"));
                return addAppIdentifiers(context, str).replace(placeholder, eventId);
            } else if (zzu.zzp().zzj(str)) {
                zzu.zzn().e(context, eventId, (Map) map.get("_ai"));
                return addAppIdentifiers(context, str).replace(placeholder, eventId);
            } else {
                return str;
            }
        } else if (str.contains("fbs_aeid") || ((Boolean) zzba.zzc().a(wg.X)).booleanValue()) {
            return str;
        } else {
            if (zzu.zzp().zzi(str)) {
                zzu.zzn().d(context, eventId, (Map) map.get("_ac"));
                return appendQueryParameter2(addAppIdentifiers(context, str), "fbs_aeid", eventId).toString();
            } else if (!zzu.zzp().zzj(str)) {
                return str;
            } else {
                zzu.zzn().e(context, eventId, (Map) map.get("_ai"));
                return appendQueryParameter2(addAppIdentifiers(context, str), "fbs_aeid", eventId).toString();
            }
        }
    }

    /**
     * Each id is added only when its name appears nowhere in str and the id is non-empty.
     */
    public static String addAppIdentifiers(Context context, String str) {
        String gmpAppId = zzu.zzn().c(context);
        String instanceId = zzu.zzn().b(context);
        if (!str.contains("gmp_app_id") && !TextUtils.isEmpty(gmpAppId)) {
            str = appendQueryParameter2(str, "gmp_app_id", gmpAppId).toString();
        }
        if (!str.contains("fbs_aiid") && !TextUtils.isEmpty(instanceId)) {
            return appendQueryParameter2(str, "fbs_aiid", instanceId).toString();
        }
        return str;
    }
}
