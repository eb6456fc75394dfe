/*
 * Draws a circular progress indicator whose look follows a CircleState. In Loading it strokes a
 * full track ring in defaultColor, an arc for getProgress()/getMax() in reachedColor starting at
 * the top, and two vertical bars. Every other state draws one of three drawable icons sized to the
 * ring diameter. The constructor reads the colors, stroke widths and radius from XML with
 * defaults. onMeasure sizes the view from the radius and the thicker stroke unless a dimension is
 * exact. setStatus switches the state and redraws, and one Paint is reused by every draw.
 */
package com.meta.box.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.meta.box.R;

public class CircleProgressBar extends ProgressBar {
    /**
     * Shared by all draw calls; onDraw resets style, color and width before each shape, so
     * settings from one shape must not be relied on by the next.
     */
    public Paint paint;
    public final int defaultColor;
    public final float defaultHeight;
    public final int reachedColor;
    public final float reachedHeight;
    /**
     * Radius of the ring's center line in pixels; default 16dp.
     */
    public final float circleBarRadius;
    /**
     * Starts in Waiting, which draws the waiting icon until setStatus is called.
     */
    public CircleState status = CircleState.Waiting;

    public enum CircleState {
        Waiting, Pause, Loading, Error, Finish
    }

    public CircleProgressBar(Context context, AttributeSet attr) {
        super(context, attr, 0);

        TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.CircleProgressBar);
        defaultColor = typedArray.getColor(
                R.styleable.CircleProgressBar_defaultColor,
                Color.parseColor("#E6E6E6")
        );
        reachedColor = typedArray.getColor(
                R.styleable.CircleProgressBar_reachedColor,
                Color.parseColor("#FF5000")
        );
        // Both stroke widths default to 2.5dp; because dpToPx adds 0.5, at density 2 the default
        // is 5.5 px.
        defaultHeight = typedArray.getDimension(
                R.styleable.CircleProgressBar_defaultHeight,
                dpToPx(context, 2.5f)
        );
        reachedHeight = typedArray.getDimension(
                R.styleable.CircleProgressBar_reachedHeight,
                dpToPx(context, 2.5f)
        );
        circleBarRadius = typedArray.getDimension(
                R.styleable.CircleProgressBar_circleBarRadius,
                dpToPx(context, 16f)
        );
        typedArray.recycle();

        // A fixed 1dp padding on every side is set after the attributes, so it replaces any
        // padding given in XML.
        int padding = (int) dpToPx(context, 1f);
        setPadding(padding, padding, padding, padding);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Returns dp * density + 0.5 as a float; the 0.5 rounds correctly only where the caller casts
     * to int, e.g. 16dp at density 3 gives 48.5.
     */
    public static float dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return dp * density + 0.5f;
    }

    @Override
    public final synchronized void onMeasure(int widthSpec, int heightSpec) {
        int widthMode = MeasureSpec.getMode(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);

        // The thicker stroke is added once in total, because half of it extends past the ring on
        // each side.
        float maxHeight = Math.max(reachedHeight, defaultHeight);
        int heightSize;
        if (heightMode != MeasureSpec.EXACTLY) {
            // Example: padding 3 px per side, radius 48.5 and stroke 8 give (int)(3 + 3 + 97 + 8)
            // = 111 px.
            heightSize = (int) (getPaddingTop() + getPaddingBottom() + circleBarRadius * 2 + maxHeight);
            heightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        }

        int widthSize;
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = (int) (getPaddingLeft() + getPaddingRight() + circleBarRadius * 2 + maxHeight);
            widthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        }

        // A dimension the parent gave as EXACTLY is passed on unchanged; only the others are
        // replaced by the computed size.
        super.onMeasure(widthSpec, heightSpec);
    }

    public void setStatus(CircleState status) {
        // Skips the redraw when the state does not change.
        if (this.status == status) {
            return;
        }
        this.status = status;
        invalidate();
    }

    public CircleState getStatus() {
        return status;
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Origin moves to the padded corner; the restore at the end undoes this and the stroke
        // shift below.
        canvas.translate(getPaddingStart(), getPaddingTop());

        // Icon side length, the ring diameter truncated to int.
        int sizeWide = (int) (circleBarRadius * 2);
        if (status == CircleState.Loading) {
            // Shifting by half the thicker stroke keeps the outer stroke edge inside the drawing
            // area instead of cut off at the padding edge.
            float halfStroke = Math.max(reachedHeight, defaultHeight) / 2;
            canvas.translate(halfStroke, halfStroke);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(defaultColor);
            paint.setStrokeWidth(defaultHeight);
            canvas.drawCircle(circleBarRadius, circleBarRadius, circleBarRadius, paint);

            paint.setColor(reachedColor);
            paint.setStrokeWidth(reachedHeight);
            // Sweep in degrees, e.g. progress 30 of max 100 gives 0.3 * 360 = 108.
            float sweep = getProgress() * 1.0f / getMax() * 360f;
            // Starting at -90 puts the arc's start at the top of the circle; the positive sweep
            // runs clockwise.
            canvas.drawArc(new RectF(0f, 0f, circleBarRadius * 2, circleBarRadius * 2),
                    -90f, sweep, false, paint);

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dpToPx(getContext(), 2f));
            paint.setColor(reachedColor);
            // The bars sit at 4/5 and 6/5 of the radius across and run from 3/4 to 5/4 of it down,
            // e.g. radius 40 gives x = 32 and 48, y from 30 to 50.
            float leftTopX = circleBarRadius * 4f / 5;
            float leftTopY = circleBarRadius * 3f / 4;
            canvas.drawLine(leftTopX, leftTopY, leftTopX, circleBarRadius * 2 - leftTopY, paint);

            float rightX = circleBarRadius * 2 - circleBarRadius * 4f / 5;
            canvas.drawLine(rightX, leftTopY, rightX, circleBarRadius * 2 - leftTopY, paint);
        } else {
            int drawableRes;
            // Only Error, Finish, Waiting and Pause can reach here; Waiting and Pause both fall to
            // the waiting icon.
            switch (status) {
                case Error:
                    drawableRes = R.drawable.ic_orange_error;
                    break;
                case Finish:
                    drawableRes = R.drawable.ic_orange_finish;
                    break;
                default:
                    drawableRes = R.drawable.ic_orange_waiting;
                    break;
            }
            // The drawable is looked up again on every draw.
            Drawable drawable = getContext().getResources().getDrawable(drawableRes);
            drawable.setBounds(0, 0, sizeWide, sizeWide);
            drawable.draw(canvas);
        }
        canvas.restore();
    }
}
