/*
 * Passes each scroll callback from the list on to every listener in the list view's
 * scrollListeners collection, in iteration order and with the same arguments.
 */
package app.ui;

import android.widget.AbsListView;

import com.meta.box.ui.view.AutoRefreshListView;

import java.util.ArrayList;

/* Forwards scroll events to every listener registered on the list view. */
public final class ScrollListenerProxy implements AbsListView.OnScrollListener {

    public final AutoRefreshListView listView;

    public ScrollListenerProxy(AutoRefreshListView autoRefreshListView) {
        this.listView = autoRefreshListView;
    }

    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // The collection is cast to ArrayList here, so scrollListeners must be one at runtime;
        // adding or removing a listener during this loop makes the fail-fast iterator throw.
        for (AbsListView.OnScrollListener listener : (ArrayList<AbsListView.OnScrollListener>) this.listView.scrollListeners) {
            listener.onScrollStateChanged(absListView, scrollState);
        }
    }

    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        AutoRefreshListView autoRefreshListView = this.listView;
        // onScroll stores its iterator in the list view's listenerIterator field rather than in a
        // local, so the field is replaced on every scroll and is shared with the view.
        autoRefreshListView.listenerIterator = autoRefreshListView.scrollListeners.iterator();
        while (autoRefreshListView.listenerIterator.hasNext()) {
            autoRefreshListView.listenerIterator.next().onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
