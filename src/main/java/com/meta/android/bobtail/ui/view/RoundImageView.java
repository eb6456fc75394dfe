/*
 * Clips an ImageView's drawing to a rectangle with rounded corners whose radius comes from a
 * styled attribute named ic_radius. The constructors chain into init, which reads that single size
 * and copies it into all four corner fields. onDraw then builds a Path from those fields and clips
 * the canvas before the normal image drawing.
 */
package com.meta.android.bobtail.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {

    private int leftRadius;
    private int bottomRadius;
    private int topRadius;
    private int rightRadius;

    private final Path path = new Path();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // The attribute id is looked up by name in the running app's package rather than through a
        // compiled resource constant.
        int resourceId = getContext().getResources().getIdentifier(
                "ic_radius", "attr", getContext().getPackageName());
        int[] attrArray = new int[]{resourceId};
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, attrArray);
        // With no value set, the radius is 0 and onDraw skips clipping.
        int radius = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();

        init(radius);
    }

    private void init(int radius) {
        this.leftRadius = radius;
        this.bottomRadius = radius;
        this.topRadius = radius;
        this.rightRadius = radius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (leftRadius == 0 && bottomRadius == 0 && topRadius == 0 && rightRadius == 0) {
            super.onDraw(canvas);
            return;
        }

        // 如果布局不合法，强行圆角不生效

        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        // With a radius of 10 on every corner both gaps are 20, so a 100 × 80 view is clipped,
        // while a view only 20 pixels high is drawn unclipped.
        int leftBottomGap = Math.max(leftRadius, bottomRadius) + Math.max(topRadius, rightRadius);
        int leftTopGap = Math.max(leftRadius, topRadius) + Math.max(bottomRadius, rightRadius);

        if (width >= leftBottomGap && height > leftTopGap) {
            // leftRadius shapes the top-left corner, topRadius the top-right, rightRadius the
            // bottom-right and bottomRadius the bottom-left, each as a quadratic curve.
            path.reset();
            // 左上角
            path.moveTo(leftRadius, 0);
            // 右上角
            path.lineTo(width - topRadius, 0);
            path.quadTo(width, 0, width, topRadius);
            // 右下角
            path.lineTo(width, height - rightRadius);
            path.quadTo(width, height, width - rightRadius, height);
            // 左下角
            path.lineTo(bottomRadius, height);
            path.quadTo(0, height, 0, height - bottomRadius);
            // 左上角
            path.lineTo(0, leftRadius);
            path.quadTo(0, 0, leftRadius, 0);

            // Clipping before super.onDraw limits the image drawing to the rounded shape.
            canvas.clipPath(path);
        }

        super.onDraw(canvas);
    }
}
