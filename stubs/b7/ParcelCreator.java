// Stand-in for the SafeParcelable creators R8 merged into one class by kind (the app calls it
// b7.ParcelCreator, creators.ParcelCreator and parcel.ParcelCreator). The classes they build are
// the app's copies, which no stand-in may name, so reading one back is refused.
package b7;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator<T> implements Parcelable.Creator<T> {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public T createFromParcel(Parcel source) {
        throw new UnsupportedOperationException("no creator for kind " + kind);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        return (T[]) new Parcelable[size];
    }
}
