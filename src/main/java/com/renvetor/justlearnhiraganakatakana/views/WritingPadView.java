/*
 * Lets the user draw freehand strokes over an image view. Touch events build the current stroke in
 * a Path, and lifting the finger draws it into an off-screen bitmap. draw then paints that bitmap
 * and the unfinished path over the image. Strokes are kept only once onSizeChanged has created a
 * bitmap, and each resize replaces it with an empty one.
 */
package com.renvetor.justlearnhiraganakatakana.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import com.renvetor.justlearnhiraganakatakana.R;

public class WritingPadView extends AppCompatImageView {

    /**
     * Holds the finished strokes. It is null before the first positive size or after allocation
     * fails, and every draw into it checks for that first.
     */
    Bitmap bitmap;
    Canvas canvas;
    Path path;
    Paint paint;

    /**
     * The last point added to the path; it is the reference for the move tolerance and for ending
     * the stroke.
     */
    private float lastX, lastY;


    public WritingPadView(Context context) {
        super(context);
        init();
    }


    public WritingPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public WritingPadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void startStroke(float x, float y) {
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
    }


    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(0xff333333);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.kana_popup_writing_pad_writing_stroke_width));
        path = new Path();
    }


    private void addPoint(float x, float y) {
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        // Moves shorter than 4 px are dropped. From (0,0), a move to (3,2) gives 13 < 16 and is
        // skipped, while (3,3) gives 18 and is added.
        final float touchTolerance = 4f;

        if ((deltaX * deltaX + deltaY * deltaY) >= touchTolerance * touchTolerance) {
            path.lineTo(x, y);
            lastX = x;
            lastY = y;
        }
    }


    private void finishStroke() {
        // Adds a segment to the last accepted point, so a stroke made by a single tap still has a
        // segment to stroke.
        path.lineTo(lastX, lastY);

        if (bitmap != null) {
            canvas.drawPath(path, paint);
        }

        path.reset();
    }


    public void clear() {
        if (bitmap != null) {
            // CLEAR makes every bitmap pixel transparent, uncovering the image again. The stroke
            // in progress is left alone.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        }

        invalidate();
    }


    @Override
    public void draw(Canvas canvas) {
        // The parameter shadows the canvas field; everything here goes to the view's canvas.
        super.draw(canvas);

        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
            canvas.drawPath(path, paint);
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (w > 0 && h > 0) {
            try {
                // ARGB_4444 takes 2 bytes per pixel.
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
                canvas = new Canvas(bitmap);

                // Scale line width down for small layouts
                final int SCALE_LIMIT = 170;
                // The width factor is w/170, capped at 1. A 10 px stroke becomes ceil(10×0.5)=5
                // when w is 85 and stays 10 when w is 170 or more.
                paint.setStrokeWidth((int) Math.ceil(getResources().getDimensionPixelSize(R.dimen.kana_popup_writing_pad_writing_stroke_width) * Math.min(w / (double) SCALE_LIMIT, 1)));
            } catch (OutOfMemoryError e) {
                bitmap = null;
                canvas = null;
                Toast.makeText(getContext(), R.string.message_writing_pad_view_out_of_memory_error_message, Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(x, y);
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                addPoint(x, y);
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                finishStroke();
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
                // Cancel drops the unfinished stroke without drawing it into the bitmap.
                path.reset();
                invalidate();
                break;
        }

        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }

}
