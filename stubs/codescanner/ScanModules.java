// Stand-in for the code scanner's optional module (the app calls it codescanner.ScanModules).
package codescanner;

import api.Module;

public final class ScanModules {
    public static final Module feature = new Module() {
    };

    private ScanModules() {
    }
}
