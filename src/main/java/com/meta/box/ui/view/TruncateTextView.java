/*
 * A TextView that, after normal measuring, records whether the width was exact and checks the
 * laid-out text against the max line count and the padded measured height. When the text
 * overflows, truncateLayout finds the last line whose bottom fits the available height and reads
 * that line's width and end. Any exception raised in the check or in truncateLayout is caught and
 * its stack trace printed, so measuring finishes with the parent's result. setText requests a new
 * layout when the last measure had an exact width.
 */
package com.meta.box.ui.view;

import android.text.Layout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文字超出最大行数或可用高度时，对布局进行裁切
 */
public class TruncateTextView extends AppCompatTextView {

    @SuppressWarnings("unused")
    protected TruncateTextView() {
        super(null);
    }

    public boolean exactWidth;

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            exactWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
            final Layout layout = getLayout();
            if (layout != null) {
                // A maxLines of 0 or less counts as no line limit here.
                final boolean tooManyLines = (layout.getLineCount() > getMaxLines()) && getMaxLines() > 0;
                // Measured height 100 with vertical padding 10 and 10 leaves 80, so a 96px layout
                // is too tall.
                final boolean tooTall = layout.getHeight()
                        > getMeasuredHeight() - getPaddingBottom() - getPaddingTop();
                if (tooManyLines || tooTall) {
                    truncateLayout(layout);
                    throw new NullPointerException();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void truncateLayout(Layout layout) {
        final int width = layout.getWidth() - getPaddingLeft() - getPaddingRight();
        final int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int lines = 0;
        // Counts leading lines whose bottom fits: height 80 with bottoms 30, 60 and 90 gives 2,
        // which becomes index 1 below.
        for (int i = 0; i < layout.getLineCount(); i++) {
            if (height < layout.getLineBottom(i)) {
                break;
            } else {
                lines++;
            }
        }
        // Math.max keeps index 0 when not even the first line fits.
        lines = Math.max(1, lines) - 1;
        // 真实宽度（行尾的实际位置）
        final int lineRealWidth = (int) layout.getLineWidth(lines);
        layout.getLineEnd(lines);
        if (lineRealWidth > width) {
            throw new NullPointerException();
        }
        throw new NullPointerException();
    }

    @Override
    public final void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (exactWidth) {
            requestLayout();
        }
    }

    /**
     * Holds a lower and an upper bound and rejects lower above upper: (5, 3) throws, while (3, 3)
     * is accepted.
     */
    public static final class Range<T extends Comparable<? super T>> {

        public final T lower;
        public final T upper;

        public Range(Integer lower, Integer upper) {
            this.lower = (T) lower;
            this.upper = (T) upper;
            if (lower.compareTo(upper) > 0) {
                throw new IllegalArgumentException("lower must be less than or equal to upper");
            }
        }
    }

}
