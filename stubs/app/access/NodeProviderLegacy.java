// Stand-in for androidx.core's AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi19 (the
// app calls it app.access.NodeProviderLegacy): the framework provider around the compat one,
// which has no virtual nodes here.
package app.access;

import android.view.accessibility.AccessibilityNodeProvider;

public class NodeProviderLegacy extends AccessibilityNodeProvider {
    public final Object compat;

    public NodeProviderLegacy(Object compat) {
        this.compat = compat;
    }
}
