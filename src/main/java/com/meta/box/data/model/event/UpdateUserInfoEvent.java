/*
 * Fieldless event type; only its class carries the message.
 */
package com.meta.box.data.model.event;

public final class UpdateUserInfoEvent {
    public UpdateUserInfoEvent() {
    }
}
