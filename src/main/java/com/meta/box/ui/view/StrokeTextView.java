/*
 * A TextView that changes its gravity while measuring and draws its text itself at an x position
 * chosen from that gravity, before the parent draw runs. onMeasure sizes the view from the painted
 * text width and font height plus compound padding. It switches gravity to CENTER whenever it
 * shrinks a dimension to the text or has to grow past an exact size. onDraw then places the text
 * left, right or centered to match. setTypeface with a style fakes the bold and skew that the
 * resulting typeface lacks. measurePasses is state shared across measure calls.
 */
package com.meta.box.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView 补丁类：测量时若文字放不下，则把 Gravity 改为居中，并按 Gravity 自行绘制文字。
 */
public class StrokeTextView extends AppCompatTextView {

    @SuppressWarnings("unused")
    protected StrokeTextView() {
        super(null);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        String text = getText().toString();
        if (!TextUtils.isEmpty(text)) {
            // Compound padding includes drawable space, so left-aligned text starts after any left
            // drawable.
            final int padingLeft = getCompoundPaddingLeft();
            final int padingRight = getCompoundPaddingRight();
            // Gravity bits are masked, so START also counts as LEFT; CENTER and anything without
            // LEFT or RIGHT bits falls to the centered branch.
            if ((getGravity() & Gravity.LEFT) == Gravity.LEFT) {
                canvas.drawText(text, padingLeft, getBaseline(), getPaint());
            } else if ((getGravity() & Gravity.RIGHT) == Gravity.RIGHT) {
                // Right edge minus text width: view width 300, right padding 20 and text 100 give
                // x = 180.
                final float w1 = getWidth() - padingRight;
                final Paint p = getPaint();
                final float w2 = p.measureText(text);
                canvas.drawText(text, w1 - w2, getBaseline(), p);
            } else {
                // Leftover space inside the compound padding is halved: width 300, paddings 20 and
                // 20, text 100 leave 160, so x = getPaddingLeft() + 80.
                final float w1 = getWidth() - padingRight - padingLeft;
                final Paint p = getPaint();
                final float w2 = p.measureText(text);
                final float w = w1 - w2;
                canvas.drawText(text, getPaddingLeft() + w / 2f, getBaseline(), p);
            }
        }
        super.onDraw(canvas);
    }

    /**
     * 直接交给父类处理
     */
    @Override
    public void setTypeface(@Nullable Typeface typeface) {
        super.setTypeface(typeface);
    }

    /**
     * 设置字体式样
     *
     * @param style 目标式样：正常、粗体、斜体、粗斜体
     */
    @Override
    public final void setTypeface(@Nullable Typeface tf, int style) {
        // A positive style derives a styled typeface; style 0 clears fake bold and skew and uses
        // tf as given.
        if (style > 0) {
            if (tf == null) {
                tf = Typeface.defaultFromStyle(style);
            } else {
                tf = Typeface.create(tf, style);
            }

            setTypeface(tf);
            // now compute what (if any) algorithmic styling is needed
            int typefaceStyle = tf != null ? tf.getStyle() : 0;
            // 位取反 & 位与 结果为 true，则需要做算法处理
            int need = style & ~typefaceStyle;
            // need holds requested bits the typeface can't supply: style 3 on a typeface of style
            // 1 gives need 2, so only the skew is faked.
            getPaint().setFakeBoldText((need & Typeface.BOLD) != 0);
            getPaint().setTextSkewX((need & Typeface.ITALIC) != 0 ? -0.25f : 0);
        } else {
            getPaint().setFakeBoldText(false);
            getPaint().setTextSkewX(0);
            setTypeface(tf);
        }
    }

    /**
     * Incremented on each measure and reduced modulo 2 at the end of onMeasure, except on the
     * empty-text early return.
     */
    public int measurePasses;

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        measurePasses++;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        String text = getText().toString();

        float desiredWidth = getPaint().measureText(text);

        // Empty text, or text with no painted width, uses normal measuring.
        if (desiredWidth == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        final Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        // Uses top rather than ascent, so the height covers the font's tallest extent above the
        // baseline.
        float desiredHeight = fontMetrics.descent - fontMetrics.top;

        desiredWidth += getCompoundPaddingRight() + getCompoundPaddingLeft() + (2 * 0.0f);
        desiredHeight += getCompoundPaddingTop() + getCompoundPaddingBottom() + (2 * 0.0f);

        // With no EXACTLY side, each AT_MOST side becomes the text size and is forced EXACTLY,
        // even past its limit: AT_MOST 200 with text needing 250 measures 250. An UNSPECIFIED side
        // next to an AT_MOST one is passed as EXACTLY with its spec size. If both sides are
        // UNSPECIFIED, the specs pass through.
        if (widthMode != MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            if (widthMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.AT_MOST) {
                if (widthMode == MeasureSpec.AT_MOST) {
                    setGravity(Gravity.CENTER);
                    width = (int) desiredWidth;
                }

                if (heightMode == MeasureSpec.AT_MOST) {
                    setGravity(Gravity.CENTER);
                    height = (int) desiredHeight;
                }

                super.onMeasure(
                        MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {

            // Widening applies only when the counter was 0 on entry, so it is below 2 after this
            // call's increment.
            if (widthMode == MeasureSpec.EXACTLY && measurePasses < 2) {

                // Exact sizes only grow: exact width 100 with desired 130.5 gives 130 and centers
                // the gravity, while desired 80 keeps 100 and the gravity.
                int measuredWidth = (int) Math.max(width, desiredWidth);

                if (measuredWidth != width) {
                    setGravity(Gravity.CENTER);
                }
                width = measuredWidth;
            }

            if (heightMode == MeasureSpec.EXACTLY) {

                int measuredHeight = (int) Math.max(height, desiredHeight);

                if (measuredHeight != height) {
                    setGravity(Gravity.CENTER);
                }
                height = measuredHeight;
            }

            // The original modes are kept, so a widened EXACTLY side still reaches the parent as
            // EXACTLY, and a non-exact side keeps its spec size.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, widthMode), MeasureSpec.makeMeasureSpec(height, heightMode));
        }

        measurePasses %= 2;
    }
}
