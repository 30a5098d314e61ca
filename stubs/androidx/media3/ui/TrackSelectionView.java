// Stand-in for androidx.media3.ui.TrackSelectionView: a list of checkable track rows with
// "disable" (F) and "default" (G) rows; J holds the overrides by group.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import media.TrackOverride;
import tracks.TrackItem;

/**
 * Holds only the None and Auto rows, with fixed English text; this stub builds no track rows
 * itself, so a() checks only TrackItem-tagged rows added from outside.
 */
public class TrackSelectionView extends LinearLayout {

    /** disableView */
    public final CheckedTextView F;
    /** defaultView */
    public final CheckedTextView G;
    /** trackGroups */
    public final List I = new ArrayList();
    /** overrides, keyed by media.TrackGroupKey */
    public final HashMap J = new HashMap();
    /** allowAdaptiveSelections */
    public boolean K;
    /** allowMultipleOverrides */
    public boolean L;
    /** isDisabled */
    public boolean O;

    public TrackSelectionView(Context context) {
        this(context, null);
    }

    public TrackSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        F = new CheckedTextView(context);
        F.setText("None");
        addView(F);
        G = new CheckedTextView(context);
        G.setText("Auto");
        addView(G);
    }

    /** updateViewStates() */
    public final void a() {
        F.setChecked(O);
        G.setChecked(!O && J.isEmpty());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Object tag = child.getTag();
            if (child instanceof CheckedTextView && tag instanceof TrackItem) {
                TrackItem item = (TrackItem) tag;
                TrackOverride override = (TrackOverride) J.get(item.group.trackGroup);
                ((CheckedTextView) child).setChecked(override != null && override.trackIndices.contains(item.trackIndex));
            }
        }
    }
}
