/*
 * Lays out and tracks the crop frame of the video editor's crop overlay, which is held by a
 * CropTouchListener. The constructor reads the size of measureBox and sizes the top, bottom, left
 * and right margin views so that a centred frame remains, fitted to an optional width:height
 * ratio. handleCropClick dispatches taps from the crop button and the ratio panel. It either
 * toggles the panel and the active cropper, or passes a ratio to CropTouchListener.fitToRatio.
 * updateTouchHit classifies the point held in touchX and touchY against frameView, setting at most
 * one of the hit flags or inside.
 */
package app.convert;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.download.DialogClickListener;
import app.download.DismissHandler;

import app.DialogBuilder;
import app.Dialog2;

import brivelin.app.main.DialogDismissListener;
import brivelin.app.main.R;

import app.filebrowser.DialogKeyListener;

import app.util2.ColorUtils;

public final class CropHelper {
    public final CropTouchListener owner;
    /**
     * Width:height pair such as {16, 9}, or null for a frame that only fills the box.
     */
    public final int[] ratio;
    public final int viewHeight;
    public final int viewWidth;
    public final int minCropSize;
    /**
     * Inset in pixels read from a dimension resource. The constructor subtracts it from the box
     * size, and updateTouchHit uses it as the width of the band along each frame edge.
     */
    public final int cropAdjust;
    public int cropX;
    public int cropY;
    public int cropRight;
    public int cropBottom;
    /**
     * Written by updateTouchHit; after a call at most one of these four flags and inside is true.
     */
    public boolean hitTop;
    public boolean hitLeft;
    public boolean hitBottom;
    public boolean hitRight;
    public boolean inside;
    /**
     * Raw touch coordinates, measured against the same origin as measureBox.getX() and getY();
     * updateTouchHit converts them to box-local values.
     */
    public float touchX;
    public float touchY;
    public int cropW;
    public int cropH;

    public CropHelper(CropTouchListener cropTouchListener, int[] ratio) {
        this.owner = cropTouchListener;
        this.minCropSize = cropTouchListener.owner.o().getDimensionPixelSize(R.dimen.hvid_min_crop);
        this.cropAdjust = cropTouchListener.owner.o().getDimensionPixelSize(R.dimen.hvid_measure_crop_adjust);
        this.ratio = ratio;
        View view = cropTouchListener.measureBox;
        this.viewWidth = view.getWidth();
        this.viewHeight = view.getHeight();
        // Without a ratio the frame is the box less cropAdjust, which leaves a margin of
        // cropAdjust / 2 on each side.
        int width = this.viewWidth - this.cropAdjust;
        int height = this.viewHeight - this.cropAdjust;
        // Finds the largest whole multiple of the ratio that fits. For example, box 1000x600 with
        // cropAdjust 40 leaves 960x560; for 16:9, scale is floor(960/16) = 60 and 9*60 = 540 fits,
        // so the frame is 960x540 with margins 20 and 30. For 1:1 the first scale of 960 is too
        // tall, so scale becomes 560.
        if (ratio != null) {
            int scale = (int) Math.floor(width / (ratio[0] * 1.0f));
            if (ratio[1] * scale > height) {
                scale = (int) Math.floor(height / (ratio[1] * 1.0f));
            }
            width = ratio[0] * scale;
            height = ratio[1] * scale;
        }
        // These are integer halves; with an odd leftover one pixel is dropped, so the frame can
        // sit up to one pixel off centre.
        int horizontalMargin = (this.viewWidth - width) / 2;
        int verticalMargin = (this.viewHeight - height) / 2;
        View topView = cropTouchListener.topView;
        View bottomView = cropTouchListener.bottomView;
        setViewHeight(topView, verticalMargin);
        setViewHeight(bottomView, verticalMargin);
        View leftView = cropTouchListener.leftView;
        View rightView = cropTouchListener.rightView;
        setViewWidth(leftView, horizontalMargin);
        setViewWidth(rightView, horizontalMargin);
    }

    /**
     * Dispatches by view id: any id other than hvid_play_crop is a ratio choice, while
     * hvid_play_crop toggles the ratio panel.
     */
    public static void handleCropClick(VideoEditFragment fragment, View view) {
        CropTouchListener cropTouchListener = fragment.measureTouchListener;
        int id = view.getId();
        View cropIcon = view.findViewById(R.id.hvid_play_crop_img);
        int[] ratio = null;
        boolean panelShown = false;
        if (id != R.id.hvid_play_crop) {
            switch (id) {
                case R.id.hvid_crop_landscape:
                case R.id.hvid_crop_portrait:
                    // Reduces the screen size to lowest terms, for example 1080x2400 has gcd 120
                    // and gives 9:20. The larger term goes first for landscape and second for
                    // portrait, whatever the device orientation.
                    int width = fragment.screenWidth;
                    int height = fragment.screenHeight;
                    int divisor = gcd(height, width);
                    int ratioWidth = width / divisor;
                    int ratioHeight = height / divisor;
                    boolean portrait = id == R.id.hvid_crop_portrait;
                    int larger = Math.max(ratioWidth, ratioHeight);
                    int smaller = Math.min(ratioWidth, ratioHeight);
                    ratio = portrait ? new int[]{smaller, larger} : new int[]{larger, smaller};
                    break;
                case R.id.hvid_crop_rectangle:
                    ratio = new int[]{16, 9};
                    break;
                case R.id.hvid_crop_rectangle_portrait:
                    ratio = new int[]{9, 16};
                    break;
                // The custom choice returns early and leaves the panel open; the entered size
                // reaches the fragment through the EditActionCallable held in wrappedCallable.
                case R.id.hvid_crop_set_own:
                    WrappedCallable wrappedCallable = new WrappedCallable();
                    wrappedCallable.task = new EditActionCallable(fragment, wrappedCallable);
                    showCustomCropDialog(fragment.context, wrappedCallable);
                    return;
                case R.id.hvid_crop_square:
                    ratio = new int[]{1, 1};
                    break;
            }
            // An id that matches no case keeps ratio null, so the panel still closes and
            // fitToRatio gets a null ratio. fitToRatio takes the source height before the width.
            fragment.cropRatioPanel.setVisibility(View.GONE);
            MediaSourceInfo mediaSourceInfo = (MediaSourceInfo) fragment.playerController.player.b().b.g;
            cropTouchListener.fitToRatio(mediaSourceInfo.height, mediaSourceInfo.width, ratio);
            return;
        }
        View ratioPanel = fragment.cropRatioPanel;
        if (ratioPanel != null) {
            CropTouchListener cropTouchListener2 = fragment.measureTouchListener;
            // If the panel is hidden (visibility 0 is View.VISIBLE) and no cropper is active, the
            // panel opens and the icon is tinted. Otherwise control falls through to close
            // everything.
            if (!(ratioPanel.getVisibility() == 0 || cropTouchListener2.cropper != null)) {
                fragment.cropRatioPanel.setVisibility(View.VISIBLE);
                cropIcon.setBackgroundColor(ColorUtils.getColor(view.getContext(), R.color.lxfm_music_color));
                return;
            }
            panelShown = true;
        }
        if (panelShown) {
            // Closing discards the active cropper and hides measureBox. It then restores the
            // theme's borderless ripple as the icon background in place of the tint.
            if (cropTouchListener.cropper != null) {
                cropTouchListener.measureBox.setVisibility(View.GONE);
                cropTouchListener.cropper = null;
            }
            fragment.cropRatioPanel.setVisibility(View.GONE);
            TypedValue typedValue = new TypedValue();
            cropIcon.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true);
            cropIcon.setBackgroundResource(typedValue.resourceId);
            return;
        }
        fragment.cropRatioPanel.setVisibility(View.VISIBLE);
        cropIcon.setBackgroundColor(ColorUtils.getColor(view.getContext(), R.color.lxfm_music_color));
    }

    /**
     * The OK button has no listener at build time. After show(), a DialogClickListener is attached
     * that receives both fields, the context, the dialog and wrappedCallable.
     */
    public static void showCustomCropDialog(Context context, WrappedCallable wrappedCallable) {
        View view = LayoutInflater.from(context).inflate(R.layout.hvid_crop_custom, null);
        EditText widthField = (EditText) view.findViewById(R.id.hvid_crop_custom_width);
        EditText heightField = (EditText) view.findViewById(R.id.hvid_crop_custom_height);
        DialogBuilder builder = new DialogBuilder(context).setView(view);
        builder.b("OK", null);
        builder.a("Cancel", new DialogDismissListener(26));
        DismissHandler dismissHandler = new DismissHandler(context, 2, view);
        builder.a.l = dismissHandler;
        Dialog2 dialog = builder.create();
        dialog.setOnKeyListener(new DialogKeyListener(1, dialog));
        dialog.show();
        dialog.k(-1).setOnClickListener(new DialogClickListener(widthField, heightField, context, dialog, wrappedCallable));
        widthField.requestFocus();
        // Mode 5 is WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE, so the keyboard
        // opens on the focused width field.
        dialog.getWindow().setSoftInputMode(5);
    }

    /**
     * All flags are cleared first, so a call with checkEdges false, or a point matching no test,
     * leaves none set.
     */
    public final void updateTouchHit(boolean checkEdges) {
        this.hitTop = false;
        this.hitLeft = false;
        this.hitBottom = false;
        this.hitRight = false;
        this.inside = false;
        // Converts to measureBox-local coordinates, with y shifted down by cropAdjust, and then
        // compares them with frameView's left, top, right and bottom.
        float x = this.touchX - this.owner.measureBox.getX();
        float y = (this.touchY - this.owner.measureBox.getY()) + this.cropAdjust;
        if (checkEdges) {
            int top = this.owner.frameView.getTop();
            int bottom = this.owner.frameView.getBottom();
            int left = this.owner.frameView.getLeft();
            int right = this.owner.frameView.getRight();
            // Inside means more than cropAdjust pixels in from every edge of the frame.
            if (x > left + this.cropAdjust && x < right - this.cropAdjust && y > top + this.cropAdjust && y < bottom - this.cropAdjust) {
                this.inside = true;
                return;
            }
            // Points outside the frame pick an edge in this order: bottom, top, left, right. A
            // point beyond a corner therefore takes the top or bottom edge.
            if (y > bottom) {
                this.hitBottom = true;
                return;
            }
            if (y < top) {
                this.hitTop = true;
                return;
            }
            if (x < left) {
                this.hitLeft = true;
                return;
            }
            if (x > right) {
                this.hitRight = true;
                return;
            }
            // The remaining points lie in the cropAdjust-wide band just inside the frame, and the
            // nearest edge wins, with ties going to left, right, top, then bottom. For example,
            // with a frame spanning 100..500 by 100..400, cropAdjust 20 and the point (110, 250),
            // the distances are 10, 390, 150 and 150, so hitLeft is set.
            float leftDistance = Math.abs(x - left);
            float rightDistance = Math.abs(x - right);
            float minDistance = Math.min(Math.min(Math.min(leftDistance, rightDistance), Math.abs(y - top)), Math.abs(y - bottom));
            if (minDistance == leftDistance) {
                this.hitLeft = true;
                return;
            }
            if (minDistance == rightDistance) {
                this.hitRight = true;
            } else if (minDistance == Math.abs(y - top)) {
                this.hitTop = true;
            } else if (minDistance == Math.abs(y - bottom)) {
                this.hitBottom = true;
            }
        }
    }

    /**
     * Euclid's algorithm on remainders; b must be non-zero or the first % throws
     * ArithmeticException. For example, gcd(1920, 1080) passes through remainders 840, 240, 120
     * and 0, returning 120 and so the ratio 16:9.
     */
    public static int gcd(int a, int b) {
        while (true) {
            int remainder = a % b;
            if (remainder == 0) {
                return b;
            }
            a = b;
            b = remainder;
        }
    }

    /**
     * Assumes the view already has layout params; setting them back requests a new layout so the
     * new margin size takes effect.
     */
    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    public static void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }
}
