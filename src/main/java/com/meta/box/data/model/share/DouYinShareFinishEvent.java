/*
 * An empty final class with no fields, so instances carry no data.
 */
package com.meta.box.data.model.share;

public final class DouYinShareFinishEvent {
    public DouYinShareFinishEvent() {
    }
}
