/*
 * ImageView that clips its drawing to a rounded rectangle with a separate radius per corner. The
 * constructor fills radii from attributes, and onLayout rebuilds clipPath for the current width
 * and height. onDraw applies that clip before the ImageView draws, and setCornerRadius sets all
 * four corners to one value at run time.
 */
package com.meta.box.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.meta.box.R;

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {

    public int cornerRadius = 30;
    /**
     * Eight values, an x and a y radius per corner, in the order Path.addRoundRect uses: top-left,
     * top-right, bottom-right, bottom-left.
     */
    public final float radii[] = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
    public final Path clipPath = new Path();
    /**
     * Null until the first layout, so setCornerRadius called before then only updates radii and
     * the path is built at the next onLayout.
     */
    public RectF rect;

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, -1);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        cornerRadius = a.getDimensionPixelSize(R.styleable.RoundImageView_angle, 30);
        // The corner attributes are read with getFloat, so they are plain numbers with no
        // dimension conversion, truncated to whole values. Each falls back to the pixel size from
        // angle, whose default is 30.
        float leftTopAngle = (int) a.getFloat(R.styleable.RoundImageView_leftTopAngle, cornerRadius);
        float rightTopAngle = (int) a.getFloat(R.styleable.RoundImageView_rightTopAngle, cornerRadius);
        float rightBottomAngle = (int) a.getFloat(R.styleable.RoundImageView_rightBottomAngle, cornerRadius);
        float leftBottomAngle = (int) a.getFloat(R.styleable.RoundImageView_leftBottomAngle, cornerRadius);
        radii[0] = leftTopAngle;
        radii[1] = leftTopAngle;
        radii[2] = rightTopAngle;
        radii[3] = rightTopAngle;
        radii[4] = rightBottomAngle;
        radii[5] = rightBottomAngle;
        radii[6] = leftBottomAngle;
        radii[7] = leftBottomAngle;
        a.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int w = getWidth();
        int h = getHeight();
        if (rect == null) {
            rect = new RectF(0, 0, w, h);
        } else {
            rect.set(0, 0, w, h);
        }
        if (clipPath != null && rect != null && radii != null) {
            // Reset first so repeated layouts don't stack several rounded rectangles in one path.
            clipPath.reset();
            clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        }
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        radii[0] = radius;
        radii[1] = radius;
        radii[2] = radius;
        radii[3] = radius;
        radii[4] = radius;
        radii[5] = radius;
        radii[6] = radius;
        radii[7] = radius;
        if (clipPath != null && rect != null && radii != null) {
            clipPath.reset();
            clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        }
        // Redraw so onDraw clips with the rebuilt path.
        invalidate();
    }
}
