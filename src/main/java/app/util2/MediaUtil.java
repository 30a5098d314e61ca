/*
 * Gathers static helpers for unrelated jobs: writing fields into an Android Parcel, naming status
 * codes, gated debug logging and exception reporting, checking and walking WAV chunk headers, and
 * turning a JSON media description into stream and chapter lists. Every Parcel field starts with
 * an int holding the field code in its low 16 bits. Fixed-size values put their byte size in the
 * upper 16 bits. The others call writeHeader, write their payload, then call finishHeader to
 * back-fill the length, so those two calls must always surround the payload. A null input writes
 * no field at all.
 */
package app.util2;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import com.google.android.gms.ads.internal.util.client.zzm;
import com.google.android.gms.ads.internal.zzu;
import com.google.android.gms.internal.ads.bh;
import com.google.android.gms.internal.ads.dh;
import com.google.android.gms.internal.ads.fw;
import com.google.android.gms.internal.ads.g0_2;
import com.google.android.gms.internal.ads.gw;
import com.google.android.gms.internal.ads.ji0;
import com.google.android.gms.internal.ads.js;
import com.google.android.gms.internal.ads.li;
import com.google.android.gms.internal.ads.mi;
import com.google.android.gms.internal.ads.mm0;
import com.google.android.gms.internal.ads.no;
import com.google.android.gms.internal.ads.z_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import chapter.ChapterInfo;
import futures.ResultFuture;
import app.c_2;
import probe.StreamInfo;
import wav.WavChunkHeader;
import wrapper.LocalWrapper;
import wrapper.RemoteWrapper;

public abstract class MediaUtil {
    public static  void sendMessage(ResultFuture listener, String message) {
        // Hands listener, a gw built from message, and fw.f to RequestTask.addCallback; this
        // method adds no logic of its own.
        RequestTask.addCallback(listener, new gw(message, 0), fw.f);
    }

    public static String statusCodeToString(int statusCode) {
        // Codes 1, 9, 11 and 12 have no case and, like negatives other than -1 and values above
        // 22, fall to the default, which returns d2_2.i's result for the prefix and raw code.
        switch (statusCode) {
            case -1: return "SUCCESS_CACHE";
            case 0: return "SUCCESS";
            case 2: return "SERVICE_VERSION_UPDATE_REQUIRED";
            case 3:return "SERVICE_DISABLED";
            case 4:return "SIGN_IN_REQUIRED";
            case 5: return "INVALID_ACCOUNT";
            case 6: return "RESOLUTION_REQUIRED";
            case 7: return "NETWORK_ERROR";
            case 8: return "INTERNAL_ERROR";
            case 10:return "DEVELOPER_ERROR";
            case 13:return "ERROR";
            case 14:return "INTERRUPTED";
            case 15:return "TIMEOUT";
            case 16:return "CANCELED";
            case 17:return "API_NOT_CONNECTED";
            case 18:return "DEAD_CLIENT";
            case 19:return "REMOTE_EXCEPTION";
            case 20:return "CONNECTION_SUSPENDED_DURING_CALL";
            case 21: return "RECONNECTION_TIMED_OUT_DURING_UPDATE";
            case 22:return "RECONNECTION_TIMED_OUT";
            default: return com.google.android.gms.internal.play_billing.d2_2.i("unknown status code: ", statusCode);
        }
    }

    public static void writeBundle(Parcel out, int code, Bundle in) {
        // A null bundle writes nothing, not even a header, so the field is absent rather than
        // empty.
        if (in == null) {
            return;
        }
        int writeHeader = writeHeader(out, code);
        out.writeBundle(in);
        finishHeader(out, writeHeader);
    }

    public  static void finishHeader(Parcel output, int beginHeader) {
        int currentLoc = output.dataPosition();
        // beginHeader is the position just after the 4-byte size placeholder from writeHeader, so
        // beginHeader - 4 is where that placeholder sits.
        output.setDataPosition((beginHeader - 4));
        // The length excludes the 8 header bytes: a header at 100 gives beginHeader 108, and a
        // 12-byte payload ends at 120, so 12 goes to 104 and the position returns to 120.
        output.writeInt(currentLoc - beginHeader);
        output.setDataPosition(currentLoc);
    }



    public static void writeParcel(Parcel in, int requiredHeader, Parcelable input, int pFlag) {
        if (input == null) {
            return;
        }
        int packageCode = writeHeader(in, requiredHeader);
        input.writeToParcel(in, pFlag);
        finishHeader(in, packageCode);
    }


    public static void writeString(Parcel out, int code, String in) {
        if (in == null) {
            return;
        }
        int writeHeader = writeHeader(out, code);
        out.writeString(in);
        finishHeader(out, writeHeader);
    }

    public static void writeStringArray(Parcel outPut, int nextCode,
    String[] inputData) {
        if (inputData == null ) {
            return;
        }
        int beginPosition = writeHeader(outPut, nextCode);
        outPut.writeStringArray(inputData);
        finishHeader(outPut, beginPosition);
    }

    public static void writeStringList(Parcel output, int nextCode, List<String> inputData) {
        if (inputData == null ) {
            return;
        }
        int beginPosition = writeHeader(output, nextCode);
        output.writeStringList(inputData);
        finishHeader(output, beginPosition);

    }

    public static void writeInt(Parcel output, int code, int inputData) {
        // header: field code with a 4-byte payload size in the upper half
        output.writeInt(code | 0x40000);
        // No placeholder is needed because the header already records 4 bytes; the field is
        // exactly 8 bytes.
        output.writeInt(inputData);
    }



    public static void writeBinder(Parcel out, int code, IBinder input) {
        if (input == null) {
            return;
        }
        int writeHeader = writeHeader(out, code);
        out.writeStrongBinder(input);
        finishHeader(out, writeHeader);
    }

    public static void writeParcelArray(Parcel output, int requiredHeader, Parcelable[] data, int flag) {
        if (data == null) {
            return;
        }
        int packageCode = writeHeader(output, requiredHeader);
        int len = data.length;
        // The element count sits inside the measured region, so the back-filled size covers the
        // count plus every element.
        output.writeInt(len);
        for (int i = 0; i < len; i++) {
            Parcelable inside = data[i];
            if (inside == null) {
                // A null element is a single 0 int with no payload.
                output.writeInt(0);
            } else {
                // Non-null elements are each prefixed with their own byte length by
                // writeNestedParcelable.
                writeNestedParcelable(output, inside, flag);
            }
        }

        finishHeader(output, packageCode);
    }

    public static void writeParcelList(Parcel output, int packageCode, List<? extends Parcelable> data) {
        if (data == null) {
            return;
        }
        int requiredHeader = writeHeader(output, packageCode);
        int len = data.size();
        output.writeInt(len);
        for (int i = 0; i < len; i++) {
            Parcelable temp = data.get(i);
            if (temp == null) {
                output.writeInt(0);
            } else {
                // List elements are always written with flags 0; there is no flag parameter here.
                writeNestedParcelable(output, temp, 0);
            }
        }
        finishHeader(output, requiredHeader);
    }

    /**
     * Maps the codes 0 to 13 to the codes 1 to 14.
     * @param from current code.
     * @return next code, or 0 for any other input.
     */
    public static int toNextCode(int from) {
        switch(from) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
            case 9:
                return 10;
            case 10:
                return 11;
            case 11:
                return 12;
            case 12:
                return 13;
            case 13:
                return 14;
            default:
        }
        // Reached for negatives and anything above 13, so 13 gives 14 but 14 gives 0.
        return 0;
    }

    public static void logDebugMessage(String message) {
        // li.a.k() must return a Boolean or the cast throws; when it is false, nothing is logged.
        if ((Boolean)li.a.k()) {
            zzm.zze(message);
        }
    }

    public static void reportException(RemoteWrapper context, Throwable t, String url) {
        // context must unwrap to a Context and mi.g must hold a Double; either wrong type throws
        // ClassCastException before js is reached.
        Context wrapper = (Context) LocalWrapper.unwrap(context);
        float rate = ((Double) mi.g.k()).floatValue();
        js.a(wrapper).f(t, url, rate);
    }

    /**
     * logs event
     * @param logger logger is used to log event.
     * @param event event description.
     * @param string optional parameters for event.
     */
    public static void logEvent(dh logger, bh event, String... string) {
        // A null event returns before zzu.zzB() runs or the clock is read, so logger sees nothing.
        if (event == null) {
            return;
        }
        zzu.zzB();
        // elapsedRealtime counts milliseconds since boot, so wall-clock changes do not move the
        // timestamp.
        long from = SystemClock.elapsedRealtime();
        logger.c(event, from, string);
    }

    /**
     * Writes a field header with a placeholder size.
     *
     * @param output parcel to write to.
     * @param code field code.
     * @return position right after the header, to be passed to {@link #finishHeader}.
     */
    public static int writeHeader(Parcel output, int code) {
        // The upper 16 bits are all ones, marking a header whose size lives in the next int; any
        // code bits above 16 are lost to that marker.
        output.writeInt(code | 0xffff0000);
        // Placeholder size, overwritten by finishHeader.
        output.writeInt(0);
        // The returned position is where the payload starts; finishHeader uses it both to find the
        // placeholder and to compute the length.
        return output.dataPosition();
    }

    /**
     * @param output parcel to write to.
     * @param in boolean value, written as 1 or 0.
     * @param code field code.
     */
    public static void writeBoolean(Parcel output, int code, boolean in) {
        output.writeInt(code | 0x40000);
        int data = 0;
        if (in == true) {
            data = 1;
        }
        output.writeInt(data);
    }

    /**
     * @param out parcel to write to.
     * @param in byte array; nothing is written when null.
     * @param code field code.
     */
    public static void writeByteArray(Parcel out, int code, byte[] in) {
        if (in == null) {
            return;
        }
        int writeHeader = writeHeader(out, code);
        out.writeByteArray(in);
        finishHeader(out, writeHeader);
    }

    public static  void writeLong(Parcel out, int code, long output) {
        // 0x80000 puts 8 in the upper half, matching the 8 bytes writeLong adds, so the field
        // totals 12 bytes.
        out.writeInt(code | 0x80000);
        out.writeLong(output);
    }

    public static void writeNestedParcelable(Parcel out, Parcelable temp, int flag) {
        int oldPosition = out.dataPosition();
        // The 1 only reserves the 4-byte slot; it is overwritten below with the element's length.
        out.writeInt(1);
        int nObj = out.dataPosition();
        temp.writeToParcel(out, flag);
        int nowPosition = out.dataPosition();
        out.setDataPosition(oldPosition);
        // The slot gets the bytes written by writeToParcel, excluding itself: an element writing
        // 20 bytes from position 40 leaves 20 at 40 and ends at 64.
        out.writeInt((nowPosition - nObj));
        // Restoring the end position is required, or the next element would overwrite this
        // payload.
        out.setDataPosition(nowPosition);
    }

    public static boolean isWavFile(g0_2 input) throws IOException {
        // The 8-byte scratch holds one chunk-header peek and is then reused for the 4-byte form
        // type.
        mm0 scratch = new mm0(8);
        int chunkId =  WavChunkHeader.peek(input, scratch).id;
        if (!(chunkId == 1380533830 || chunkId == 1380333108)) {
            // Not a RIFF or RF64 file.
            return false;
        }
        ((z_2) input).l(scratch.a, 0, 4, false);
        // The z_2.l call above (which requires input to be a z_2) places four bytes at the start
        // of scratch.a, and scratch.i(0) is called before p() reads the form type from it.
        scratch.i(0);
        int formType = scratch.p();
        if (formType != 1463899717) {
            // Wave RIFF files must contain a 'WAVE' form type.
            ji0.b("WavHeaderReader", "Unsupported form type: " + formType);
            return false;
        }
        return true;
    }

    /**
     * Returns a {@link WavChunkHeader} for the next WAV chunk. If
     * the next chunk does not have the expected ID, this method skips over chunks until it finds one
     * whose ID matches {@code expectedId}.
     *
     */
    public static WavChunkHeader skipToChunk(int expectedId, g0_2 input, mm0 scratch)
            throws IOException {
        // The only normal exit from this loop is a header whose id matches expectedId.
        WavChunkHeader chunkHeader =  WavChunkHeader.peek(input, scratch);
        while (chunkHeader.id != expectedId) {
            ji0.e("WavHeaderReader", "Ignoring unknown WAV chunk: " + chunkHeader.id);
            // The 8 covers the chunk's own id and size fields, so the whole chunk is skipped, not
            // just its payload.
            long bytesToSkip = 8 + chunkHeader.size;
            // An odd size is followed by one pad byte: size 13 is skipped as 8 + 13 + 1 = 22
            // bytes.
            if ((chunkHeader.size & 1) != 0) {
                bytesToSkip += 1;
            }
            // k takes an int, so larger skips raise the exception from no.b instead of being
            // truncated by the cast below.
            if (bytesToSkip > Integer.MAX_VALUE) {
                throw no.b("Chunk is too large (~2GB+) to skip; id: " + chunkHeader.id);
            }
            ((z_2) input).k((int) bytesToSkip);
            chunkHeader = WavChunkHeader.peek(input, scratch);
        }
        return chunkHeader;
    }

    public static c_2 parseMediaInfo(String raw) throws JSONException {
        // Throws JSONException when raw is not a JSON object; missing or non-array streams or
        // chapters keys just give empty lists.
        JSONObject root = new JSONObject(raw);
        JSONArray streamArray = root.optJSONArray("streams");
        JSONArray chapterArray = root.optJSONArray("chapters");
        ArrayList<StreamInfo> streams = new ArrayList<>();
        for (int i = 0; streamArray != null && i < streamArray.length(); ++i) {
            JSONObject streamJson = streamArray.optJSONObject(i);
            // Entries that are not objects are skipped: streams [{...}, 5, null] give one
            // StreamInfo.
            if (streamJson == null) {
                continue;
            }
            streams.add(new StreamInfo(streamJson));
        }
        ArrayList<ChapterInfo> chapters = new ArrayList<>();
        for (int i = 0; chapterArray != null && i < chapterArray.length(); ++i) {
            JSONObject chapterJson = chapterArray.optJSONObject(i);
            if (chapterJson == null) {
                continue;
            }
            chapters.add(new ChapterInfo(12, chapterJson));
        }
        return new c_2(root, streams,chapters,20, 0);
    }


}
