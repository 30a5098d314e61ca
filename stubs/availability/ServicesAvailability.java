// Stand-in for com.google.android.gms.common.GoogleApiAvailability (INSTANCE)
package availability;

/**
 * Inherits a check that only looks for the installed package and ignores minApkVersion.
 */
public class ServicesAvailability extends AvailabilityChecker {
    public static final ServicesAvailability INSTANCE = new ServicesAvailability();
}
