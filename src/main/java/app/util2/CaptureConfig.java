/*
 * Holds eight immutable settings and writes them into an Android Parcel. writeToParcel tags the
 * values 1 to 8 in constructor parameter order, not field declaration order, so format, declared
 * first, is the sixth constructor argument and is written with id 6.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

public final class CaptureConfig extends c7.ParcelableBase 
{
    public static final Parcelable.Creator<CaptureConfig> CREATOR = new b7.ParcelCreator(15);
    public final int format;

    public final int sampleRate;

    public final int channelCount;

    public final int frameSize;

    public final int bufferSize;

    public final int bitDepth;

    public final boolean enabled;

    public final String label;

    public CaptureConfig(int sampleRate, int channelCount,
            int frameSize, int bufferSize,
            int bitDepth, int format,
            boolean enabled, String label) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.frameSize = frameSize;
        this.bufferSize = bufferSize;
        this.bitDepth = bitDepth;
        this.format = format;
        this.enabled = enabled;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is handed to finishHeader after the last field, so every
        // field write has to stay between these two calls.
        int headerStart = MediaUtil.writeHeader(parcel, 20293);
        MediaUtil.writeInt(parcel, 1, sampleRate);
        MediaUtil.writeInt(parcel, 2, channelCount);
        MediaUtil.writeInt(parcel, 3, frameSize);
        MediaUtil.writeInt(parcel, 4, bufferSize);
        MediaUtil.writeInt(parcel, 5, bitDepth);
        MediaUtil.writeInt(parcel, 6, format);
        MediaUtil.writeBoolean(parcel, 7, enabled);
        MediaUtil.writeString(parcel, 8, label);
        MediaUtil.finishHeader(parcel, headerStart);
    }
}
