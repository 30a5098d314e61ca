// Stand-in for androidx.core.location.LocationManagerCompat.Api28Impl (the app calls it
// location.LocationCompat).
package location;

import android.location.LocationManager;

public final class LocationCompat {

    private LocationCompat() {
    }

    public static boolean isLocationEnabled(LocationManager locationManager) {
        return locationManager.isLocationEnabled();
    }
}
