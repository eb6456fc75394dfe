package com.meta.box.ui.view.likeline;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.meta.box.R;

import java.util.ArrayList;
import java.util.List;

import ui.likeanim.LikeAnimationHelper;

/**
 * The floating-likes layer of the circle homepage (like_view). LikeAnimationTask adds one icon from
 * favorDrawables per run with childLayoutParams and animates it with helper; the helper's listener
 * removes it again. Here the layer only keeps the helper's view and item sizes current.
 */
public class KsgLikeView extends RelativeLayout {
    private static final int ENTER_DURATION = 1500;
    private static final int PATH_DURATION = 4500;

    public List<Integer> favorDrawables = new ArrayList<>();
    public final LikeAnimationHelper helper = new LikeAnimationHelper(ENTER_DURATION, PATH_DURATION);
    public final LayoutParams childLayoutParams;

    public KsgLikeView(Context context) {
        this(context, null);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KsgLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        childLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        childLayoutParams.addRule(CENTER_HORIZONTAL);
        childLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        helper.viewWidth = w;
        helper.viewHeight = h;
        int res = favorDrawables != null && !favorDrawables.isEmpty() ? favorDrawables.get(0) : R.drawable.default_favor;
        Drawable drawable = ContextCompat.getDrawable(getContext(), res);
        if (drawable != null) {
            helper.itemWidth = drawable.getIntrinsicWidth();
            helper.itemHeight = drawable.getIntrinsicHeight();
        }
    }
}
