// Stand-in for the marquee library's SimpleMarqueeView (not served by any registry): a
// ViewFlipper that shows one factory item at a time and reports taps. The factory is kept in a
// and a() rebuilds the children, the short names callers use.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class SimpleMarqueeView<E> extends ViewFlipper {
    public interface OnItemClickListener<E> {
        void onItemClick(View view, E data, int position);
    }

    protected SimpleMarqueeFactory<E> a;
    private OnItemClickListener<E> itemClickListener;

    public SimpleMarqueeView(Context context) {
        super(context);
        setFlipInterval(3000);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setMarqueeFactory(SimpleMarqueeFactory<E> factory) {
        this.a = factory;
        a();
    }

    public void setOnItemClickListener(OnItemClickListener<E> listener) {
        this.itemClickListener = listener;
    }

    /** Rebuilds the children from the factory's data. */
    protected void a() {
        stopFlipping();
        removeAllViews();
        if (a == null) {
            return;
        }
        List<TextView> views = a.getMarqueeViews();
        for (int position = 0; position < views.size(); position++) {
            TextView view = views.get(position);
            int index = position;
            view.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, a.c.get(index), index);
                }
            });
            addView(view);
        }
    }
}
