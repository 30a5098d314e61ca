package i;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.WeakHashMap;

import app.util2.p9_2;

/**
 * D selects which object E holds: x_2 for 0, l0_2 for 1, a0_2 otherwise. The casts fail if kind
 * and object disagree.
 */
public final class z_2 extends p9_2 {

    public final int D;
    public final Object E;

    public z_2(int kind, Object obj) {
        this.D = kind;
        this.E = obj;
    }

    @Override
    public final void b() {
        switch (this.D) {
            case 0: {
                x_2 runnable = (x_2) this.E;
                runnable.E.Y.setAlpha(1.0f);
                l0_2 delegate = runnable.E;
                // Every branch clears b0's listener before nulling the field, since after nulling
                // it can no longer be reached.
                delegate.b0.d(null);
                delegate.b0 = null;
                return;
            }
            case 1: {
                l0_2 delegate = (l0_2) this.E;
                delegate.Y.setAlpha(1.0f);
                delegate.b0.d(null);
                delegate.b0 = null;
                return;
            }
            default: {
                a0_2 callbackWrapper = (a0_2) this.E;
                callbackWrapper.E.Y.setVisibility(8);
                l0_2 delegate = callbackWrapper.E;
                PopupWindow popupWindow = delegate.Z;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else if (delegate.Y.getParent() instanceof View) {
                    View view = (View) delegate.Y.getParent();
                    WeakHashMap weakHashMap = q0.w0_2.a;
                    q0.i0_2.c(view);
                }
                delegate.Y.e();
                delegate.b0.d(null);
                delegate.b0 = null;
                ViewGroup viewGroup = delegate.d0;
                WeakHashMap weakHashMap2 = q0.w0_2.a;
                q0.i0_2.c(viewGroup);
                return;
            }
        }
    }

    @Override
    public final void c() {
        switch (this.D) {
            case 0:
                ((x_2) this.E).E.Y.setVisibility(0);
                return;
            case 1: {
                l0_2 delegate = (l0_2) this.E;
                delegate.Y.setVisibility(0);
                if (delegate.Y.getParent() instanceof View) {
                    View view = (View) delegate.Y.getParent();
                    WeakHashMap weakHashMap = q0.w0_2.a;
                    q0.i0_2.c(view);
                }
                return;
            }
            default:
                return;
        }
    }
}
