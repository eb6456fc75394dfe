/*
 * Five activity states with integer codes 1 to 5, for example 2 for HAS_GET.
 */
package com.meta.box.data.model.welfare;

public enum ActStatus {
    NOT_START(1),
    HAS_GET(2),
    NOT_GET(3),
    END_GET(4),
    END_NOT_GET(5);

    private final int status;

    ActStatus(int value) {
        status = value;
    }

    public final int getStatus() {
        return status;
    }
}
