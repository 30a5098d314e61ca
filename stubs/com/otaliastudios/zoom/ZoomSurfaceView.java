// Stand-in for com.otaliastudios.zoom.ZoomSurfaceView: a SurfaceView whose pinch gestures change
// the zoom its engine (ra.l_2) keeps; the player's renderer draws nothing on it.
package com.otaliastudios.zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;

import java.util.ArrayList;

public class ZoomSurfaceView extends SurfaceView {
    /** the zoom engine */
    public final ra.l_2 D = new ra.l_2();
    /** the callbacks added by the app */
    public final ArrayList E = new ArrayList();
    public float contentWidth;
    public float contentHeight;
    private final ScaleGestureDetector scaleDetector;

    public ZoomSurfaceView(Context context) {
        this(context, null);
    }

    public ZoomSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                D.setZoom(D.zoom * detector.getScaleFactor());
                return true;
            }
        });
    }

    public float getZoom() {
        return D.zoom;
    }

    public float getMinZoom() {
        return D.minZoom;
    }

    /** setContentSize */
    public void b(float width, float height) {
        contentWidth = width;
        contentHeight = height;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        return true;
    }
}
