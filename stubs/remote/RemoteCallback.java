// Stand-in for android.support.v4.os.IResultReceiver (the app calls it remote.RemoteCallback): the
// binder interface a ResultReceiver is sent across processes as; code 1 is send(resultCode, data).
package remote;

import android.os.IInterface;

public interface RemoteCallback extends IInterface {
    String DESCRIPTOR = "android.support.v4.os.IResultReceiver";
}
