// Stand-in for com.google.android.gms.dynamite.DynamiteModule (module versions; no Play services
// here, so no module is installed: version 0)
package app.dynamite.loader;

import android.content.Context;

public final class DynamiteLoader {
    public static int getModuleVersion(Context context, String moduleId, boolean remote) {
        return 0;
    }
}
