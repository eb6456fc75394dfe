/*
 * Four award states coded from 0, so NOT_GET is 0 and OVERDUE is 3.
 */
package com.meta.box.data.model.welfare;

public enum AwardStatus {
    NOT_GET(0),
    ENABLE(1),
    USED(2),
    OVERDUE(3);

    private final int status;

    AwardStatus(int value) {
        status = value;
    }

    public final int getStatus() {
        return status;
    }
}
