// Stand-in for ML Kit's parcelled barcode (the app calls it app.util2.id): the scanner module's
// result as it travels in the "extra_barcode_result" bytes; rawValue is what the app reads.
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

public class id implements Parcelable {
    public static final Parcelable.Creator<id> CREATOR = new Parcelable.Creator<id>() {
        @Override
        public id createFromParcel(Parcel in) {
            return new id(in.readString());
        }

        @Override
        public id[] newArray(int size) {
            return new id[size];
        }
    };

    public final String rawValue;

    public id(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(rawValue);
    }
}
