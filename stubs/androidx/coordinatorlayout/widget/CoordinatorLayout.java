// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout: lays out its children as a
// FrameLayout does (gravity within the parent); a child's app:layout_behavior is instantiated and kept
// in its LayoutParams.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * CoordinatorLayout.LayoutParams: also holds the child's behavior, built from the
     * app:layout_behavior class name (relative names start at the app's package).
     */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public Object behavior;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            String name = attrs == null ? null
                    : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layout_behavior");
            if (name != null && !name.isEmpty()) {
                String className = name.startsWith(".") ? context.getPackageName() + name : name;
                try {
                    behavior = Class.forName(className, true, context.getClassLoader())
                            .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Could not inflate Behavior subclass " + className, e);
                }
            }
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }
}
