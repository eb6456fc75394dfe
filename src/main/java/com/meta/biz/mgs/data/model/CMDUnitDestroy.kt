/*
 * Single-field holder whose nullable content is an MgsRoomDestroy.
 */
package com.meta.biz.mgs.data.model

data class CMDUnitDestroy(
    val content: MgsRoomDestroy?
)
