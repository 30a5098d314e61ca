// Stand-in for androidx.core.view.accessibility.AccessibilityNodeInfoCompat (the app calls it
// app.access.NodeInfo): wraps the framework node.
package app.access;

import android.view.accessibility.AccessibilityNodeInfo;

public class NodeInfo {
    public final AccessibilityNodeInfo info;

    public NodeInfo(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
