/*
 * Carries five strings and two CaptureConfig values through a Parcel, written as numbered fields
 * inside one header block. Its Parcelable factory, CREATOR, is a ParcelCreator built with 16.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

import b7.ParcelCreator;

public final class ParcelableInfo2 extends c7.ParcelableBase {
    public static final Parcelable.Creator<ParcelableInfo2> CREATOR = new ParcelCreator(16);
    public final String name;
    public final String type;
    public final String value;

    /**
     * Parameters fill fields by position, not by name: description goes to name, encodedValue to
     * value, sha1 to label, pilValue to description, and the two CaptureConfig values to first and
     * second.
     */
    public ParcelableInfo2(String description, String type, String encodedValue, String sha1, String pilValue, CaptureConfig pilLeftOver, CaptureConfig experimentTokens) {
        this.name = description;
        this.type = type;
        this.value = encodedValue;
        this.label = sha1;
        this.description = pilValue;
        this.first = pilLeftOver;
        this.second = experimentTokens;
    }

    @Override public final void writeToParcel(Parcel parcel, int flags) {
        // Fields go out as ids 1 to 7 between writeHeader and finishHeader, which receives the
        // position writeHeader returned. The two CaptureConfig values are written with the
        // caller's flags.
        int header = MediaUtil.writeHeader(parcel, 20293);
        MediaUtil.writeString(parcel, 1, name);
        MediaUtil.writeString(parcel, 2, type);
        MediaUtil.writeString(parcel, 3, value);
        MediaUtil.writeString(parcel, 4, label);
        MediaUtil.writeString(parcel, 5, description);
        MediaUtil.writeParcel(parcel, 6, first, flags);
        MediaUtil.writeParcel(parcel, 7, second, flags);
        MediaUtil.finishHeader(parcel, header);
    }

    public final String label;
    public final CaptureConfig second;
    public final String description;
    public final CaptureConfig first;

}
