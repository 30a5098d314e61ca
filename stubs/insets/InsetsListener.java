// Stand-in for androidx.core.view.OnApplyWindowInsetsListener
package insets;

import android.view.View;

public interface InsetsListener {
    ViewInsets onApplyInsets(View view, ViewInsets insets);
}
