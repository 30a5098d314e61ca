// Stand-in for Material's Snackbar layout that follows touch exploration (the app calls it
// app.widget.AccessibleLayout): a FrameLayout holding the system AccessibilityManager and the
// listener to register while it is attached.
package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import app.accessibility.TouchExplorationListener;

public class AccessibleLayout extends FrameLayout {
    public static final int DEFAULT_STYLE = 0;

    public final AccessibilityManager accessibilityManager;
    public TouchExplorationListener touchExplorationListener;

    public AccessibleLayout(Context context) {
        this(context, null);
    }

    public AccessibleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }
}
