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

    public void onScrollStateChanged(AbsListView absListView, int i) {
        // The cast requires scrollListeners to be an ArrayList; listeners receive the event in
        // list order.
        for (AbsListView.OnScrollListener onScrollStateChanged : (ArrayList<AbsListView.OnScrollListener>) this.listView.scrollListeners) {
            onScrollStateChanged.onScrollStateChanged(absListView, i);
        }
    }

    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        AutoRefreshListView autoRefreshListView = this.listView;
        // A fresh iterator is stored on the list view on every scroll, so iteration always starts
        // from the first listener.
        autoRefreshListView.listenerIterator = autoRefreshListView.scrollListeners.iterator();
        while (autoRefreshListView.listenerIterator.hasNext()) {
            autoRefreshListView.listenerIterator.next().onScroll(absListView, i, i2, i3);
        }
    }
}
