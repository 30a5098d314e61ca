// Stand-in for androidx.lifecycle.ViewModelStoreOwner: its store maps keys to view models.
package androidx.lifecycle;

import java.util.Map;

public interface ViewModelStoreOwner {
    Map<String, Object> getViewModelStore();
}
