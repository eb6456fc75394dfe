/*
 * Watches an AutoRefreshListView and, when scrolling stops while the list is in its RESET state,
 * calls triggerLoad with flags true,false if a header row is still in view, or false,true once the
 * last item is visible.
 */
package com.meta.box.ui.view;

import android.widget.AbsListView;

public final class AutoRefreshScrollListener implements AbsListView.OnScrollListener {

    public final AutoRefreshListView listView;

    public AutoRefreshScrollListener(AutoRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        AutoRefreshListView list = listView;
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && list.state == AutoRefreshListView.State.RESET) {
            // True when a header row is visible and at least one non-header item exists; one
            // header, first visible 0 and count 5 gives true.
            final boolean toTop = (list.getFirstVisiblePosition() < list.getHeaderViewsCount() && list.getCount() > list.getHeaderViewsCount());
            if (toTop) {
                AutoRefreshListView.triggerLoad(list, true, false);
            } else {
                if (list.getLastVisiblePosition() >= list.getCount() - 1) {
                    AutoRefreshListView.triggerLoad(list, false, true);
                }
            }
        }
    }
}
