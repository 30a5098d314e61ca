/*
 * Reacts to the custom-size checkbox of the convert dialog. Changes are ignored while the box is
 * not on screen. When checked, it shows the aspect ratio view, scales the crop rectangle to the
 * typed width and writes the resulting height into the height field, then posts a follow-up task
 * after 500 ms. When unchecked, it only hides that view.
 */
package app.convert;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.google.android.gms.internal.ads.a1_2;
import brivelin.app.main.TaskRunnable;

public final class RatioCheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
	public final a1_2 owner;
	public final ConvertDialog panel;
	public final EditText customWidthInput;
	public final CropRect ratioSetter;
	public final EditText customHeightInput;

	public RatioCheckListener(a1_2 owner, ConvertDialog convertdialog, EditText edittext, CropRect croprect, EditText edittext1)
	{
		this.owner = owner;
		panel = convertdialog;
		customWidthInput = edittext;
		ratioSetter = croprect;
		customHeightInput = edittext1;
	}

	public final void onCheckedChanged(CompoundButton compoundbutton, boolean ischecked)
	{
		if (!compoundbutton.isShown())
		{
			return;
		}
		if (ischecked)
		{
			panel.aspectRatioView.setVisibility(View.VISIBLE);
			owner.E = true;
			// The width text is parsed with a default for non-numeric input, and the matching
			// height is then read back from ratioSetter.right.
			int width = app.fileutil.FileUtils.parseIntOrDefault(customWidthInput.getText().toString());
			ratioSetter.scaleTo(width, true);
			String height = String.valueOf(ratioSetter.right);
			customHeightInput.setText(height);
			compoundbutton.postDelayed(new TaskRunnable(21, this), 500L);
		} else
		{
			panel.aspectRatioView.setVisibility(View.GONE);
			return;
		}
	}
}
