// Stand-in for the androidx.core.location static int that AppHelper.isLocationEnabled reads
// (the app calls it location.LocationFlags.mode) into a local it never uses.
package location;

public final class LocationFlags {

    public static int mode;

    private LocationFlags() {
    }
}
