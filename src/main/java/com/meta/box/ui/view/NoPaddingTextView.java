/*
 * Sizes and draws the text to the tight pixel bounds of its glyphs, not the font's line metrics or
 * the view padding. onMeasure and onDraw each run getTextBounds on the current text into the
 * shared textBounds rect. The first uses it to set the measured size. The second uses it to place
 * the baseline so the glyph box starts at the view's top-left corner. When removeDefaultPadding is
 * false, both defer to the superclass.
 */
package com.meta.box.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.meta.box.R;

/**
 * 解决不同字体显示字符串时, 由于字体本身属性导致的字符串上下左右有不同间隔的问题<br/>
 * 如果有些地方不需要除去padding, xml文件中设置属性{@code app:removeDefaultPadding="false"}
 */
public class NoPaddingTextView extends AppCompatTextView {
    /**
     * The TextView's own paint, so the color and anti-alias set in onDraw stay on it.
     */
    public final TextPaint paint;

    public final Rect textBounds = new Rect();

    public Boolean removeDefaultPadding = true;

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = getPaint();
        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(
                    attrs, R.styleable.NoPaddingTextView);
            removeDefaultPadding = a.getBoolean(R.styleable.NoPaddingTextView_removeDefaultPadding, true);
        } finally {
            if (a != null)
                a.recycle();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (!removeDefaultPadding) {
            super.onDraw(canvas);
            return;
        }
        String text = getText().toString();
        int length = text.length();
        paint.getTextBounds(text, 0, length, textBounds);
        // With empty text the bounds are forced to zero width, so nothing is offset horizontally.
        if (length == 0) {
            textBounds.right = textBounds.left;
        }
        final int l = textBounds.left;
        final int b = textBounds.bottom;
        // After the offset, bottom holds the glyph height, and the baseline goes at that height
        // minus the original bottom. Example: left 2, top -30, bottom 8 draws at x -2, y 38 - 8 =
        // 30, so the glyphs span y 0 to 38.
        textBounds.offset(-textBounds.left, -textBounds.top);
        paint.setAntiAlias(true);
        paint.setColor(getCurrentTextColor());
        // The whole string is drawn as one line with drawText, bypassing the superclass text
        // layout.
        canvas.drawText(text, -l, textBounds.bottom - b, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (removeDefaultPadding){
            final String text = getText().toString();
            final int length = text.length();
            paint.getTextBounds(text, 0, length, textBounds);
            if (length == 0) {
                textBounds.right = textBounds.left;
            }
            // Replaces what the superclass measured with the glyph box size, whatever the measure
            // specs allow; empty text measures 0 wide.
            setMeasuredDimension(textBounds.right - textBounds.left, -textBounds.top + textBounds.bottom);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
