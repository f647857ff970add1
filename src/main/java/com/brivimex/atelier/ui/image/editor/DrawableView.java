/*
 * Lets the user draw green freehand strokes over an image. The stroke in progress lives in a Path,
 * which onDraw paints over a bitmap. When the finger lifts, the path is drawn into that bitmap
 * through its own canvas and then cleared, so finished strokes build up there. setSize with
 * positive dimensions creates that bitmap and canvas and also fixes the measured size.
 */
package com.brivimex.atelier.ui.image.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/** This View is responsible to draw on images **/
public class DrawableView extends AppCompatImageView {

    private Canvas canvas;
    private Bitmap bitmap;
    private Paint paint;
    private Path path;
    private int width;
    private int height;

    /**
     * Last accepted touch point, used as the control point of the next curve segment and as the
     * reference for the move threshold.
     */
    private float touchX, touchY;

    public DrawableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        path = new Path();
        init();
    }

    /** Init variables **/
    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(5f);
    }

    /** clear drawing **/
    private void reset() {
        // Zero or negative sizes leave the old bitmap in place. Otherwise a new transparent
        // ARGB_8888 bitmap replaces it, discarding all committed strokes.
        if (width > 0 && height > 0) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            invalidate();
            requestLayout();
        }
    }

    /** Set view size **/
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        reset();
    }

    /** Clear drawn elements **/
    public void clearDrawing() {
        reset();
    }

    public Bitmap getDrawing() {
        return bitmap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the measured size with the values from setSize and ignores the parent's
        // constraints, so before setSize the view measures zero by zero.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (bitmap == null) {
            return;
        }

        canvas.save();
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onDrawStart(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                onDrawMove(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                onDrawEnd(event.getX(), event.getY());
                break;
            default:
                return super.onTouchEvent(event);
        }

        return true;
    }

    /** Start a new line **/
    private void onDrawStart(float x, float y) {
        path.reset();
        path.moveTo(x, y);
        setTouch(x, y);
        invalidate();
    }

    /** Draw line depending on last touched point **/
    private void onDrawMove(float x, float y) {
        if (!isSignificantMove(x, y)) {
            return;
        }

        // Curves toward the midpoint of the last and current points, using the last point as
        // control, which smooths the line. From (0,0), a move to (10,0) adds a curve ending at
        // (5,0).
        path.quadTo(touchX, touchY, (x + touchX) / 2, (y + touchY) / 2);
        setTouch(x, y);
        invalidate();
    }

    /** Draw line to final touch point **/
    private void onDrawEnd(float x, float y) {
        path.lineTo(x, y);
        // Commits the stroke into the bitmap before the path is cleared, so onDraw keeps showing
        // it.
        canvas.drawPath(path, paint);
        path.reset();
        invalidate();
    }

    /** Limit useless invalidation **/
    private boolean isSignificantMove(float x, float y) {
        float distanceX = Math.abs(x - touchX);
        float distanceY = Math.abs(y - touchY);

        // A move counts when either axis changes by at least 4 pixels. From (10,0), a move to
        // (12,2) is ignored and a move to (14,1) is accepted.
        final float DISTANCE_MINIMUM = 4;
        return (distanceX >= DISTANCE_MINIMUM) || (distanceY >= DISTANCE_MINIMUM);
    }

    /** Set last touched point **/
    private void setTouch(float x, float y) {
        touchX = x;
        touchY = y;
    }
}
