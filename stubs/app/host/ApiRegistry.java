// Stand-in for com.google.android.gms.common.api.internal.GoogleApiAvailabilityCache's owner
// (GoogleApiAvailabilityLight as handed to the cache; the app calls it app.host.ApiRegistry)
package app.host;

public class ApiRegistry {
}
