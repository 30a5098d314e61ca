// Stand-in for androidx.constraintlayout.widget.ConstraintLayout: the app's layouts use it as a
// plain full-screen root, so children are laid out as in a FrameLayout.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Children get ConstraintLayout.LayoutParams (b0.e_2), which the app casts them to.
    @Override
    public b0.e_2 generateLayoutParams(AttributeSet attrs) {
        return new b0.e_2(getContext(), attrs);
    }

    @Override
    protected b0.e_2 generateDefaultLayoutParams() {
        return new b0.e_2(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams lp) {
        return new b0.e_2(lp);
    }

    @Override
    protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams lp) {
        return lp instanceof b0.e_2;
    }
}
