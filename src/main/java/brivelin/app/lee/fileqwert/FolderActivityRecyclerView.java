/*
 * RecyclerView whose H override zeroes the horizontal fling speed and clamps the vertical one
 * before calling super.
 */
package brivelin.app.lee.fileqwert;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class FolderActivityRecyclerView extends RecyclerView {
	public FolderActivityRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	//limit recyclerview fling
	@Override
	public final boolean H(int vX, int vY) {
		// The vertical speed is kept within ±iconSizePx. For example, with iconSizePx 96, vY -500
		// becomes -96, 500 becomes 96, and 40 stays 40.
		return super.H(0, vY < 0 ? Math.max(vY, -FileqwertFolderActivityQw.iconSizePx) : Math.min(vY, FileqwertFolderActivityQw.iconSizePx));
	}
}
