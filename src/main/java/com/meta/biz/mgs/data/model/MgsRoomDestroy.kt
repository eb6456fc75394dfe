/*
 * Carries the possibly null unit id of a room being destroyed.
 */
package com.meta.biz.mgs.data.model

data class MgsRoomDestroy(
    val unitIdFromCp: String?,
)
