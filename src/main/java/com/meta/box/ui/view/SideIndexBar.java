/*
 * Vertical strip of index labels that reports which label the finger is over. setTextArray stores
 * the labels and their total height. onDraw centers that column by recomputing topOffset, then
 * draws each label with the normal paint or the bold selected paint. Touch handling maps the
 * finger's y through that same topOffset and itemHeight to an index. Each change of index notifies
 * the listener, vibrates and redraws, and releasing clears the selection.
 */
package com.meta.box.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.meta.box.R;

import app.util6.EncodingUtils;
import app.util6.VibrateUtils;

public class SideIndexBar extends View {

    public int normalColor;
    public int selectedColor;
    public int normalTextSize;
    public int selectedTextSize;
    public Paint normalPaint;
    public Paint selectedPaint;
    /**
     * Field initializers run after the View constructor, so getContext() works here; the
     * constructor then replaces this 16dp value with the attribute, default 20dp.
     */
    public int itemHeight = EncodingUtils.dpToPx(getContext(), 16);
    public int topOffset = 0;
    public CharSequence[] indexTexts;
    public int selectedIndex = -1;
    public OnIndexLetterChangedListener listener;
    /**
     * itemHeight times the label count at the last setTextArray call.
     */
    public int  contentHeight;

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SideIndexBar);
        if (ta != null) {
            // Both colors and both sizes share defaults, so unless the attributes differ only the
            // bold typeface marks the selection.
            normalColor = ta.getColor(R.styleable.SideIndexBar_text_color_normal, Color.parseColor("#007AFF"));
            selectedColor = ta.getColor(R.styleable.SideIndexBar_text_color_pressed, Color.parseColor("#007AFF"));

            normalTextSize = ta.getDimensionPixelSize(R.styleable.SideIndexBar_text_size_normal, EncodingUtils.dpToPx(getContext(), 11));
            selectedTextSize = ta.getDimensionPixelSize(R.styleable.SideIndexBar_text_size_pressed, EncodingUtils.dpToPx(getContext(), 11));
            itemHeight = ta.getDimensionPixelSize(R.styleable.SideIndexBar_item_size_height, EncodingUtils.dpToPx(getContext(), 20));

            ta.recycle();
        }

        normalPaint = new Paint();
        normalPaint.setAntiAlias(true);
        normalPaint.setColor(normalColor);
        normalPaint.setTextSize(normalTextSize);
        selectedPaint = new Paint();
        selectedPaint.setAntiAlias(true);
        selectedPaint.setTextSize(selectedTextSize);
        selectedPaint.setColor(selectedColor);
        selectedPaint.setFakeBoldText(true);
        selectedPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }


    /**
     * Returns the x and baseline y for label i drawn with paint p; x centers the measured width in
     * the view.
     */
    public final Pair<Float, Float> getItemPosition(CharSequence text, Paint p, int i) {
        // 计算中心位置
        float x = (getMeasuredWidth() - p.measureText(String.valueOf(text))) / 2;
        Rect bounds = new Rect();
        p.getTextBounds(String.valueOf(text), 0, text.length(), bounds);
        // Centers the text height in slot i; the sum is an int, so halving truncates. Example:
        // itemHeight 40, text height 20, i 2, topOffset 100 gives 30 + 80 + 100 = 210.
        float y = (bounds.height() + itemHeight) / 2 + i * itemHeight + topOffset;
        return new Pair<>(x, y);
    }

    public final void updateSelection(float y) {
        // The cast truncates toward zero, so a y up to one item above the column still gives 0;
        // indexes past the last label fail the length check and are ignored.
        int curIdx = (int) ((y - topOffset) / itemHeight);
        // Only a new index fires the listener and the vibration, so moving within one label does
        // nothing.
        if (curIdx != selectedIndex && curIdx >= 0 && indexTexts != null) {
            if (curIdx < indexTexts.length) {
                if (listener != null)
                    listener.onLetterChanged(indexTexts[curIdx]);
                VibrateUtils.INSTANCE.vibrate2();
                selectedIndex = curIdx;
                invalidate();
            }
        }
    }


    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (indexTexts == null || indexTexts.length == 0) {
            // 没有索引数据时交由super处理
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                updateSelection(ev.getY());
                break;
            case MotionEvent.ACTION_DOWN:
                // Stops scrolling parents from taking over the drag while the finger is on the
                // bar.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null)
                    listener.onTouchStateChanged();
                updateSelection(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Hands interception back and clears the highlight; onTouchStateChanged fires on
                // press and release alike, with no argument telling them apart.
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null)
                    listener.onTouchStateChanged();
                selectedIndex = -1;
                invalidate();
                break;
        }
        // Once labels exist, every event is consumed, including actions not handled above.
        return true;
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexTexts != null && indexTexts.length > 0) {
            // Recomputed on each draw so the column stays centered after size or label changes.
            topOffset = (getHeight() / 2) - (contentHeight/2);
            for (int i = 0, len = indexTexts.length; i < len; i++) {
                CharSequence text = indexTexts[i];
                if (i == selectedIndex) {
                    Pair<Float, Float> pos = getItemPosition(text, selectedPaint, i);
                    canvas.drawText(text, 0, text.length(), pos.first, pos.second, selectedPaint);
                } else {
                    Pair<Float, Float> pos = getItemPosition(text, normalPaint, i);
                    canvas.drawText(text, 0, text.length(), pos.first, pos.second, normalPaint);
                }
            }
        }
    }


    public void setOnIndexLetterChangedListener(OnIndexLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setTextArray(CharSequence[] indexTexts) {
        this.indexTexts = indexTexts;
        if (indexTexts != null){
            // A null array keeps the old contentHeight, which onDraw does not use while labels are
            // null.
            contentHeight = itemHeight * indexTexts.length;
        }
        invalidate();
    }

    public interface OnIndexLetterChangedListener {

        /**
         * Receives the label at the newly selected index.
         */
        void onLetterChanged(CharSequence letter);

        void onTouchStateChanged();
    }
}
