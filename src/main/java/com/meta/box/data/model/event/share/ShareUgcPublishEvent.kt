/*
 * Wraps a single numeric ugc id as an event payload.
 */
package com.meta.box.data.model.event.share

data class ShareUgcPublishEvent(
    val ugcId: Long,
)
