/*
 * AppBarLayout behavior that layouts can create with the (Context, AttributeSet) constructor, and
 * that sets the inherited field o to a new AppBarHeaderBehavior.
 */
package brivelin.app.lee.fileqwert;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

import app.filebrowser.AppBarHeaderBehavior;

public class FolderActivityBehavior extends AppBarLayout.Behavior {
	public FolderActivityBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
		o = new AppBarHeaderBehavior();
	}
}
