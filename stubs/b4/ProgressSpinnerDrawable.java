// Stand-in for androidx.swiperefreshlayout.widget.CircularProgressDrawable (the app calls it
// b4.ProgressSpinnerDrawable, and also drawable.ProgressSpinnerDrawable and b4.d_2): a spinning
// arc drawn with the ring's stroke width and centre radius.
package b4;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * Unlike CircularProgressDrawable, the arc never grows or shrinks and keeps one colour: a fixed
 * 270-degree sweep (endTrim 0.75 minus startTrim 0) just spins, with no arrow.
 */
public class ProgressSpinnerDrawable extends Drawable implements Animatable {

    private static final long ANIMATION_DURATION = 1332;

    /** CircularProgressDrawable.Ring: the drawing state. */
    public static final class Ring {
        public final Paint paint = new Paint();
        public final RectF tempBounds = new RectF();
        public float strokeWidth = 5f;
        public float centerRadius;
        public float startTrim = 0f;
        public float endTrim = 0.75f;
        public float rotation;
        public int[] colors = {0xFF000000};

        Ring() {
            paint.setStrokeCap(Paint.Cap.SQUARE);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
        }

        void draw(Canvas c, Rect bounds) {
            RectF arcBounds = tempBounds;
            float arcRadius = centerRadius + strokeWidth / 2f;
            if (centerRadius <= 0) {
                arcRadius = Math.min(bounds.width(), bounds.height()) / 2f - strokeWidth / 2f;
            }
            arcBounds.set(bounds.centerX() - arcRadius, bounds.centerY() - arcRadius,
                    bounds.centerX() + arcRadius, bounds.centerY() + arcRadius);
            float startAngle = (startTrim + rotation) * 360;
            float sweepAngle = (endTrim - startTrim) * 360;
            // Only colors[0] is drawn; the library cycles through the scheme.
            paint.setColor(colors[0]);
            paint.setStrokeWidth(strokeWidth);
            c.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        }
    }

    /** mRing */
    public final Ring ring = new Ring();
    private final ValueAnimator animator;
    private float rotation;

    public ProgressSpinnerDrawable(Context context) {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Both rotations follow the animated value, so at 0.5 the canvas turns 180° and
                // the arc's start adds another 180°, giving two turns per 1332 ms cycle.
                ring.rotation = value;
                rotation = value * 360f;
                invalidateSelf();
            }
        });
    }

    public void setStrokeWidth(float strokeWidth) {
        ring.strokeWidth = strokeWidth;
        ring.paint.setStrokeWidth(strokeWidth);
        invalidateSelf();
    }

    public void setColorSchemeColors(int... colors) {
        ring.colors = colors;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        ring.draw(canvas, bounds);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        ring.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return ring.paint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ring.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        animator.cancel();
        animator.start();
    }

    @Override
    public void stop() {
        animator.cancel();
        rotation = 0;
        ring.rotation = 0;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
