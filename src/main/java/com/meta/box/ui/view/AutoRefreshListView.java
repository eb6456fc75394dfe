package com.meta.box.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui.ScrollListenerProxy;

/**
 * A list that asks its OnRefreshListener for more rows when scrolling stops at its start or its
 * end; onRefreshComplete makes it ready for the next request.
 */
public class AutoRefreshListView extends ListView {

    public enum State {
        RESET,
        REFRESHING
    }

    public interface OnRefreshListener {
        void onRefreshFromStart();

        void onRefreshFromEnd();
    }

    public State state = State.RESET;
    public final List<AbsListView.OnScrollListener> scrollListeners = new ArrayList<>();
    public Iterator<AbsListView.OnScrollListener> listenerIterator;
    private OnRefreshListener refreshListener;

    public AutoRefreshListView(Context context) {
        this(context, null);
    }

    public AutoRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new ScrollListenerProxy(this));
        scrollListeners.add(new AutoRefreshScrollListener(this));
    }

    /**
     * Adds to the listeners the list forwards its scroll events to, after its own.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        if (listener != null && scrollListeners != null) {
            scrollListeners.add(listener);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Asks for rows before the first one (fromStart) or after the last one (fromEnd), once at a
     * time.
     */
    public static void triggerLoad(AutoRefreshListView list, boolean fromStart, boolean fromEnd) {
        OnRefreshListener listener = list.refreshListener;
        if (listener == null || list.state != State.RESET) {
            return;
        }
        list.state = State.REFRESHING;
        if (fromStart) {
            listener.onRefreshFromStart();
        } else if (fromEnd) {
            listener.onRefreshFromEnd();
        }
    }

    /**
     * Ends the running request; count rows came of requestCount asked for.
     */
    public void onRefreshComplete(int count, int requestCount) {
        state = State.RESET;
    }
}
