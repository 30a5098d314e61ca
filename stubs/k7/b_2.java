// Stand-in for DynamiteModule.VersionPolicy.IVersions (the app calls it k7.b_2): the local (b) and
// remote (c) module versions.
package k7;

import android.content.Context;

public interface b_2 {
    int b(Context context, String moduleId);

    int c(Context context, String moduleId, boolean forceStaging);
}
