/*
 * Parcelable holder for a version and three strings. writeToParcel writes them as numbered fields
 * inside a header block, and CREATOR is a ParcelCreator built with 19.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;
import b7.ParcelCreator;
import c7.ParcelableBase;

public final class ParcelableInfo extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableInfo> CREATOR = new ParcelCreator(19);
    public final int version;
    public final String name;
    public final String type;
    public final String label;


    /**
     * The argument order here (name, version, type, label) differs from the parcel field ids,
     * where version is 1 and name is 2.
     */
    public ParcelableInfo(String name, int version, String type, String label) {
        this.version = version;
        this.name = name;
        this.type = type;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // finishHeader needs the value writeHeader returns, so the header is opened before the
        // four fields and closed after them.
        int header = MediaUtil.writeHeader(parcel, 20293);
        MediaUtil.writeInt(parcel, 1, this.version);
        MediaUtil.writeString(parcel, 2, this.name);
        MediaUtil.writeString(parcel, 3, this.type);
        MediaUtil.writeString(parcel, 4, this.label);
        MediaUtil.finishHeader(parcel, header);
    }
}
