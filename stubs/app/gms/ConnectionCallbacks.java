// Stand-in for GoogleApiClient.ConnectionCallbacks (the app calls it app.gms.ConnectionCallbacks).
package app.gms;

import android.os.Bundle;

public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
