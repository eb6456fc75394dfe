package com.meta.ipc.event;

import androidx.annotation.Nullable;

/**
 * Lets a ContinueExecutionObserver be registered where an EventObserver is taken.
 */
public class ContinueExecutionObserverAdapter<T> implements EventObserver<T> {

    private final ContinueExecutionObserver<T> mEventObserver;

    public ContinueExecutionObserverAdapter(ContinueExecutionObserver<T> eventObserver) {
        mEventObserver = eventObserver;
    }

    public ContinueExecutionObserver<T> getEventObserver() {
        return mEventObserver;
    }

    /**
     * @return true if the event should go on to the next observers
     */
    public boolean onEventContinue(@Nullable T value) {
        return mEventObserver.onEvent(value);
    }

    @Override
    public void onEvent(@Nullable T value) {
        onEventContinue(value);
    }
}
