// Stand-in for the marquee library's SimpleMarqueeFactory (not served by any registry): turns each
// data item into a one-line TextView. The data list is kept in c, the short name callers read.
package com.gongwen.marqueen;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SimpleMarqueeFactory<E> {
    public List<E> c = new ArrayList<>();

    private final Context context;

    public SimpleMarqueeFactory(Context context) {
        this.context = context;
    }

    public void setData(List<E> data) {
        c = data == null ? new ArrayList<>() : new ArrayList<>(data);
    }

    public List<TextView> getMarqueeViews() {
        List<TextView> views = new ArrayList<>(c.size());
        for (E item : c) {
            TextView view = new TextView(context);
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setText(String.valueOf(item));
            views.add(view);
        }
        return views;
    }
}
