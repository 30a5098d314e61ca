/*
 * Drives the crop overlay, where four margin views surround a frame view and dragging resizes
 * those margins through shared CropHelper state. ACTION_DOWN records the touch and copies the
 * current margin and frame sizes into the helper's crop fields. ACTION_MOVE applies each event's
 * delta to those copies, either shifting the whole frame or moving one edge, and with a fixed
 * ratio it also resizes the adjacent margin. ACTION_UP ends a drag, and a tap toggles the
 * auto-hidden controls.
 */
package app.convert;

import android.view.MotionEvent;
import android.view.View;

import brivelin.app.main.R;

import app.tasks.DispatchRunnable;

import controls.SchedulerParams;

public final class CropTouchListener implements View.OnTouchListener
{
	/**
	 * Where the last ACTION_DOWN landed; ACTION_UP compares against it to tell a tap from a drag.
	 */
	public float downX, downY;

	public final VideoEditFragment owner;
	public final View measureBox;

	public final SchedulerParams autoHider;
	public CropHelper cropper;
	public View topView, bottomView, leftView, rightView;
	public View frameView;

	public CropTouchListener(VideoEditFragment owner, View view)
	{
		this.owner = owner;

		this.measureBox = view.findViewById(R.id.hvid_measure_box);

		autoHider = new SchedulerParams(
				owner.l(), view);
		autoHider.scheduleHide();
	}

	public void fitToRatio(int ratioW, int ratioH, int[] ratio)
	{
		final var measureBox = this.measureBox;

		final int curWidth = measureBox.getWidth();
		final int curHeight = measureBox.getHeight();

		final var param = measureBox.getLayoutParams();
		// Tries the full height first and derives the width from it; if that width would overflow,
		// the width is kept and the height is derived instead. A 1080x1920 box at 16:9 gives calcW
		// 3413 > 1080, so height becomes floor(1080/16*9)=607.
		int calcW = (int) Math.floor(((curHeight / (ratioH * 1f)) * (ratioW * 1f)));
		if (calcW > curWidth)
		{
			// 기준점을 너비로 잡자
			param.height = (int) Math.floor(((curWidth / (ratioW * 1f)) * (ratioH * 1f)));
		}
		else
		{
			param.width = calcW;
		}

		measureBox.setLayoutParams(param);

		// Posted to run later on the box's message queue rather than inside this layout change.
		measureBox.post(new DispatchRunnable(this, 16, ratio));
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();

				CropHelper helper = this.cropper;
				if (helper != null)
				{
					helper.touchX = event.getX();
					helper.touchY = event.getY();

					helper.updateTouchHit(true);

					final boolean inside = helper.inside;
					final int width = helper.viewWidth;
					final int height = helper.viewHeight;
					final CropTouchListener self = helper.owner;
					if (inside)
					{
						// Frame drag: cropRight and cropBottom hold the top and left margins,
						// cropX and cropY hold the total free space on each axis, and cropW and
						// cropH hold the frame's height and width.
						helper.cropRight = self.topView.getHeight();
						helper.cropBottom = self.leftView.getWidth();

						helper.cropX = height - self.frameView.getHeight();
						helper.cropY = width - self.frameView.getWidth();

						helper.cropW = self.frameView.getHeight();
						helper.cropH = self.frameView.getWidth();
					}
					else
					{
						final boolean hitLeft = helper.hitLeft;
						final int[] ratio = helper.ratio;
						final int margin = helper.minCropSize;
						// Side drag: cropH is the dragged margin, cropBottom is the opposite one,
						// and cropY is the most the dragged margin may grow while the frame keeps
						// minCropSize; with a ratio, cropX bounds the bottom margin the same way.
						// Top and bottom drags mirror this on the other axis.
						if (hitLeft || helper.hitRight)
						{
							helper.cropH = (hitLeft ? self.leftView : self.rightView).getWidth();
							helper.cropRight = self.topView.getHeight();

							helper.cropBottom = (hitLeft ? self.rightView : self.leftView).getWidth();

							helper.cropY = width - (helper.hitRight ? self.leftView : self.rightView).getWidth() - margin;
							if (ratio != null)
							{
								helper.cropX = height - self.topView.getHeight() - margin;
							}
						}
						else
						{
							helper.cropW = (helper.hitTop ? self.topView : self.bottomView).getHeight();
							helper.cropBottom = self.leftView.getWidth();

							helper.cropRight = (helper.hitTop ? self.bottomView : self.topView).getHeight();

							helper.cropX = height - (helper.hitTop ? self.bottomView : self.topView).getHeight() - margin;
							if (ratio != null)
							{
								helper.cropY = width - self.leftView.getWidth() - margin;
							}
						}
					}
				}
				return true;

			case MotionEvent.ACTION_MOVE:
				helper = this.cropper;
				if (helper != null)
				{
					final float touchY = event.getY();
					final float touchX = event.getX();

					final boolean inside = helper.inside;
					final int width = helper.viewWidth;
					final int height = helper.viewHeight;

					final int[] ratio = helper.ratio;
					final CropTouchListener self = helper.owner;
					// With a fixed ratio, a drag past the bounds is ignored
					update:
					if (inside)
					{
						float offX, offY;
						offX = touchX - helper.touchX;
						offY = touchY - helper.touchY;

						// Offsets are added to the stored margins, and the opposite margin takes
						// whatever space the unchanged frame size leaves, so the frame moves
						// without resizing.
						int top = (int) Math.floor(helper.cropRight + offY);
						int bot = (height - top - helper.cropW);
						int left = (int) Math.floor(helper.cropBottom + offX);
						int right = (width - left - helper.cropH);

						boolean hX = true, hY = true;
						if (ratio != null)
						{
							// With a ratio, an axis moves only if both of its margins stay within
							// 0..limit, and otherwise that axis stays put; without a ratio, each
							// margin is clamped below.
							hX = top >= 0 && top <= helper.cropX && bot >= 0 && bot <= helper.cropX;
							hY = left >= 0 && left <= helper.cropY && right >= 0 && right <= helper.cropY;
						}

						if (ratio == null)
						{
							top = top < 0 ? 0 : (top > helper.cropX ? helper.cropX : top);
							bot = bot < 0 ? 0 : (bot > helper.cropX ? helper.cropX : bot);

							left = left < 0 ? 0 : (left > helper.cropY ? helper.cropY : left);
							right = right < 0 ? 0 : (right > helper.cropY ? helper.cropY : right);
						}

						if (hX)
						{
							CropHelper.setViewHeight(self.topView, top);
							CropHelper.setViewHeight(self.bottomView, bot);
							helper.cropRight = top;
						}

						if (hY)
						{
							CropHelper.setViewWidth(self.leftView, left);
							CropHelper.setViewWidth(self.rightView, right);
							helper.cropBottom = left;
						}
					}
					else
					{
						if (helper.hitTop || helper.hitBottom)
						{
							float offY = touchY - helper.touchY;
							// The delta is negated for the bottom edge so that a positive value
							// always grows the dragged margin.
							offY = helper.hitBottom ? offY * -1 : offY;

							// Support for ratio
							int yPlusX = -1;

							int curY = helper.cropW;
							int nextY = (int) Math.floor(curY + offY);
							if (ratio != null)
							{
								if (nextY < 0 || nextY > helper.cropX)
								{
									break update;
								}

								// This is the right margin that keeps the ratio: the frame height
								// times ratio[0]/ratio[1], subtracted from the space the left
								// margin leaves. For width 1000, height 800, left 100, opposite
								// margin 50 and nextY 150 at 4:3, the frame height is 600, its
								// width 800 and the right margin 100.
								yPlusX = width - helper.cropBottom - (int) Math.floor(((height - helper.cropRight - nextY) / (ratio[1] * 1f)) * ratio[0]);
								if (	yPlusX < 0 || yPlusX > helper.cropY)
								{
									break update;
								}
							}
							else
							{
								nextY = nextY < 0 ? 0 : (nextY > helper.cropX ? helper.cropX : nextY);
							}

							if (curY != nextY)
							{
								boolean hTop = helper.hitTop;
								CropHelper.setViewHeight(hTop ? self.topView : self.bottomView, nextY);

								helper.cropW = nextY;
								if (yPlusX != -1)
								{
									CropHelper.setViewWidth(self.rightView, yPlusX);
								}
							}
						}
						else if (helper.hitLeft || helper.hitRight)
						{
							float offX = touchX - helper.touchX;
							offX = helper.hitRight ? offX * -1 : offX;

							// Support for ratio
							int xPlusY = -1;

							int curX = helper.cropH;
							int nextX = (int) Math.floor(curX + offX);
							if (ratio != null)
							{
								if (nextX < 0 || nextX > helper.cropY)
								{
									break update;
								}

								// Same as the vertical case with the axes swapped: the bottom
								// margin is set so that the frame height matches the new width at
								// the ratio.
								xPlusY = height - helper.cropRight - (int) Math.floor(((width - helper.cropBottom - nextX) / (ratio[0] * 1f)) * ratio[1]);
								if (	xPlusY < 0 || xPlusY > helper.cropX)
								{
									break update;
								}
							}
							else
							{
								nextX = nextX < 0 ? 0 : (nextX > helper.cropY ? helper.cropY : nextX);
							}

							if (curX != nextX)
							{
								boolean hLeft = helper.hitLeft;
								CropHelper.setViewWidth(hLeft ? self.leftView : self.rightView, nextX);

								helper.cropH = nextX;
								if (xPlusY != -1)
								{
									CropHelper.setViewHeight(self.bottomView, xPlusY);
								}
							}
						}
					}

					// break update leaves only the labeled block, so this still runs; because each
					// move is measured from the last event, a rejected step's delta is dropped.
					helper.touchY = touchY;
					helper.touchX = touchX;
				}
				return true;

			case MotionEvent.ACTION_UP:
				// Movement over 2 pixels on either axis counts as a drag and clears the edge hit
				// state; anything smaller is treated as a tap.
				if (Math.abs(event.getX() - downX) > 2 || Math.abs(event.getY() - downY) > 2)
				{
					helper = this.cropper;
					if (helper != null)
					{
						helper.updateTouchHit(false);
					}
					return true;
				}

				// On a tap, the pending hide is cancelled, then hidden controls are shown with a
				// fresh timer, or visible ones are hidden at once.
				SchedulerParams autoHider = this.autoHider;
				((View) autoHider.view).removeCallbacks((Runnable) autoHider.task);
				if (((View) autoHider.view).getVisibility() != View.VISIBLE)
				{
					((View) autoHider.view).setVisibility(View.VISIBLE);
					autoHider.scheduleHide();
				}
				else
				{
					autoHider.hide();
				}
				return true;
		}
		return false;
	}
}
