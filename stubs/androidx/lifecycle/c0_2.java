// Stand-in for Glide's ModelLoaderRegistry.ModelLoaderCache (the app calls it
// androidx.lifecycle.c0_2): built loaders by model class, cleared when factories change.
package androidx.lifecycle;

import java.util.HashMap;

public class c0_2 {
    public final HashMap a = new HashMap();
}
