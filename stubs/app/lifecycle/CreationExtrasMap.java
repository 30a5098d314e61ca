// Stand-in for androidx.lifecycle.viewmodel.MutableCreationExtras (the app calls it
// app.lifecycle.CreationExtrasMap): values by key.
package app.lifecycle;

import java.util.LinkedHashMap;

public class CreationExtrasMap {
    public final LinkedHashMap map = new LinkedHashMap();
}
