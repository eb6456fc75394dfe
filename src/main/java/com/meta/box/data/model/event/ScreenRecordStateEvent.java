/*
 * Wraps one int state fixed at construction; this class gives its values no meaning.
 */
package com.meta.box.data.model.event;

public final class ScreenRecordStateEvent {
    private final int state;

    public ScreenRecordStateEvent(int state) {
        this.state = state;
    }

    public final int getState() {
        return state;
    }
}
