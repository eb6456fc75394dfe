package com.meta.android.bobtail.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar that draws its button text centred over the progress, used as the ad's
 * download/action button. Its progress drawable is the horizontal style's LayerDrawable, whose
 * layer 0 ViewUtil recolours.
 */
public class TextProgressBar extends ProgressBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private String textContent = "";

    public TextProgressBar(Context context) {
        this(context, null);
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
        setMax(100);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextDimenSp(14);
    }

    /** Shows text on the bar and sets the progress (0 to 100). */
    public synchronized void setTextContent(String text, int progress) {
        textContent = text == null ? "" : text;
        setProgress(progress);
        invalidate();
    }

    public void setTextDimenSp(int sp) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics()));
        invalidate();
    }

    /** style: a Typeface style such as Typeface.BOLD. */
    public void setTextStyle(int style) {
        textPaint.setTypeface(Typeface.defaultFromStyle(style));
        invalidate();
    }

    public String getTextContent() {
        return textContent;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(textContent)) {
            return;
        }
        textPaint.getTextBounds(textContent, 0, textContent.length(), textBounds);
        float x = getWidth() / 2f;
        float y = getHeight() / 2f - textBounds.exactCenterY();
        canvas.drawText(textContent, x, y, textPaint);
    }
}
