/*
 * A TextView that searches for the largest integer pixel text size, between a minimum and a
 * maximum, at which its trimmed text fits the measured content area. It then writes that size and
 * the text back to itself. resizeText runs a binary search over StaticLayout trials on a separate
 * TextPaint, and runs again whenever the size, the line limits, the minimum size, the requested
 * text size or the typeface change. A requested text size becomes the upper bound rather than
 * being applied directly. At the minimum size, words wider than the area are shortened with an
 * ellipsis.
 */
package com.meta.box.ui.view.autosize;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.meta.box.R;

import java.util.StringTokenizer;

/**
 * 内联文字大小调整控件
 */
public class AutoSizeTextView extends AppCompatTextView {

    /**
     * Right and bottom hold the last content width and height; left and top stay 0.
     */
    public final RectF availableRect = new RectF();
    public AutoSizeConfig sizeConfig;
    /**
     * Used for trial layouts and ellipsizing, so the view's own paint is set only by the final
     * size.
     */
    public TextPaint textPaint;

    // Lower bound for text size
    public float minTextSize = -1F;

    // Enables resizing once construction has finished
    public boolean autoSizeEnabled = false;

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoSizeTextView, 0, 0);
            try {
                // When the attribute is absent, the current -1 is returned, which triggers the 8sp
                // default below.
                minTextSize = a.getDimension(R.styleable.AutoSizeTextView_minTxtSize, minTextSize);
            } finally {
                a.recycle();
            }
        }

        if (minTextSize == -1F) {
            minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8,
                    getResources().getDisplayMetrics());
        }

        // Render this view in a software layer
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // Get the text size
        float textSize = getTextSize();

        // Field initializers run after the parent constructor, but maxLines has none, so a value
        // stored by an overridden line setter during parent construction survives. A 0 means none
        // was stored, and it becomes -1, the value setSingleLine(false) stores.
        if (maxLines == 0) {
            // no value was assigned during construction
            maxLines = -1;
        }

        // Set only now, so resizeText calls made by setters before this point return at once.
        autoSizeEnabled = true;
        // Set the text size bounds
        sizeConfig = new AutoSizeConfig();
        // The starting bounds are the minimum above and the XML text size as the maximum.
        sizeConfig.bounds = new AutoSizeConfig.Bounds(minTextSize, textSize);

        textPaint = new TextPaint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
        textPaint.setSubpixelText(true);
    }

    @Override
    public int getMaxLines() {
        return maxLines;
    }

    public int maxLines;

    @Override
    public final void onDraw(Canvas canvas) {
        // Metrics are refreshed on every draw, so later size or typeface changes are reflected.
        if (fontMetrics == null) {
            fontMetrics = new Paint.FontMetricsInt();
        }
        getPaint().getFontMetricsInt(fontMetrics);

        // top minus ascent is zero or negative, so the text moves up: top -30 and ascent -26
        // translate by -4px.
        canvas.translate(0, fontMetrics.top - fontMetrics.ascent);

        super.onDraw(canvas);
    }

    public Paint.FontMetricsInt fontMetrics;

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        this.maxLines = lines;
        resizeText();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits only on a real size change; resizeText reads the measured size.
        if (w != oldw || h != oldh) {
            resizeText();
        }
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        resizeText();
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        final AutoSizeConfig.Bounds bounds = sizeConfig.bounds;
        if (bounds != null) {
            // Both the field and the bound are updated; the isMinimum check reads the field.
            bounds.minSize = minTextSize;
        }
        resizeText();
    }

    @Override
    public final void setSingleLine() {
        super.setSingleLine();
        maxLines = 1;
        resizeText();
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        // false stores -1 rather than restoring any earlier limit.
        maxLines = singleLine ? 1 : -1;
        resizeText();
    }

    @Override
    public void setTextSize(float size) {
        // The requested size, in sp, becomes the search upper bound and fitting runs again.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public void setTypeface(Typeface tf) {
        if (textPaint == null) {
            // textPaint is null if this runs before the constructor assigns it, so a copy of the
            // view's paint is made.
            textPaint = new TextPaint(getPaint());
        }
        textPaint.setTypeface(tf);
        resizeText();
        super.setTypeface(tf);
    }

    @Override
    public final void setTextSize(int unit, float size) {
        Context c = getContext();
        Resources r;
        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }
        // 16sp at a scaled density of 2.0 gives a 32px upper bound; when there is no context, the
        // system metrics are used.
        float textSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        final AutoSizeConfig.Bounds bounds = sizeConfig.bounds;
        if (bounds != null) {
            bounds.maxSize = textSize;
        }
        resizeText();
    }

    /**
     * 重新设置字号大小
     */
    public final void resizeText() {
        if (!autoSizeEnabled) {
            return;
        }
        // Padding and space for margin
        int targetHeight = getMeasuredHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();
        int targetWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();

        if (targetWidth <= 0) {
            return;
        }
        availableRect.right = targetWidth;
        availableRect.bottom = targetHeight;

        String text = getText().toString().trim();

        new StringTokenizer(text).countTokens();

        int initial, reserved;
        {
            final AutoSizeConfig.Bounds bounds = sizeConfig.bounds;
            if (bounds == null) {
                // The 100 and 8 px defaults apply only when bounds is null.
                initial = 100;
            } else {
                initial = (int) bounds.maxSize;
            }
        }

        {
            final AutoSizeConfig.Bounds bounds = sizeConfig.bounds;
            if (bounds == null) {
                reserved = 8;
            } else {
                reserved = (int) bounds.minSize;
            }
        }

        // low and high are the bounds of the binary search for the text size
        int low = reserved;
        int high = initial;
        // Starts at the minimum, so the minimum is used when no tried size fits.
        int bestTextSize = low;

        TextPaint localPaint = textPaint;
        // Binary search over integer pixel sizes; it stops once low passes high.
        while (low <= high) {
            // The unsigned shift halves the sum: low 8 and high 100 try 54 first.
            final int currentTextSize = (high + low) >>> 1;

            localPaint.setTextSize(currentTextSize);

            // The trial layout wraps at the available width, centered, with no extra line spacing.
            final StaticLayout layout = new StaticLayout(text, localPaint, (int) availableRect.width(),
                    Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);

            localPaint.getFontSpacing();

            final float textHeight = layout.getHeight();

            int width = -1;
            // Finds the widest line, truncating each edge to int before subtracting; a widest line
            // of 120 gives lineWidth 125.
            for (int i = 0; i < layout.getLineCount(); i++) {
                if (width < layout.getLineRight(i) - layout.getLineLeft(i)) {
                    width = ((int) layout.getLineRight(i) - (int) layout.getLineLeft(i));
                }
            }
            //最宽的一行宽度
            float lineWidth = width + 5;

            final RectF rect = new RectF(0, 0, lineWidth, textHeight);
            rect.offsetTo(0, 0);

            //最长的token长度及突出的一个文字长度
            String maxToken = "";
            // The longest whitespace-separated token, with the text's first character appended, is
            // the widest single piece tested.
            StringTokenizer st = new StringTokenizer(text);
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                if (token.length() > maxToken.length()) {
                    maxToken = token;
                }
            }

            if (!text.isEmpty()) {
                maxToken += text.charAt(0);
            }

            //还是估算，最突出的token长度超出可用宽度的话
            float tokenWidth = localPaint.measureText(maxToken);

            Rect bounds = new Rect();
            localPaint.getTextBounds(maxToken, 0, maxToken.length(), bounds);

            // 1. 按照最突出的单个token的左右两边都在view的宽度内
            // 2. 整个文字的左右两边都在view的宽度内
            // 3. 文字总高度不超过view的可用高度
            boolean isOverflow = !TextUtils.equals(maxToken, TextUtils.ellipsize(maxToken, localPaint,
                    availableRect.width(), TextUtils.TruncateAt.END))
                    || textHeight >= availableRect.height() || lineWidth >= availableRect.width()
                    || tokenWidth >= availableRect.width()
                    || bounds.height() >= availableRect.height() || bounds.width() >= availableRect.width();

            // A fit raises low past the tried size, and an overflow lowers high below it; with 8
            // to 100, a fit at 54 next tries 77.
            if (!isOverflow) {
                bestTextSize = currentTextSize;
                low = currentTextSize + 1;
            } else {
                high = currentTextSize - 1;
            }
        }

        System.out.println((float) bestTextSize);

        // Applied in pixels through the parent, bypassing this class's setTextSize, so the bounds
        // are left unchanged.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, bestTextSize);

        String label  = getText().toString().trim();
        // 到最小
        boolean isMinimum = bestTextSize - 1. <= minTextSize;

        if (isMinimum) {
            float targetWidth2 = availableRect.width();
            // 到最小字号时，把放不下的单词截断为省略号

            TextPaint textPaint = this.textPaint;

            StringTokenizer st = new StringTokenizer(label);
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                CharSequence truncate = TextUtils.ellipsize(token, textPaint,
                        targetWidth2, TextUtils.TruncateAt.END);
                if (!TextUtils.equals(truncate, token)) {
                    // replace swaps every occurrence of that word in the label.
                    label = label.replace(token, truncate);
                }
            }
        }
        // The parent setText is used, and this class does not override it, so setting the trimmed,
        // possibly shortened text doesn't re-enter resizeText.
        super.setText(label + "");
    }

}
