/*
 * Carries the outcome of a share as one of three statuses, plus a message.
 */
package com.meta.box.data.model.event.share

data class ShareResultEvent(
    val status: Status, val msg: String,
) {
    enum class Status {
        SUCCESS,
        FAIL,
        CANCEL;
    }
}
