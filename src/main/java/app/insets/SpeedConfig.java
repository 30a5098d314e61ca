/*
 * Two ints filled from slow-speed settings, raw values, JSON counts, or a size scaled to an aspect
 * ratio. zza passes the pair to the in1 target's s method, and getFormatValue maps second to
 * another code.
 */
package app.insets;

import android.content.Context;

import com.google.android.gms.internal.ads.am1;
import com.google.android.gms.internal.ads.in1;
import com.google.android.gms.internal.ads.tg0;

import app.speed.SlowSpeedSettings;
import app.work.AppHelper;


import org.json.JSONObject;

// Пара целых значений; их смысл зависит от использованного конструктора.
public final class SpeedConfig implements tg0 {

    public int first;
    public int second;

    /**
     * In-memory settings win. Otherwise each preference is used only when it is not -1, and chunks
     * are multiplied by 1024, so 64 becomes 65536. The defaults are 1 and -1.
     */
    public SpeedConfig(Context appContext) {
        first = 1;
        second = -1;
        SlowSpeedSettings speedSettings = brivelin.app.main.AppHelper.slowSpeedSettings;
        if (speedSettings != null) {
            first = speedSettings.threadCount;
            second = speedSettings.chunkSize;
        } else {
            int intPref = AppHelper.intPreference(appContext, "sp_slow_speed_threads", -1);
            if (intPref != -1) {
                first = intPref;
            }
            intPref = AppHelper.intPreference(appContext, "sp_slow_speed_chunks", -1);
            if (intPref != -1) {
                second = intPref * 1024;
            }
        }
    }

    /**
     * Stores both arguments as given; no 1024 scaling is applied here.
     */
    public SpeedConfig(int threads, int chunksizeKb) {
        first = threads;
        second = chunksizeKb;
    }

    @Override
    public final void zza(Object object) {
        in1 target = (in1) object;
        int staticValue = am1.V;
        target.s(first, second);
    }

    public final int getFormatValue() {
        // A fixed lookup on second; any value not listed gives 0.
        switch (second) {
            case 23:
                return 15;
            case 2:
                return 10;
            case 42:
                return 16;
            case 29:
                return 12;
            case 22:
                return 1073741824;
            case 5:
                return 11;
            default:
                return 0;
        }
    }

    public SpeedConfig() {
    }

    /**
     * A missing commitmentPaymentsCount throws, and the exception is rethrown unchecked; the
     * second count becomes 0 when it is absent.
     */
    public SpeedConfig(JSONObject object) {
        try {
            first = object.getInt("commitmentPaymentsCount");
            second = object.optInt("subsequentCommitmentPaymentsCount");
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The longer source side keeps its value and the other is scaled to the aspect ratio. For
     * example, 1920x1080 with threads 400 gives second = round(400/1920*1080) = 225. Equal or
     * non-positive sizes keep both values.
     */
    public SpeedConfig(int sourceWidth, int sourceHeight, int threads, int chunksize) {
        first = threads;
        second = chunksize;
        if (sourceWidth > 0 && sourceHeight > 0) {
            if (sourceWidth > sourceHeight) {
                second = Math.round(threads / (sourceWidth * 1.0F) * sourceHeight);
            } else if (sourceHeight > sourceWidth) {
                first = Math.round(chunksize / (sourceHeight * 1.0F) * sourceWidth);
            }
        }
    }

    /**
     * The third argument is not stored.
     */
    public SpeedConfig(int firstValue, int secondValue, int ignored) {
        first = firstValue;
        second = secondValue;
    }

    // Пробрасывает проверяемое исключение без объявления в сигнатуре.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
