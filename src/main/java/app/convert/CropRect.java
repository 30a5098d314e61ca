/*
 * Holds four integer edges whose meaning depends on the constructor: a raw view bound, a source
 * size for scaleTo, or a crop offset and size in video pixels worked out from the crop overlay
 * views.
 */
package app.convert;

import android.util.Log;

import brivelin.app.main.R;

import recycler.ViewHolderBase;

/**
 * CropRect is used to define current boundaries of cropping rectangle
 * applied to a video, measured by video's pixels.
 */
public final class CropRect
{
	public int left, top, right, bottom;

	/**
	 * Only left and top are set, and they hold the source size that scaleTo reads; right and
	 * bottom stay 0.
	 */
	public CropRect(int width, int height)
	{
		this.left = width;
		this.top = height;
	}

	/**
	 * Writes a scaled size into right and bottom that keeps the left:top aspect; for 1920x1080
	 * scaled by height to 720, bottom is 720 and right is floor(720/1080*1920)=1280.
	 */
	public void scaleTo(int value, boolean byHeight)
	{
		if (left == top)
		{
			bottom = right = value;
		}
		else if (byHeight)
		{
			right = (int) Math.floor((bottom = value) / (top * 1f) * left);
		}
		else
		{
			bottom = (int) Math.floor((right = value) / (left * 1f) * top);
		}
	}

	public void readFrom(ViewHolderBase item)
	{
		var view = item.itemView;
		left = view.getLeft();
		top = view.getTop();
		right = view.getRight();
		bottom = view.getBottom();
	}

	public CropRect(int left, int top, int right, int bottom)
	{
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	/**
	 * Reads the left margin, the top margin and the frame's width and height from the overlay,
	 * then converts them to video pixels: left and top become the offset, and right and bottom
	 * become the crop width and height.
	 */
	public CropRect(CropTouchListener self, CropHelper helper, MediaSourceInfo videoInfo)
	{
		// This is value related to self view (measure_box)
		left = self.leftView.getWidth();
		top = self.topView.getHeight();
		right = self.frameView.getWidth();
		bottom = self.frameView.getHeight();

		// Reproducing the applied values for original video
		final int iw, ih;

		ih = videoInfo.height;
		iw = videoInfo.width;

		float jx = ih / (helper.viewWidth * 1f);
		float jy = right * jx;
		float kx = iw / (helper.viewHeight * 1f);
		float ky = bottom * kx;

		left = (int) Math.floor(left * jx);
		top = (int) Math.floor(top * kx);

		if (helper.ratio != null)
		{
			int rw = helper.ratio[0], rh = helper.ratio[1];
			right = (int) Math.floor(jy);
			if (rw == rh)
			{
				bottom = right;
			}
			else
			{
				// Height follows the ratio; if top plus height passes iw, top moves up by the
				// excess, and if that goes below 0 the crop spans 0 to iw.
				bottom = (int) Math.floor((jy / rw) * rh);
				int p = iw - (top + bottom);

				if (p < 0)
				{
					top += p;
					if (top < 0)
					{
						top = 0;
						bottom = iw;
					}
				}
			}
		}
		else
		{
			right = (int) Math.floor(jy);
			bottom = (int) Math.floor(ky);
		}

		Log.d("=======>", right +"==crop=="+ bottom);

		// Converted outline+border
		int outline = self.owner.o().getDimensionPixelSize(R.dimen.hvid_crop_outline) * 2; // stroke x2 as x
		right -= outline;
		bottom -= outline;
		left = (left + outline);
		top = (top + outline);

		// Keep the cropped size even
		if (right % 2 != 0)
		{
			// An odd width of 1279 becomes 1278, and height is handled the same way.
			right -= 1;
		}
		if (bottom % 2 != 0)
		{
			bottom -= 1;
		}
	}

	public CropRect(CropRect rect)
	{
		this.left = rect.left;
		this.top = rect.top;
		this.right = rect.right;
		this.bottom = rect.bottom;
	}
}
