// Stand-in for the support library's merged Parcelable.Creator (the app calls it
// android.support.v4.media.a_2). Kind 4 is ResultReceiver.CREATOR: it rebuilds the app's
// remote.CallbackParcelable from a parcel (found by name, as stand-ins cannot see the app's classes).
package android.support.v4.media;

import android.os.Parcel;
import android.os.Parcelable;

public class a_2 implements Parcelable.Creator {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        try {
            return Class.forName("remote.CallbackParcelable").getConstructor(Parcel.class).newInstance(source);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Object[] newArray(int size) {
        try {
            return (Object[]) java.lang.reflect.Array.newInstance(Class.forName("remote.CallbackParcelable"), size);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
