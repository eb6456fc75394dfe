// Stand-in for the viewpager indicator library's IndicatorView (not served by any registry): draws
// one rounded bar per page, the current one wider, from its options; a() applies changed options.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zhpan.indicator.option.IndicatorOptions;

public class IndicatorView extends View {
    public final IndicatorOptions a = new IndicatorOptions();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int currentPosition;

    public IndicatorView(Context context) {
        super(context);
        init();
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        a.g = 4f * density;
        a.h = 4f * density;
        a.i = 4f * density;
        a.j = 12f * density;
    }

    /** Applies changed options. */
    public void a() {
        if (currentPosition >= a.d) {
            currentPosition = 0;
        }
        requestLayout();
        invalidate();
    }

    public void setPageSize(int pageSize) {
        a.d = pageSize;
    }

    public void notifyDataChanged() {
        a();
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        invalidate();
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        setCurrentPosition(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = Math.max(a.d, 0);
        float width = count == 0 ? 0f : (count - 1) * (a.i + a.g) + a.j;
        setMeasuredDimension(resolveSize((int) Math.ceil(width), widthMeasureSpec),
                resolveSize((int) Math.ceil(a.h), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = 0f;
        float radius = a.h / 2f;
        for (int page = 0; page < a.d; page++) {
            boolean checked = page == currentPosition;
            float width = checked ? a.j : a.i;
            paint.setColor(checked ? Color.WHITE : 0x80FFFFFF);
            rect.set(left, 0f, left + width, a.h);
            canvas.drawRoundRect(rect, radius, radius, paint);
            left += width + a.g;
        }
    }
}
