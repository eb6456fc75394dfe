/*
 * Vertical LinearLayoutManager that reports the scroll distance the list could not consume. Each
 * scroll override lets the superclass scroll, then subtracts the applied distance from the
 * requested one. If a remainder is left and overscrollListener is set, it passes a direction
 * constant and that remainder to the listener.
 */
package com.meta.box.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OverscrollLinearLayoutManager extends LinearLayoutManager {

    public OverscrollLinearLayoutManager(Context context) {
        super(context, RecyclerView.VERTICAL, false);
    }

    public static final int DIRECTION_TO_START = 1;
    public static final int DIRECTION_TO_END = 2;
    public static final int DIRECTION_TO_LEFT = 3;
    public static final int DIRECTION_TO_RIGHT = 4;

    /**
     * Receives one of the DIRECTION_ constants and the unconsumed distance, which is negative for
     * DIRECTION_TO_START and DIRECTION_TO_LEFT.
     */
    public Function2<? super Integer, ? super Integer, Unit> overscrollListener;

    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int appliedDx = super.scrollHorizontallyBy(dx, recycler, state);

        if (overscrollListener == null) return appliedDx;

        // Example: dx 30 with 10 applied gives 20 and DIRECTION_TO_RIGHT; a fully applied scroll
        // gives 0 and no call.
        int delta = dx - appliedDx;
        if (delta > 0) {
            overscrollListener.invoke(DIRECTION_TO_RIGHT, delta);
        } else if (delta < 0) {
            overscrollListener.invoke(DIRECTION_TO_LEFT, delta);
        }

        return appliedDx;
    }

    @Override
    public final int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int appliedDy = super.scrollVerticallyBy(dy, recycler, state);

        if (overscrollListener == null) return appliedDy;

        // Example: dy 50 with 20 applied gives delta 30 and DIRECTION_TO_END; dy -40 with -10
        // applied gives -30 and DIRECTION_TO_START.
        int delta = dy - appliedDy;
        if (delta > 0) {
            overscrollListener.invoke(DIRECTION_TO_END, delta);
        } else if (delta < 0) {
            overscrollListener.invoke(DIRECTION_TO_START, delta);
        }

        return appliedDy;
    }
}
