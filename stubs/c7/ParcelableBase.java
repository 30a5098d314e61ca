// Stand-in for com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable (the app
// calls it c7.ParcelableBase, parcelable.ParcelableBase and parcelable.BaseParcelable).
package c7;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
