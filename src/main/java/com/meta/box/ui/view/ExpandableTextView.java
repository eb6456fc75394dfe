package com.meta.box.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.meta.box.R;

import app.ui.ExpandableTextLayoutListener;

/**
 * A text shown in at most maxLinesOnShrink lines with a hint to expand it; expanded, it ends with a
 * hint to shrink it again. Tapping a hint flips the state and tells the ExpandListener.
 */
public class ExpandableTextView extends AppCompatTextView {

    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    /**
     * Told of each change of state; implement the calls wanted.
     */
    public interface ExpandListener {
        default void onExpand(ExpandableTextView view) {
        }

        default void onCollapse(ExpandableTextView view) {
        }

        default void onStateChanged(ExpandableTextView view, boolean isExpanded) {
        }
    }

    public interface OnExpandListener extends ExpandListener {
    }

    public BufferType bufferType = BufferType.NORMAL;

    private boolean ready;
    private boolean applying;
    private CharSequence origText;
    private int currState;
    private int futureTextViewWidth;
    private int maxLinesOnShrink;
    private String ellipsisHint;
    private String toExpandHint;
    private String toShrinkHint;
    private int toExpandHintColor;
    private int toShrinkHintColor;
    private boolean showToShrinkHint;
    private boolean toggleEnable;
    private ExpandListener expandListener;

    public ExpandableTextView(@NonNull Context context) {
        this(context, null);
    }

    public ExpandableTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        maxLinesOnShrink = a.getInteger(R.styleable.ExpandableTextView_etv_MaxLinesOnShrink, 3);
        ellipsisHint = orDefault(a.getString(R.styleable.ExpandableTextView_etv_EllipsisHint), "...");
        toExpandHint = orDefault(a.getString(R.styleable.ExpandableTextView_etv_ToExpandHint), "展开");
        toShrinkHint = orDefault(a.getString(R.styleable.ExpandableTextView_etv_ToShrinkHint), "收起");
        int hintColor = ContextCompat.getColor(context, R.color.color_FF7210);
        toExpandHintColor = a.getColor(R.styleable.ExpandableTextView_etv_ToExpandHintColor, hintColor);
        toShrinkHintColor = a.getColor(R.styleable.ExpandableTextView_etv_ToShrinkHintColor, hintColor);
        showToShrinkHint = a.getBoolean(R.styleable.ExpandableTextView_etv_ToShrinkHintShow, true);
        toggleEnable = a.getBoolean(R.styleable.ExpandableTextView_etv_EnableToggle, true);
        currState = a.getInteger(R.styleable.ExpandableTextView_etv_InitState, STATE_SHRINK);
        a.recycle();
        ready = true;
        if (origText != null) {
            setText(origText, bufferType);
        }
    }

    private static String orDefault(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    public ExpandListener getExpandListener() {
        return expandListener;
    }

    public void setExpandListener(ExpandListener listener) {
        expandListener = listener;
    }

    /**
     * futureTextViewWidth stands in for the width until the view is laid out; expandState is
     * STATE_SHRINK or STATE_EXPAND.
     */
    public void updateText(CharSequence text, int futureTextViewWidth, int expandState) {
        this.futureTextViewWidth = futureTextViewWidth;
        currState = expandState;
        setText(text);
    }

    public void setExpandableText(CharSequence text, int futureTextViewWidth, int expandState) {
        updateText(text, futureTextViewWidth, expandState);
    }

    public void setContent(CharSequence text, int futureTextViewWidth, boolean expanded) {
        updateText(text, futureTextViewWidth, expanded ? STATE_EXPAND : STATE_SHRINK);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (applying || !ready) {
            if (!applying) {
                origText = text;
                bufferType = type;
            }
            super.setText(text, type);
            return;
        }
        origText = text;
        bufferType = type;
        if (getWidth() == 0 && futureTextViewWidth <= 0) {
            // The width is known only after layout; the text is laid out again then.
            super.setText(text, type);
            getViewTreeObserver().addOnGlobalLayoutListener(new ExpandableTextLayoutListener(this));
        } else {
            updateText(this, getDisplayText(this), type);
        }
    }

    public static void updateText(ExpandableTextView view, CharSequence text, BufferType type) {
        view.applying = true;
        view.setText(text, type);
        view.applying = false;
    }

    public static CharSequence getDisplayText(ExpandableTextView view) {
        return view.getNewTextByConfig();
    }

    private CharSequence getNewTextByConfig() {
        CharSequence text = origText;
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        int width = getWidth() > 0 ? getWidth() : futureTextViewWidth;
        width -= getPaddingLeft() + getPaddingRight();
        if (width <= 0) {
            return text;
        }
        TextPaint paint = getPaint();
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (layout.getLineCount() <= maxLinesOnShrink) {
            return text;
        }
        SpannableStringBuilder builder;
        if (currState == STATE_SHRINK) {
            String tail = ellipsisHint + " " + toExpandHint;
            int lastStart = layout.getLineStart(maxLinesOnShrink - 1);
            String lastLine = text.subSequence(lastStart, layout.getLineEnd(maxLinesOnShrink - 1)).toString();
            while (lastLine.endsWith("\n")) {
                lastLine = lastLine.substring(0, lastLine.length() - 1);
            }
            float room = width - paint.measureText(tail);
            int count = room > 0 ? paint.breakText(lastLine, true, room, null) : 0;
            builder = new SpannableStringBuilder(text.subSequence(0, lastStart + count));
            builder.append(ellipsisHint).append(" ");
            appendHint(builder, toExpandHint, toExpandHintColor);
        } else {
            builder = new SpannableStringBuilder(text);
            if (!showToShrinkHint) {
                return builder;
            }
            builder.append(" ");
            appendHint(builder, toShrinkHint, toShrinkHintColor);
        }
        return builder;
    }

    private void appendHint(SpannableStringBuilder builder, String hint, final int color) {
        int start = builder.length();
        builder.append(hint);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (toggleEnable) {
                    toggle();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void toggle() {
        currState = currState == STATE_SHRINK ? STATE_EXPAND : STATE_SHRINK;
        boolean expanded = currState == STATE_EXPAND;
        if (expandListener != null) {
            if (expanded) {
                expandListener.onExpand(this);
            } else {
                expandListener.onCollapse(this);
            }
            expandListener.onStateChanged(this, expanded);
        }
        updateText(this, getNewTextByConfig(), bufferType);
    }
}
