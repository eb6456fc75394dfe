/*
 * Two-column grid layout manager whose canScrollVertically always returns false, so the grid never
 * scrolls vertically.
 */
package com.meta.box.ui.talvolor.choice.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class NoScrollGridLayoutManager extends GridLayoutManager {
    public NoScrollGridLayoutManager(Context context) {
        super(context, 2);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
